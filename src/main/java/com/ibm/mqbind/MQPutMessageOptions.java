/*
 * Holds put-message options as public fields and syncs them with a base options object created in
 * the constructor. writeToBase copies the fields, including the context queue, into the base
 * before a put. readFromBase copies them back afterwards, so callers see resolved names and
 * destination counts the base filled in.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

public class MQPutMessageOptions {

  private static final String sccsid = "@(#) lib/wmq/java/com/ibm/mqbind/MQPutMessageOptions.java, java, p000, p000-L991101  99/10/30 17:06:15";
  private static final String copyright_notice = "Licensed Materials - Property of IBM 5648-C60 (c) Copyright IBM Corp. 1997, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


  com.ibm.mq.MQPutMessageOptions baseMQPMO;

  void writeToBase() {
    Trace.entry(this, "writeToBase");
    baseMQPMO.options = options;
    baseMQPMO.contextReference = null;

    // A context queue first pushes its own fields to its base queue, and its base queue is then
    // passed on. A null context clears the base reference.
    if (contextReference != null) {
      contextReference.writeToBase();
      baseMQPMO.contextReference = contextReference.baseMQQueue;
    }

    baseMQPMO.resolvedQueueName = resolvedQueueName;
    baseMQPMO.resolvedQueueManagerName = resolvedQueueManagerName;
    baseMQPMO.knownDestCount = knownDestCount;
    baseMQPMO.unknownDestCount = unknownDestCount;
    baseMQPMO.invalidDestCount = invalidDestCount;
    baseMQPMO.recordFields = recordFields;
    Trace.exit(this, "writeToBase");
  }

  void readFromBase() {
    Trace.entry(this, "readFromBase");
    options = baseMQPMO.options;

    // An existing MQQueue wrapper is reused by swapping its base queue and refreshing it;
    // otherwise a new wrapper is built around the base queue. A null base context drops the local
    // one.
    if (baseMQPMO.contextReference != null) {
      if (contextReference == null)
        contextReference = new MQQueue(baseMQPMO.contextReference);
      else {
        contextReference.baseMQQueue = baseMQPMO.contextReference;
        contextReference.readFromBase();
      }
    } else {
      contextReference = null;
    }

    resolvedQueueName = baseMQPMO.resolvedQueueName;
    resolvedQueueManagerName = baseMQPMO.resolvedQueueManagerName;
    knownDestCount = baseMQPMO.knownDestCount;
    unknownDestCount = baseMQPMO.unknownDestCount;
    invalidDestCount = baseMQPMO.invalidDestCount;
    recordFields = baseMQPMO.recordFields;
    Trace.exit(this, "readFromBase");
  }

  /**
   * Rebinds to the given base options before reading, as used after a put.
   */
  void readFromBase(com.ibm.mq.MQPutMessageOptions ba_MQPMO) {
    baseMQPMO = ba_MQPMO;
    readFromBase();
  }


  public int options;
  public MQQueue contextReference;
  /**
   * These empty defaults are set before the constructor body runs, and its readFromBase then
   * replaces them with the base object's values.
   */
  public String resolvedQueueName = "";
  public String resolvedQueueManagerName = "";
  public int knownDestCount;
  public int unknownDestCount;
  public int invalidDestCount;
  public int recordFields;


  public MQPutMessageOptions() {
    Trace.entry(this, "MQPutMessageOptions constructor");
    Trace.trace(2, this, "@(#) lib/wmq/java/com/ibm/mqbind/MQPutMessageOptions.java, java, p000, p000-L991101  99/10/30 17:06:15");
    baseMQPMO = new com.ibm.mq.MQPutMessageOptions();
    readFromBase();
    Trace.exit(this, "MQPutMessageOptions constructor");
  }

  /**
   * Local fields are pushed first so the base works on current values, and the results are then
   * pulled back.
   */
  public void updateDistributionListItems() {
    Trace.entry(this, "updateDistributionListItems");
    writeToBase();
    baseMQPMO.updateDistributionListItems();
    readFromBase();
    Trace.exit(this, "updateDistributionListItems");
  }
}
