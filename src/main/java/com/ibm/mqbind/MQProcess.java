/*
 * Wraps a base-library process object. The public constructor pushes the queue manager's fields to
 * its base object, opens the base process, and then reads the manager's and its own state back.
 * close follows the same push, call, pull pattern. The getters query the base directly, and each
 * base MQException is rethrown as this package's MQException.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

public class MQProcess extends MQManagedObject {

  private static final String sccsid = "@(#) lib/wmq/java/com/ibm/mqbind/MQProcess.java, java, p000, p000-L991101  99/10/30 17:06:13";
  private static final String copyright_notice = "Licensed Materials - Property of IBM 5648-C60 (c) Copyright IBM Corp. 1997, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



  /**
   * The public and package constructors set this field, but the protected constructor leaves it
   * null, so the getters would throw NullPointerException.
   */
  private com.ibm.mq.MQProcess baseMQProcess;

  protected MQProcess() {
    Trace.entry(this, "MQProcess constructor");
    Trace.trace(2, this, "@(#) lib/wmq/java/com/ibm/mqbind/MQProcess.java, java, p000, p000-L991101  99/10/30 17:06:13");
    Trace.exit(this, "MQProcess constructor");
  }

  /**
   * This constructor wraps an existing base process and, unlike the public one, does not call
   * readFromBase.
   */
  MQProcess(com.ibm.mq.MQProcess baseMQProcess) {
    this.baseMQProcess = baseMQProcess;
    this.baseMQManObj = this.baseMQProcess;
  }

  void writeToBase() {
    super.writeToBase();
  }

  void readFromBase() {
    super.readFromBase();
  }

  public MQProcess(MQQueueManager theQMgr, String processName, int options,
      String applicationId, String environmentData) throws MQException {

    Trace.entry(this, "MQProcess public constructor");
    Trace.trace(2, this, "@(#) lib/wmq/java/com/ibm/mqbind/MQProcess.java, java, p000, p000-L991101  99/10/30 17:06:13");

    try {
      // Copies this package's static log setting into the base library's static field before each
      // base call, so both hold one value.
      com.ibm.mq.MQException.log = MQException.log;
      com.ibm.mq.MQQueueManager ba_MQQMgr = null;

      // A null queue manager is passed to the base constructor as null.
      if (theQMgr != null) {
        theQMgr.writeToBase();
        ba_MQQMgr = theQMgr.baseMQQMgr;
      }
      baseMQProcess = new com.ibm.mq.MQProcess(ba_MQQMgr, processName, options, applicationId, environmentData);
      // Refreshes the wrapper manager from the base manager, because the base constructor may have
      // changed it.
      if (theQMgr != null)
        theQMgr.readFromBase(ba_MQQMgr);
      // The inherited base reference must point at the new process before readFromBase runs.
      this.baseMQManObj = this.baseMQProcess;
      readFromBase();
    } catch (com.ibm.mq.MQException mqe) {
      Trace.exit(this, "MQProcess constructor (via exception)");
      throw new MQException(mqe);
    }

    Trace.exit(this, "MQProcess public constructor");
  }

  /**
   * The method is synchronized on this wrapper. If the base close throws, readFromBase is skipped,
   * so the local fields keep their pre-call values.
   */
  public synchronized void close() throws MQException {
    Trace.entry(this, "close");
    try {
      com.ibm.mq.MQException.log = MQException.log;
      writeToBase();
      baseMQProcess.close();
      readFromBase();
    } catch (com.ibm.mq.MQException mqe) {
      Trace.exit(this, "close (via exception)");
      throw new MQException(mqe);
    }
    Trace.exit(this, "close");
  }

  /**
   * The getter reads the base every call, with no caching or field sync; the null default is never
   * returned, since a failure throws.
   */
  public String getApplicationId() throws MQException  {
    String val = null;
    try {
      val = baseMQProcess.getApplicationId();
    } catch (com.ibm.mq.MQException e) {
      Trace.trace(2, this, "getApplicationId exception");
      throw new MQException(e);
    }
    return val;
  }

  public int getApplicationType() throws MQException    {
    int val = 0;
    try {
      val = baseMQProcess.getApplicationType();
    } catch (com.ibm.mq.MQException e) {
      Trace.trace(2, this, "getApplicationType exception");
      throw new MQException(e);
    }
    return val;
  }

  public String getEnvironmentData() throws MQException    {
    String val = null;
    try {
      val = baseMQProcess.getEnvironmentData();
    } catch (com.ibm.mq.MQException e) {
      Trace.trace(2, this, "getEnvironmentData exception");
      throw new MQException(e);
    }
    return val;
  }

  public String getUserData() throws MQException    {
    String val = null;
    try {
      val = baseMQProcess.getUserData();
    } catch (com.ibm.mq.MQException e) {
      Trace.trace(2, this, "getUserData exception");
      throw new MQException(e);
    }
    return val;
  }
}
