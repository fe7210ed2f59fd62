/*
 * Stand-in for the queue manager side of the native bindings library wmqjbind, which cannot be
 * had here. stubs/native/wmqjbind.c hands each native call of MQSESSION to the static method of
 * the same MQI name here, which carries it out on the com.ibm.mq stand-in: connection and object
 * handles are ints from 1, and the completion and reason codes are those of the base exception
 * (0, 0 when the call succeeds). Unknown handles give 2018 (connection) and 2019 (object).
 */
package com.ibm.mqbind;

import java.util.Enumeration;
import java.util.Hashtable;

class BindingsStandIn
{
  private static Hashtable connections = new Hashtable(); // handle to com.ibm.mq.MQQueueManager
  private static Hashtable objects = new Hashtable();     // handle to com.ibm.mq.MQManagedObject
  private static int lastHandle = 0;

  private static synchronized int register(Hashtable table, Object o)
  {
    table.put(new Integer(++lastHandle), o);
    return lastHandle;
  }

  private static com.ibm.mq.MQQueueManager connection(int hConn) throws com.ibm.mq.MQException
  {
    Object qMgr = connections.get(new Integer(hConn));
    if (qMgr == null)
      throw new com.ibm.mq.MQException(MQC.MQCC_FAILED, 2018);
    return (com.ibm.mq.MQQueueManager) qMgr;
  }

  // An object that this connection has open
  private static com.ibm.mq.MQManagedObject object(int hConn, int hObj) throws com.ibm.mq.MQException
  {
    com.ibm.mq.MQQueueManager qMgr = connection(hConn);
    com.ibm.mq.MQManagedObject o = (com.ibm.mq.MQManagedObject) objects.get(new Integer(hObj));
    if (o == null || o.connectionReference != qMgr)
      throw new com.ibm.mq.MQException(MQC.MQCC_FAILED, 2019);
    return o;
  }

  // The codes of a call: 0, 0 when it succeeded (e null), else those of its exception
  private static void codes(Exception e, Pint compCode, Pint reason)
  {
    compCode.x = (e == null) ? MQC.MQCC_OK : MQC.MQCC_FAILED;
    reason.x = (e == null) ? 0 : 2195; // unexpected error
    if (e instanceof com.ibm.mq.MQException)
    {
      compCode.x = ((com.ibm.mq.MQException) e).completionCode;
      reason.x = ((com.ibm.mq.MQException) e).reasonCode;
    }
  }

  private static void copy(Object from, Object to, int count)
  {
    if (count > 0)
      System.arraycopy(from, 0, to, 0, count);
  }

  static void MQCONN(String qMgrName, Pint hConn, Pint compCode, Pint reason)
  {
    MQCONNX(qMgrName, MQC.MQCNO_NONE, hConn, compCode, reason);
  }

  static void MQCONNX(String qMgrName, int options, Pint hConn, Pint compCode, Pint reason)
  {
    try { hConn.x = register(connections, new com.ibm.mq.MQQueueManager(qMgrName));
          codes(null, compCode, reason); }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  // Commits, closes the connection's objects and ends the connection
  static void MQDISC(Pint hConn, Pint compCode, Pint reason)
  {
    try
    {
      com.ibm.mq.MQQueueManager qMgr = connection(hConn.x);
      qMgr.commit();
      for (Enumeration e = objects.keys(); e.hasMoreElements(); )
      {
        Object key = e.nextElement();
        com.ibm.mq.MQManagedObject o = (com.ibm.mq.MQManagedObject) objects.get(key);
        if (o.connectionReference == qMgr)
        {
          o.close();
          objects.remove(key);
        }
      }
      qMgr.close();
      connections.remove(new Integer(hConn.x));
      hConn.x = -1;
      codes(null, compCode, reason);
    }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  // objectType 1 opens a queue, 3 a process
  static void MQOPEN(int hConn, MQOD od, int openOptions, Pint hObj, Pint compCode, Pint reason)
  {
    try
    {
      com.ibm.mq.MQManagedObject o;
      if (od.objectType == 1)
        o = new com.ibm.mq.MQQueue(connection(hConn), od.objectName, openOptions, null, null, null);
      else if (od.objectType == 3)
        o = new com.ibm.mq.MQProcess(connection(hConn), od.objectName, openOptions, null, null);
      else
        throw new com.ibm.mq.MQException(MQC.MQCC_FAILED, 2043);
      hObj.x = register(objects, o);
      codes(null, compCode, reason);
    }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  static void MQCLOSE(int hConn, Pint hObj, int options, Pint compCode, Pint reason)
  {
    try { object(hConn, hObj.x).close();
          objects.remove(new Integer(hObj.x));
          hObj.x = MQC.MQHO_UNUSABLE_HOBJ;
          codes(null, compCode, reason); }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  // Puts the first bufferLength bytes of buffer; md and pmo go down to base objects and back
  private static void put(com.ibm.mq.MQQueue queue, MQMD md, MQPutMessageOptions pmo,
                          int bufferLength, byte[] buffer) throws com.ibm.mq.MQException
  {
    com.ibm.mq.MQMessage msg = new com.ibm.mq.MQMessage();
    com.ibm.mq.MQMD base = md.baseMQMD;
    md.baseMQMD = msg;
    try
    {
      md.writeToBase();
      msg.write(buffer, 0, bufferLength);
      pmo.writeToBase();
      queue.put(msg, pmo.baseMQPMO);
      pmo.readFromBase();
      md.readFromBase();
    }
    finally { md.baseMQMD = base; }
  }

  static void MQPUT(int hConn, int hObj, MQMD md, MQPutMessageOptions pmo, int bufferLength,
                    byte[] buffer, Pint compCode, Pint reason)
  {
    try { put((com.ibm.mq.MQQueue) object(hConn, hObj), md, pmo, bufferLength, buffer);
          codes(null, compCode, reason); }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  // Opens the queue for output, puts and closes it
  static void MQPUT1(int hConn, MQOD od, MQMD md, MQPutMessageOptions pmo, int bufferLength,
                     byte[] buffer, Pint compCode, Pint reason)
  {
    try
    {
      com.ibm.mq.MQQueue queue = new com.ibm.mq.MQQueue(connection(hConn), od.objectName, 16,
                                                        null, null, null);
      try { put(queue, md, pmo, bufferLength, buffer); }
      finally { queue.close(); }
      codes(null, compCode, reason);
    }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  // Gets a message of at most bufferLength bytes into buffer; dataLength is its length
  static void MQGET(int hConn, int hObj, MQMD md, MQGetMessageOptions gmo, int bufferLength,
                    byte[] buffer, Pint dataLength, Pint compCode, Pint reason)
  {
    com.ibm.mq.MQMessage msg = new com.ibm.mq.MQMessage();
    com.ibm.mq.MQMD base = md.baseMQMD;
    md.baseMQMD = msg;
    try
    {
      md.writeToBase();
      gmo.writeToBase();
      ((com.ibm.mq.MQQueue) object(hConn, hObj)).get(msg, gmo.baseMQGMO, bufferLength);
      gmo.readFromBase();
      md.readFromBase();
      dataLength.x = msg.getMessageLength();
      msg.readFully(buffer, 0, dataLength.x);
      codes(null, compCode, reason);
    }
    catch (Exception e) { codes(e, compCode, reason); }
    finally { md.baseMQMD = base; }
  }

  // MQINQ or MQSET: takes the first selectorCount selectors, intAttrCount integers and
  // charAttrLength bytes
  private static void attributes(boolean set, int hConn, int hObj, int selectorCount,
                                 int[] selectors, int intAttrCount, int[] iAttrs,
                                 int charAttrLength, byte[] cAttrs, Pint compCode, Pint reason)
  {
    try
    {
      int[] chosen = new int[selectorCount];
      int[] ints = new int[intAttrCount];
      byte[] chars = new byte[charAttrLength];
      copy(selectors, chosen, selectorCount);
      if (set)
      {
        copy(iAttrs, ints, intAttrCount);
        copy(cAttrs, chars, charAttrLength);
        object(hConn, hObj).set(chosen, ints, chars);
      }
      else
      {
        object(hConn, hObj).inquire(chosen, ints, chars);
        copy(ints, iAttrs, intAttrCount);
        copy(chars, cAttrs, charAttrLength);
      }
      codes(null, compCode, reason);
    }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  static void MQINQ(int hConn, int hObj, int selectorCount, int[] selectors, int intAttrCount,
                    int[] iAttrs, int charAttrLength, byte[] cAttrs, Pint compCode, Pint reason)
  {
    attributes(false, hConn, hObj, selectorCount, selectors, intAttrCount, iAttrs, charAttrLength,
               cAttrs, compCode, reason);
  }

  static void MQSET(int hConn, int hObj, int selectorCount, int[] selectors, int intAttrCount,
                    int[] iAttrs, int charAttrLength, byte[] cAttrs, Pint compCode, Pint reason)
  {
    attributes(true, hConn, hObj, selectorCount, selectors, intAttrCount, iAttrs, charAttrLength,
               cAttrs, compCode, reason);
  }

  static void MQBEGIN(int hConn, int options, Pint compCode, Pint reason)
  {
    try { connection(hConn);
          codes(null, compCode, reason); }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  static void MQCMIT(int hConn, Pint compCode, Pint reason)
  {
    try { connection(hConn).commit();
          codes(null, compCode, reason); }
    catch (Exception e) { codes(e, compCode, reason); }
  }

  static void MQBACK(int hConn, Pint compCode, Pint reason)
  {
    try { connection(hConn).backout();
          codes(null, compCode, reason); }
    catch (Exception e) { codes(e, compCode, reason); }
  }
}
