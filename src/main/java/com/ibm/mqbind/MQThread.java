/*
 * Runs every MQI call of one connection on a single daemon thread, while the calling thread blocks
 * until that call is done. Each MQ method wraps the matching MQSESSION._ call in a Runnable and
 * passes it to runOnThread. runOnThread places the Runnable in the one-entry call slot, and run
 * executes it and clears the slot. Both sides share the slot and the stopped flag under this
 * object's monitor, so calls from several threads run one at a time in the order they get the
 * slot. STOPTHREAD ends the loop.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

/**
 * The worker thread of one connection. MQSESSION hands it each MQI call of that connection; the
 * thread runs the matching native call of MQSESSION and the caller waits until it is done. Calls
 * from several threads run one at a time.
 */
class MQThread extends Thread
{
  /**
   * Passed to Trace in place of the instance, because run logs under the class name.
   */
  private static final String clsName = "MQThread";

  /**
   * Null means the slot is free. Only runOnThread fills it, and only run clears it.
   */
  private Runnable call;          // the call waiting to run, if any
  /**
   * Read and written only while holding this object's monitor, so the waiting loop sees each
   * change.
   */
  private boolean stopped = false;

  /**
   * Starts the thread at once.
   */
  MQThread()
  {
    // A daemon thread does not keep the JVM alive, even if STOPTHREAD is never called.
    setDaemon(true);
    // Started from the constructor, so the loop is already waiting in wait when the first call
    // arrives.
    start();
  }

  public void run()
  {
    Trace.entry(clsName, "run");
    synchronized (this)
    {
      // stopped is checked only between calls, so a call that is running finishes before the loop
      // ends.
      while (!stopped)
      {
        if (call != null)
        {
          // The monitor is held while the call runs. Another caller's runOnThread therefore blocks
          // at its synchronized entry until the call returns, and a waiting MQGET holds up every
          // other call on this thread.
          call.run();
          call = null;
          // Wakes both the caller waiting for its own call to finish and any caller waiting for
          // the slot to become free.
          notifyAll();
        }
        else
        {
          // wait releases the monitor so runOnThread can fill the slot. An interrupt is ignored,
          // and the loop checks again.
          try { wait(); } catch (InterruptedException e) { }
        }
      }
    }
    Trace.exit(clsName, "run");
  }

  /**
   * Hands one call to the thread and returns when the thread has run it.
   */
  private synchronized void runOnThread(Runnable r)
  {
    // Another caller's call may sit in the slot without having run yet, so wait until run clears
    // it.
    while (call != null)
    {
      try { wait(); } catch (InterruptedException e) { }
    }
    call = r;
    notifyAll();
    // Compares by identity rather than against null. Once run clears r, a second caller may refill
    // the slot before this caller wakes, and a null check would then keep this caller waiting on
    // someone else's call.
    while (call == r)
    {
      try { wait(); } catch (InterruptedException e) { }
    }
  }

  /**
   * Ends the thread once the call it is running, if any, is done.
   */
  synchronized void STOPTHREAD()
  {
    stopped = true;
    notifyAll();
  }

  /**
   * The arguments are captured as finals, and the Pint outputs are written on the worker thread.
   * Because runOnThread hands back through the monitor, the caller sees those writes once it
   * returns.
   */
  void MQCONN(final String qMgrName, final Pint hConn, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQCONN(qMgrName, hConn, compCode, reason); } });
  }

  void MQCONNX(final String qMgrName, final int options, final Pint hConn, final Pint compCode,
               final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQCONNX(qMgrName, options, hConn, compCode, reason); } });
  }

  void MQDISC(final Pint hConn, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQDISC(hConn, compCode, reason); } });
  }

  void MQOPEN(final int hConn, final MQOD od, final int openOptions, final Pint hObj,
              final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQOPEN(hConn, od, openOptions, hObj, compCode, reason); } });
  }

  void MQCLOSE(final int hConn, final Pint hObj, final int options, final Pint compCode,
               final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQCLOSE(hConn, hObj, options, compCode, reason); } });
  }

  void MQPUT(final int hConn, final int hObj, final MQMD md, final MQPutMessageOptions pmo,
             final int bufferLength, final byte[] buffer, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQPUT(hConn, hObj, md, pmo, bufferLength, buffer, compCode, reason); } });
  }

  void MQPUT1(final int hConn, final MQOD od, final MQMD md, final MQPutMessageOptions pmo,
              final int bufferLength, final byte[] buffer, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQPUT1(hConn, od, md, pmo, bufferLength, buffer, compCode, reason); } });
  }

  /**
   * A get that waits keeps this thread busy for its whole wait interval.
   */
  void MQGET(final int hConn, final int hObj, final MQMD md, final MQGetMessageOptions gmo,
             final int bufferLength, final byte[] buffer, final Pint dataLength,
             final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQGET(hConn, hObj, md, gmo, bufferLength, buffer, dataLength, compCode, reason); } });
  }

  void MQINQ(final int hConn, final int hObj, final int selectorCount, final int[] selectors,
             final int intAttrCount, final int[] iAttrs, final int charAttrLength,
             final byte[] cAttrs, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQINQ(hConn, hObj, selectorCount, selectors, intAttrCount, iAttrs,
                         charAttrLength, cAttrs, compCode, reason); } });
  }

  void MQSET(final int hConn, final int hObj, final int selectorCount, final int[] selectors,
             final int intAttrCount, final int[] iAttrs, final int charAttrLength,
             final byte[] cAttrs, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQSET(hConn, hObj, selectorCount, selectors, intAttrCount, iAttrs,
                         charAttrLength, cAttrs, compCode, reason); } });
  }

  void MQBEGIN(final int hConn, final int options, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQBEGIN(hConn, options, compCode, reason); } });
  }

  void MQCMIT(final int hConn, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQCMIT(hConn, compCode, reason); } });
  }

  void MQBACK(final int hConn, final Pint compCode, final Pint reason)
  {
    runOnThread(new Runnable() { public void run()
      { MQSESSION._MQBACK(hConn, compCode, reason); } });
  }
}
