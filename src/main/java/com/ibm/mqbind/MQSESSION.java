/*
 * Static front end for MQI calls in bindings mode. Each call looks up the MQThread registered for
 * its connection handle in a shared Hashtable and forwards the call to it, and results come back
 * through the Pint holders compCode, reason and the other output arguments. MQCONN and MQCONNX
 * create a fresh MQThread per connection and register it under the handle that the connect call
 * returns; MQDISC stops that thread and removes its entry. A handle must therefore come from an OK
 * or warning connect before any other call can reach a connection, and calls on unregistered
 * handles forward nothing. Descriptors, buffers and attribute arrays are checked here before
 * forwarding, and the native methods are bound when the class is initialized.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

import java.util.Hashtable;

/**
 * Bindings MQSESSION class: routes MQI calls to the MQThread that owns each connection.
 * <br><br>
 */
class MQSESSION
{
  // SCCS Info
  private final static String sccsid =
    "@(#) lib/wmq/java/com/ibm/mqbind/MQSESSION.java, old_wmq, p500  98/09/24 11:25:41";

  private final static String copyright_notice =
    "Licensed Materials - Property of IBM 5639-C34 (c) Copyright IBM Corp. 1997, 1998 All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with IBM Corp.";

  /**
   * Class name passed to Trace by MQBACK through MQCONN; the methods after them pass the same text
   * as a literal, so a rename has to change both.
   */
  private static final String clsName = "MQSESSION";

  /**
   * MQBACK call for this connection.
   * <br><br>
   */
  public static void MQBACK(int  hConn,
                            Pint compCode,
                            Pint reason)
  {
    // Backs out through the connection's MQThread. If the handle is not in the table, nothing is
    // forwarded, compCode and reason keep whatever values the caller put in them, and no CC,RC
    // trace is written.
    Trace.entry(clsName, "MQBACK");
    Trace.trace(2, clsName, "Connection handle = " + hConn);

    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      conn.MQBACK(hConn,compCode,reason);
      Trace.trace(2, clsName, "CC,RC = "+compCode.x+","+reason.x);
    }

    Trace.exit(clsName, "MQBACK");
  }

  /**
   * MQBEGIN call for this connection.
   * <br><br>
   */
  public static void MQBEGIN(int  hConn,
	                           Pint compCode,
                             Pint reason)
  {
	  // Starts a unit of work by forwarding to the registered MQThread with fixed options; unlike
	  // the other forwarding calls, it writes no CC,RC trace afterwards.
	  Trace.entry(clsName, "MQBEGIN");
	  Trace.trace(2, clsName, "Conn Handle = " + hConn);
 
	  int options = MQC.MQCNO_NONE;	//only option available for MQBEGIN
	  MQThread conn = getConnection(hConn);

	  if (conn != null)
		  conn.MQBEGIN(hConn,options,compCode,reason);

	  Trace.exit(clsName, "MQBEGIN");
  }   


  /**
   * MQCONNX call for this connection
   * <br><br>
   */
  public static void MQCONNX(String  qMgrName,
                             int     options,
                             Pint    hConn,
                             Pint    compCode,
                             Pint    reason)
  {
    // Each connect gets its own MQThread, created before any handle exists; only after
    // conn.MQCONNX has filled hConn.x can the thread be stored under that handle.
    Trace.entry(clsName, "MQCONNX");
    Trace.trace(2, clsName, sccsid);

    if (qMgrName != null)
      Trace.trace(1, clsName, "Queue Manager = '" + qMgrName + "'");
    else
      Trace.trace(1, clsName, "Connecting to default queue manager");

    MQThread conn = new MQThread();

    if (conn != null)
    {
      conn.MQCONNX(qMgrName, options, hConn, compCode, reason);

      // A warning still counts as connected and is registered. Any other completion code stops the
      // thread at once, so no MQThread is kept for a handle that was never issued. Example: with
      // MQCC_FAILED the thread is stopped and hConn.x is never added.
      if ((compCode.x != MQC.MQCC_OK) && (compCode.x != MQC.MQCC_WARNING))
        conn.STOPTHREAD();
      else
        addConnection(hConn.x, conn);
    }

    Trace.exit(clsName, "MQCONNX");
  }

  /**
   * MQCLOSE call for this connection.
   * <br><br>
   */
  public static void MQCLOSE(int  hConn,
                             Pint hObj,
                             int  options,
                             Pint compCode,
                             Pint reason)
  {

    Trace.entry(clsName, "MQCLOSE");
    Trace.trace(2, clsName, "Conn Handle = "+hConn+" Object Handle = "+hObj.x);

    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      conn.MQCLOSE(hConn,hObj,options,compCode,reason);
      Trace.trace(2, clsName, "CC,RC = "+compCode.x+","+reason.x);
    }

    Trace.exit(clsName, "MQCLOSE");
  }

  /**
   * MQCMIT call for this connection.
   * <br><br>
   */
  public static void MQCMIT(int  hConn,
                            Pint compCode,
                            Pint reason)
  {
    Trace.entry(clsName, "MQCMIT");
    Trace.trace(2, clsName, "Handle = "+hConn);

    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      conn.MQCMIT(hConn,compCode,reason);
      Trace.trace(2, clsName, "CC,RC = "+compCode.x+","+reason.x);
    }

    Trace.exit(clsName, "MQCMIT");
  }

  /**
   * MQCONN call for this queue manager
   * <br><br>
   */
  public static void MQCONN(String qMgrName,
                            Pint   hConn,
                            Pint   compCode,
                            Pint   reason)
  {
    // Same flow as MQCONNX but without connect options: new MQThread, connect through it, then
    // register on OK or warning, otherwise STOPTHREAD. Unlike MQCONNX, it traces the final CC,RC,
    // including after a failed connect.
    Trace.entry(clsName, "MQCONN");
    Trace.trace(2, clsName, sccsid);

    if (qMgrName != null)
      Trace.trace(1, clsName, "Queue Manager = '" + qMgrName + "'");
    else
      Trace.trace(1, clsName, "Connecting to default queue manager");

    MQThread conn = new MQThread();

    if (conn != null)
    {
      conn.MQCONN(qMgrName, hConn, compCode, reason);

      // Registration relies on the connect call having set hConn.x. If a connect returns a handle
      // already in the table, Hashtable.put replaces the earlier MQThread for that handle.
      if ((compCode.x == MQC.MQCC_OK) || (compCode.x == MQC.MQCC_WARNING))
        addConnection(hConn.x, conn);
      else
        conn.STOPTHREAD();
    }

    Trace.trace(2, clsName, "CC,RC = "+compCode.x+","+reason.x);
    Trace.exit(clsName, "MQCONN");
  }

  /**
   * MQDISC method.
   * <br><br>
   */
  public static void MQDISC(Pint hConn,
                            Pint compCode,
                            Pint reason)
  {

    // Disconnects and, only on MQCC_OK, stops the MQThread and drops its table entry. A warning or
    // failure leaves the entry in place, so later calls on the same handle still reach the thread.
    Trace.entry(clsName, "MQDISC");
    Trace.trace(1, clsName, "Handle = " + hConn.x);

    MQThread conn = getConnection(hConn.x);

    if (conn != null)
    {
      // The key is boxed from hConn.x before the call because hConn is a mutable Pint handed to
      // conn.MQDISC, which may rewrite it. Removing by the saved key still targets the right
      // entry. Example: handle 5 is saved, the call may change hConn.x, and entry 5 is still
      // removed.
      Integer handle = new Integer(hConn.x);
      conn.MQDISC(hConn,compCode,reason);

      if (compCode.x == MQC.MQCC_OK)
      { 
        // This is the only path that removes table entries; failed connects never added one.
        conn.STOPTHREAD();
        removeConnection(handle);
      }

      Trace.trace(2, clsName, "CC,RC = "+compCode.x+","+reason.x);
    }

    Trace.exit(clsName, "MQDISC");
  }

  /**
   * MQGET method for this connection.
   * <br><br>
   */
   public static void MQGET(int                    hConn,
                            int                    hObj,
                            MQMD                   md,
                            MQGetMessageOptions    gmo,
                            int                    bufferLength, 
                            byte[]                 buffer,
                            Pint                   dataLength,
                            Pint                   compCode,
                            Pint                   reason)
  {
    // Checks run only once the handle is found, in the order descriptor, get options, buffer, then
    // length. The first failure sets MQCC_FAILED with its reason and returns without reaching the
    // MQThread. With no registered connection, nothing is checked or set.
    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      if (md == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_MD_ERROR;
        Trace.exit("MQSESSION", "MQGET (null message descriptor)");
        return;
      }

      if (gmo == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_GMO_ERROR;
        Trace.exit("MQSESSION", "MQGET (null get message options)");
        return;
      }

      // A get needs room to receive data, so an empty array is refused here even though MQPUT and
      // MQPUT1 accept one.
      if (buffer == null || buffer.length == 0)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_BUFFER_ERROR;
        Trace.exit("MQSESSION", "MQGET (null or zero length message buffer)");
        return;
      }

      // bufferLength may be smaller than the array but not larger, since up to bufferLength bytes
      // are expected to fit in buffer. Example: a 100-byte array with bufferLength 200 fails with
      // MQRC_BUFFER_LENGTH_ERROR; with bufferLength 50 the call goes ahead.
      if (bufferLength > buffer.length)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_BUFFER_LENGTH_ERROR;
        Trace.exit("MQSESSION", "MQGET (buffer too small)");
        return;
      }

      conn.MQGET(hConn,hObj,md,gmo,bufferLength,buffer,dataLength,compCode,reason);
      Trace.trace(2, "MQSESSION", "CC,RC = "+compCode.x+","+reason.x);
    }

    Trace.exit("MQSESSION", "MQGET");
  }

  /**
   * MQINQ method.
   * <br><br>
   */
  public static void MQINQ(int     hConn,
                           int     hObj,
                           int     selectorCount,
                           int[]   selectors,
                           int     intAttrCount,
                           int[]   iAttrs,
                           int     charAttrLength,
                           byte[]  cAttrs,
                           Pint    compCode,
                           Pint    reason)
  {
    // Checks the selector and attribute arrays against the counts the caller declares before
    // forwarding. Only the first mismatch is reported: it sets MQCC_FAILED and its reason, then
    // returns.
    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      if (selectors == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_SELECTOR_ERROR;
        Trace.exit("MQSESSION", "MQINQ (null selectors array)");
        return;
      }

      // The array may be longer than selectorCount; only a shorter one fails. Example: 3 selectors
      // with selectorCount 2 pass, while selectorCount 4 fails with MQRC_SELECTOR_COUNT_ERROR.
      if (selectors.length < selectorCount)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_SELECTOR_COUNT_ERROR;
        Trace.exit("MQSESSION", "MQINQ (selector array too small)");
        return;
      }

      // A null integer array is allowed only when no integer attributes are requested, so
      // intAttrCount 0 with iAttrs null passes both integer checks. A null array and a too-short
      // array both report MQRC_INT_ATTR_COUNT_ERROR.
      if (iAttrs == null && intAttrCount != 0)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_INT_ATTR_COUNT_ERROR;
        Trace.exit("MQSESSION", "MQINQ (null integer attributes array)");
        return;
      }

      if ((iAttrs != null) && (iAttrs.length < intAttrCount))
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_INT_ATTR_COUNT_ERROR;
        Trace.exit("MQSESSION", "MQINQ (integer attributes array too small)");
        return;
      }      

      // The character area follows the same rule: cAttrs may be null when charAttrLength is 0, and
      // an array shorter than charAttrLength fails, for example 16 bytes for a length of 48.
      if (cAttrs == null && charAttrLength != 0)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_CHAR_ATTR_LENGTH_ERROR;
        Trace.exit("MQSESSION", "MQINQ (null characters array)");
        return;
      }

      if ((cAttrs != null) && (cAttrs.length < charAttrLength))
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_CHAR_ATTR_LENGTH_ERROR;
        Trace.exit("MQSESSION", "MQINQ (characters array too small)");
        return;
      }

      conn.MQINQ(hConn,hObj,selectorCount,selectors,intAttrCount,iAttrs,charAttrLength,cAttrs,compCode,reason);

      Trace.trace(2, "MQSESSION", "CC,RC = "+compCode.x+","+reason.x);
    }

    Trace.exit("MQSESSION", "MQINQ");
  }

  /**
   * MQOPEN method.
   * <br><br>
   */
  public static void MQOPEN(int   hConn,
                            MQOD  od,
                            int   openOptions,
                            Pint  hObj,
                            Pint  compCode,
                            Pint  reason)
  {
    // Opens an object through the registered MQThread. A null descriptor fails early and also sets
    // hObj to MQHO_UNUSABLE_HOBJ, so a caller reading hObj sees an unusable handle rather than a
    // leftover value.
    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      if (od == null)
      {
        hObj.x = MQC.MQHO_UNUSABLE_HOBJ; 
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_OD_ERROR;
        return;
      }

      conn.MQOPEN(hConn,od,openOptions,hObj,compCode,reason);

      Trace.trace(2, "MQSESSION", "CC,RC = "+compCode.x+","+reason.x);

      // Runs after every forwarded open, whatever its completion code, so the descriptor's
      // distribution list items are updated after success, warning and failure alike.
      od.updateDistributionListItems();
    }

    Trace.exit("MQSESSION", "MQOPEN");
  }

  /**
   * MQPUT method.
   * <br><br>
   */
  public static void MQPUT(int                 hConn,
                           int                 hObj,
                           MQMD                md,
                           MQPutMessageOptions pmo,
                           int                 bufferLength, 
                           byte[]              buffer,
                           Pint                compCode,
                           Pint                reason)
  {
    // Uses the same check order as MQGET, with put options instead of get options. A zero-length
    // buffer is allowed here, so an empty message with bufferLength 0 passes every check.
    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      if (md == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_MD_ERROR;
        Trace.exit("MQSESSION", "MQPUT (null message descriptor)");
        return;
      }

      if (pmo == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_PMO_ERROR;
        Trace.exit("MQSESSION", "MQPUT (null put message options)");
        return;
      }

      if (buffer == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_BUFFER_ERROR;
        Trace.exit("MQSESSION", "MQPUT (null message buffer)");
        return;
      }

      // Only the upper bound is checked: bufferLength 10 with a 4-byte array fails, while
      // bufferLength 4 or less goes ahead.
      if (bufferLength > buffer.length)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_BUFFER_LENGTH_ERROR;
        Trace.exit("MQSESSION", "MQPUT (buffer too small)");
        return;
      }

      conn.MQPUT(hConn,hObj,md,pmo,bufferLength,buffer,compCode,reason);
      Trace.trace(2, "MQSESSION", "CC,RC = "+compCode.x+","+reason.x);

      // Runs on pmo after every forwarded put, whatever the completion code; the early returns
      // above skip it.
      pmo.updateDistributionListItems();
    }

    Trace.exit("MQSESSION", "MQPUT");
  }

  /**
   * MQPUT1 method.
   * <br><br>
   */
  public static void MQPUT1(int                 hConn,
                            MQOD                od,
                            MQMD                md,
                            MQPutMessageOptions pmo,
                            int                 bufferLength, 
                            byte[]              buffer,
                            Pint                compCode,
                            Pint                reason)
  {
    // Puts a single message using an object descriptor instead of an open object handle. It checks
    // od, then md, pmo, buffer and length, stops at the first failure, and accepts a zero-length
    // buffer as MQPUT does.
    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      if (od == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_OD_ERROR;
        Trace.exit("MQSESSION", "MQPUT1 (obj descriptor was null)");
        return;
      }

      if (md == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_MD_ERROR;
        Trace.exit("MQSESSION", "MQPUT1 (msg descriptor was null)");
        return;
      }

      if (pmo == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_PMO_ERROR;
        Trace.exit("MQSESSION", "MQPUT1 (put msg options was null)");
        return;
      }

      if (buffer == null)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_BUFFER_ERROR;
        Trace.exit("MQSESSION", "MQPUT1 (buffer was null)");
        return;
      }

      if (bufferLength > buffer.length)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_BUFFER_LENGTH_ERROR;
        Trace.exit("MQSESSION", "MQPUT1 (buffer too small)");
        return;
      }

      conn.MQPUT1(hConn,od,md,pmo,bufferLength,buffer,compCode,reason);
      Trace.trace(2, "MQSESSION", "CC,RC = "+compCode.x+","+reason.x);

      // As in MQPUT, the put options' distribution list items are updated after the forwarded
      // call; unlike MQOPEN, od itself is not updated here.
      pmo.updateDistributionListItems();
    }

    Trace.exit("MQSESSION", "MQPUT1");
  }

  /**
   * MQSET method.
   * <br><br>
   */
  public static void MQSET(int     hConn,
                           int     hObj,
                           int     selectorCount,
                           int[]   selectors,
                           int     intAttrCount,
                           int[]   iAttrs,
                           int     charAttrLength,
                           byte[]  cAttrs,
                           Pint    compCode,
                           Pint    reason)
  {

    // Same array checks as MQINQ with one difference: an empty selectors array is refused with
    // MQRC_SELECTOR_ERROR, so a set must name at least one selector. MQINQ accepts an empty array
    // when selectorCount is 0 or less.
    MQThread conn = getConnection(hConn);

    if (conn != null)
    {
      if ((selectors == null) || (selectors.length == 0))
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_SELECTOR_ERROR;
        Trace.exit("MQSESSION", "MQSET (null selectors array)");
        return;
      }

      if (selectors.length < selectorCount)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_SELECTOR_COUNT_ERROR;
        Trace.exit("MQSESSION", "MQSET (selectors array too small)");
        return;
      }

      if (iAttrs == null && intAttrCount != 0)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_INT_ATTR_COUNT_ERROR;
        Trace.exit("MQSESSION", "MQSET (null integer attributes array)");
        return;
      }

      // Example: intAttrCount 2 with a one-element iAttrs fails with MQRC_INT_ATTR_COUNT_ERROR,
      // while intAttrCount 0 with a null iAttrs passes.
      if ((iAttrs != null) && (iAttrs.length < intAttrCount))
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_INT_ATTR_COUNT_ERROR;
        Trace.exit("MQSESSION", "MQSET (integer attributes array too small)");
        return;
      }     

      if (cAttrs == null && charAttrLength != 0)
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_CHAR_ATTR_LENGTH_ERROR;
        Trace.exit("MQSESSION", "MQSET (null characters array)");
        return;
      }

      if ((cAttrs != null) && (cAttrs.length < charAttrLength))
      {
        compCode.x = MQC.MQCC_FAILED;
        reason.x = MQException.MQRC_CHAR_ATTR_LENGTH_ERROR;
        Trace.exit("MQSESSION", "MQSET (character attributes array too small)");
        return;
      }

      conn.MQSET(hConn,hObj,selectorCount,selectors,intAttrCount,iAttrs,charAttrLength,cAttrs,compCode,reason);

      Trace.trace(2, "MQSESSION", "CC,RC = "+compCode.x+","+reason.x);
    }

    Trace.exit("MQSESSION", "MQSET");
  }

  /**
   * Must not be called in bindings mode: prints an error and terminates the JVM.
   *
   * @param      name String  The string to verify the length of
   * @param      size int     The expected length of the string (in bytes)
   * @return     name String  The string passed in
   */
  protected static String setStringToLength(String name, int size) throws MQException
  {
    System.out.println("setStringToLength called in Bindings error !!!");
    System.exit(-1);
    // System.exit never returns, but this line lets the method compile with its String result.
    return name;
  }

  /*
   * Keep track of current connections
   *
   */
  private static Hashtable connectionTable = new Hashtable(5);

  /**
   * Stores the MQThread under the boxed handle in connectionTable, the only map from handle to
   * connection, and overwrites any thread already stored for that handle. Hashtable.put throws
   * NullPointerException for a null value, so a null thread ends as a trace entry instead of an
   * exception.
   */
  private static synchronized void addConnection(int i, MQThread t)
  {
    Trace.entry("MQSESSION", "addConnection");
    Trace.trace(2, "MQSESSION", "Handle = "+i);

    try
    {
      connectionTable.put(new Integer(i),t);
    }
    catch (NullPointerException e)
    {
      Trace.trace(1, "MQSESSION", "connection table error");
    }

    Trace.exit("MQSESSION", "addConnection");
  }

  /**
   * Removes by boxed handle. Integer equality is by value, so the key built in MQDISC matches the
   * one added by addConnection, and removing a key that is absent changes nothing.
   */
  private static synchronized void removeConnection(Integer i)
  {
    Trace.entry("MQSESSION", "removeConnection");
    Trace.trace(2, "MQSESSION", "Handle = "+i);

    if (connectionTable != null)  
      connectionTable.remove(i);

    Trace.exit("MQSESSION", "removeConnection");
  }

  /**
   * Not synchronized itself, but Hashtable.get synchronizes on the table, so lookups stay
   * consistent with concurrent puts and removes. Returns null for any handle never registered or
   * already disconnected, and every caller then forwards nothing.
   */
  private static MQThread getConnection(int i)
  {
    Trace.entry("MQSESSION", "getConnection");

    MQThread t = (MQThread)connectionTable.get(new Integer(i));

    Trace.exit("MQSESSION", "getConnection");
    return t;
  }

  /*
   * The Native Methods of the new MQI to JNI mapping layer.
   */
  protected static native void _MQBACK(int  hConn,
                                       Pint compCode,
                                       Pint reason);

  /**
   * Native entry points of the JNI layer, resolved from the library loaded in the static block. No
   * method in this class calls them; with protected access, classes in the same package and
   * subclasses can reach them.
   */
  protected static native void _MQCLOSE(int  hConn,
                                        Pint hObj,
                                        int  options,
                                        Pint compCode,
                                        Pint reason);

  protected static native void _MQCMIT(int  hConn,
                                       Pint compCode,
                                       Pint reason);

  protected static native void _MQDISC(Pint hConn,
                                       Pint compCode,
                                       Pint reason);

  protected static native void _MQGET(int  hConn,
                                      int  hObj,
                                      MQMD md,
                                      MQGetMessageOptions gmo,
                                      int  bufferLength,
                                      byte[] buffer,
                                      Pint dataLength,
                                      Pint compCode,
                                      Pint reason);

  protected static native void _MQINQ(int hConn,
                                      int hObj,
                                      int selectorCount,
                                      int[] selectors,
                                      int intAttrCount,
                                      int[] iAttrs,
                                      int charAttrLength,
                                      byte[] cAttrs,
                                      Pint compCode,
                                      Pint reason);

  protected static native void _MQOPEN(int  hConn,
                                       MQOD od, 
                                       int  openOptions, 
                                       Pint hObj, 
                                       Pint compCode, 
                                       Pint reason); 

  protected static native void _MQPUT(int  hConn,
                                      int  hObj,
                                      MQMD md,
                                      MQPutMessageOptions pmo,
                                      int  bufferLength,
                                      byte[] buffer,
                                      Pint compCode,
                                      Pint reason); 

  protected static native void _MQPUT1(int   hConn,
                                       MQOD  od,
                                       MQMD  md,
                                       MQPutMessageOptions pmo,
                                       int   bufferLength,
                                       byte[] buffer,
                                       Pint  compCode,
                                       Pint  reason);

  protected static native void _MQSET(int  hConn,
                                      int  hObj,
                                      int  selectorCount,
                                      int[]  selectors,
                                      int  intAttrCount,
                                      int[]  iAttrs,
                                      int  charAttrLength,
                                      byte[] cAttrs,
                                      Pint compCode,
                                      Pint reason); 

  /**
   * Load the JNI bindings library that implements the native methods.
   */
  static
  {
    // Runs once when the class is initialized, after connectionTable has been created, because
    // static initializers run in textual order. If the library cannot be found, System.loadLibrary
    // throws UnsatisfiedLinkError, the class fails to initialize, and none of its calls can run.
    System.loadLibrary("wmqjbind");
  }

  protected static native void _MQCONNX (String qMgrName, 
                                         int    options,
                                         Pint   hConn, 
                                         Pint   compCode, 
                                         Pint   reason);

  protected static native void _MQBEGIN (int    hConn, 
                                         int    options,
                                         Pint   compCode, 
                                         Pint   reason);

  /**
   * Declared synchronized static, so each call holds the lock on the MQSESSION class object.
   * _MQCONN calls are therefore serialized with each other and with addConnection and
   * removeConnection, which take the same lock.
   */
  protected synchronized static native void _MQCONN  (String qMgrName,
                                                      Pint   hConn, 
                                                      Pint   compCode, 
                                                      Pint   reason);

  /**
   * Whether the queue manager for this connection supports distribution lists.
   * Always true in bindings mode.
   */
  protected static boolean distributionListCapable(int hConn)
  {
    // The hConn argument is ignored; every handle, including one not in the table, reports true.
    Trace.entry("MQSESSION", "distributionListCapable");
    Trace.exit("MQSESSION", "distributionListCapable");

    return true;   
  }

  /**
   * Like distributionListCapable, returns true for any hConn without consulting the connection
   * table.
   */
  protected static boolean supportsV2Structures(int hConn)
  {
    Trace.entry("MQSESSION", "supportsV2Structures");
    Trace.exit("MQSESSION", "supportsV2Structures");
    return true;
  }

}
