/*
 * Wraps a base-library queue and mirrors its state. Each operation copies the queue's fields, and
 * those of any message and options passed in, into their base objects, calls the base queue, and
 * copies the results back. Attribute getters and setters go to the base queue at once with no
 * field sync. Base errors are rethrown as this package's MQException, and the static log setting
 * is copied into the base library before each operation.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

import java.util.GregorianCalendar;

public class MQQueue extends MQManagedObject {

  private static final String sccsid = "@(#) lib/wmq/java/com/ibm/mqbind/MQQueue.java, java, p000, p000-L991101  99/10/30 17:06:17";
  private static final String copyright_notice = "Licensed Materials - Property of IBM 5648-C60 (c) Copyright IBM Corp. 1997, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The base queue; it is also stored in the inherited baseMQManObj by every constructor shown, so
   * both fields name one object.
   */
  com.ibm.mq.MQQueue baseMQQueue;


  /**
   * Wraps an existing base queue, such as a put options context reference, and reads its state at
   * once.
   */
  MQQueue(com.ibm.mq.MQQueue ba_MQQ) {
    this.baseMQQueue = ba_MQQ;
    this.baseMQManObj = this.baseMQQueue;
    readFromBase();
  }

  void writeToBase() {
    super.writeToBase();
  }

  void readFromBase() {
    super.readFromBase();
  }

  /**
   * A null queue manager is passed to the base constructor as null. After the open, the manager is
   * refreshed from its base because opening may change it.
   */
  public MQQueue(MQQueueManager theQMgr, String queueName, int openOptions, String dynamicQueueName,
      String alternateUserId, String alternateSecurityId)  throws MQException   {
    Trace.entry(this, "MQQueue public constructor");
    try {
      com.ibm.mq.MQException.log = MQException.log;
      com.ibm.mq.MQQueueManager ba_MQQMgr = null;

      if (theQMgr != null) {
        theQMgr.writeToBase();
        ba_MQQMgr = theQMgr.baseMQQMgr;
      }
      baseMQQueue = new com.ibm.mq.MQQueue(ba_MQQMgr, queueName, openOptions,
          dynamicQueueName, alternateUserId, alternateSecurityId);
      if (theQMgr != null)
        theQMgr.readFromBase(ba_MQQMgr);
      // The inherited base reference is set before the inherited readFromBase runs, so that call
      // works on the new queue.
      this.baseMQManObj = this.baseMQQueue;
      super.readFromBase();
    } catch (com.ibm.mq.MQException mqe) {
      Trace.exit(this, "MQQueue constructor (via exception)");
      throw new MQException(mqe);
    }
    Trace.exit(this, "MQQueue public constructor");
  }

  /**
   * The call is synchronized on this queue. arraySize is passed through unchanged to the base get,
   * which decides what it limits.
   */
  public synchronized void get(MQMessage msg, MQGetMessageOptions gmo, int arraySize) throws MQException {
    Trace.entry(this, "get (with max size)");
    try {
      com.ibm.mq.MQException.log = MQException.log;
      // Queue, message and options are pushed in that order. After the base get, options, message
      // and queue are read back, so the caller's objects show what the get filled in.
      writeToBase();
      com.ibm.mq.MQMessage ba_msg = null;
      com.ibm.mq.MQGetMessageOptions ba_gmo = null;

      // first we copy all of the "input" values across
      if (msg != null) {
        msg.writeToBase();
        ba_msg = msg.baseMQMessage;
      }
      if (gmo != null) {
        gmo.writeToBase();
        ba_gmo = gmo.baseMQGMO;
      }
      // If the base get throws, nothing is read back, and msg and gmo keep the values pushed
      // before the call.
      baseMQQueue.get(ba_msg, ba_gmo, arraySize);
      // then we copy across values that may have changed
      gmo.readFromBase(ba_gmo);
      // Rebinding each wrapper to the base object it pushed keeps message and wrapper paired for
      // the next call.
      msg.readFromBase(ba_msg);
      readFromBase();
    } catch (com.ibm.mq.MQException mqe) {
      Trace.exit(this, "get (via exception)");
      throw new MQException(mqe);
    }
    Trace.exit(this, "get");
  }

  /**
   * This works like the sized get but passes no size to the base.
   */
  public synchronized void get(MQMessage msg, MQGetMessageOptions gmo) throws MQException {
    Trace.entry(this, "get (no size specified)");
    try {
      com.ibm.mq.MQException.log = MQException.log;
      writeToBase();
      com.ibm.mq.MQMessage ba_msg = null;
      com.ibm.mq.MQGetMessageOptions ba_gmo = null;

      // first we copy all of the "input" values across
      if (msg != null) {
        msg.writeToBase();
        ba_msg = msg.baseMQMessage;
      }
      if (gmo != null) {
        gmo.writeToBase();
        ba_gmo = gmo.baseMQGMO;
      }
      baseMQQueue.get(ba_msg, ba_gmo);
      // then we copy across values that may have changed
      gmo.readFromBase(ba_gmo);
      msg.readFromBase(ba_msg);
      readFromBase();
    } catch (com.ibm.mq.MQException mqe) {
      Trace.exit(this, "get (via exception)");
      throw new MQException(mqe);
    }
    Trace.exit(this, "get");
  }

  /**
   * Each call makes new default options that are discarded afterwards. The synchronized call into
   * the two-argument get re-enters the lock this thread already holds.
   */
  public synchronized void get(MQMessage msg) throws MQException {
    get(msg, new MQGetMessageOptions());
  }

  /**
   * Message and options are pushed before the base put and read back after it, so fields the base
   * sets, such as resolved queue names in the options, reach the caller.
   */
  public synchronized void put(MQMessage msg, MQPutMessageOptions pmo) throws MQException {
    Trace.entry(this, "put");
    try {
      com.ibm.mq.MQException.log = MQException.log;
      writeToBase();
      com.ibm.mq.MQMessage ba_msg = null;
      com.ibm.mq.MQPutMessageOptions ba_pmo = null;

      if (msg != null) {
        msg.writeToBase();
        ba_msg = msg.baseMQMessage;
      }
      if (pmo != null) {
        pmo.writeToBase();
        ba_pmo = pmo.baseMQPMO;
      }

      baseMQQueue.put(ba_msg, ba_pmo);

      // then we copy across values that may have changed
      msg.readFromBase(ba_msg);
      // The options are reread from the base, which refreshes or rebuilds their context queue
      // wrapper.
      pmo.readFromBase(ba_pmo);
      readFromBase();
    } catch (com.ibm.mq.MQException mqe) {
      Trace.exit(this, "put (via exception)");
      throw new MQException(mqe);
    }
    Trace.exit(this, "put");
  }

  /**
   * New default put options are built for each call: the constructor creates their base and reads
   * its defaults.
   */
  public synchronized void put(MQMessage msg) throws MQException {
    put(msg, new MQPutMessageOptions());
  }

  /**
   * Local fields are pushed before the base close and pulled afterwards; on failure the pull is
   * skipped.
   */
  public synchronized void close() throws MQException {
    Trace.entry(this, "close");
    try {
      com.ibm.mq.MQException.log = MQException.log;
      writeToBase();
      baseMQQueue.close();
      readFromBase();
    } catch (com.ibm.mq.MQException mqe) {
      Trace.exit(this, "close (via exception)");
      throw new MQException(mqe);
    }
    Trace.exit(this, "close");
  }

  /**
   * This getter, unlike the other attribute getters, traces entry and exit, including the
   * exception path.
   */
  public GregorianCalendar getCreationDateTime() throws MQException {
    Trace.entry(this, "getCreationDateTime");
    GregorianCalendar val = null;
    try {
      val = baseMQQueue.getCreationDateTime();
    } catch (com.ibm.mq.MQException e) {
      Trace.exit(this, "getCreationDateTime (via exception)");
      throw new MQException(e);
    }
    Trace.exit(this, "getCreationDateTime");
    return val;
  }

  /**
   * The attribute getters ask the base queue on each call, so a value can differ between two
   * calls. The zero default is never returned, since a failure throws.
   */
  public int getQueueType() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getQueueType();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public int getCurrentDepth() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getCurrentDepth();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public int getDefinitionType() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getDefinitionType();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public int getMaximumDepth() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getMaximumDepth();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public int getMaximumMessageLength() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getMaximumMessageLength();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public int getOpenInputCount() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getOpenInputCount();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public int getOpenOutputCount() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getOpenOutputCount();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public int getShareability() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getShareability();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }


  public int getInhibitPut() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getInhibitPut();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  /**
   * Setters write straight to the base queue without writeToBase or readFromBase, so the inherited
   * fields are not refreshed by them.
   */
  public void setInhibitPut(int newValue) throws MQException {
    try {
      baseMQQueue.setInhibitPut(newValue);
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
  }


  public int getInhibitGet() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getInhibitGet();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public void setInhibitGet(int newValue) throws MQException {
    try {
      baseMQQueue.setInhibitGet(newValue);
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
  }


  public int getTriggerControl() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getTriggerControl();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public void setTriggerControl(int newValue) throws MQException {
    try {
      baseMQQueue.setTriggerControl(newValue);
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
  }


  /**
   * The value comes straight from the base queue; null here would be the base's own result.
   */
  public String getTriggerData() throws MQException  {
    String val = null;
    try {
      val = baseMQQueue.getTriggerData();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public void setTriggerData(String newValue) throws MQException {
    try {
      baseMQQueue.setTriggerData(newValue);
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
  }


  public int getTriggerDepth() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getTriggerDepth();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public void setTriggerDepth(int newValue) throws MQException {
    try {
      baseMQQueue.setTriggerDepth(newValue);
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
  }


  public int getTriggerMessagePriority() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getTriggerMessagePriority();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  public void setTriggerMessagePriority(int newValue) throws MQException {
    try {
      baseMQQueue.setTriggerMessagePriority(newValue);
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
  }


  public int getTriggerType() throws MQException {
    int val = 0;
    try {
      val = baseMQQueue.getTriggerType();
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
    return val;
  }

  /**
   * Like the other setters, the value is passed through unchecked, so range checks are left to the
   * base queue.
   */
  public void setTriggerType(int newValue) throws MQException {
    try {
      baseMQQueue.setTriggerType(newValue);
    } catch (com.ibm.mq.MQException e) {
      throw new MQException(e);
    }
  }
}
