/*
 * Mirrors seven public get-options fields onto a wrapped com.ibm.mq.MQGetMessageOptions held in
 * baseMQGMO. writeToBase pushes the public values down into the base object, and readFromBase
 * pulls the base values back up. The two sides are separate copies that only agree right after one
 * of these calls. The one-argument readFromBase rebinds to another base object first, then
 * refreshes.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

/*==========================================================================
 *
 * Java wrapper around com.ibm.mq.MQGetMessageOptions.
 *
 * Inheritance hierarchy: None
 *
 *==========================================================================*/
public class MQGetMessageOptions
{
  private static final String sccsid =
      "@(#) lib/wmq/java/com/ibm/mqbind/MQGetMessageOptions.java, java, p000, p000-L991101  99/10/30 17:06:07";
  private static final String copyright_notice =
      "Licensed Materials - Property of IBM " +
      "5648-C60 " +
      "(c) Copyright IBM Corp. 1997, 1999 " +
      "   All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Both copy methods dereference this field, so it must be non-null; the constructor sets it
   * before its first read.
   */
  com.ibm.mq.MQGetMessageOptions baseMQGMO;

  // Up/Down the stack
  void writeToBase()
  { Trace.entry(this, "writeToBase");
    // This copies the same seven fields as readFromBase, so a field added to one method must be
    // added to the other.
    baseMQGMO.options = options;
    baseMQGMO.waitInterval = waitInterval;
    baseMQGMO.resolvedQueueName = resolvedQueueName;
    baseMQGMO.matchOptions = matchOptions;
    baseMQGMO.groupStatus = groupStatus;
    baseMQGMO.segmentStatus = segmentStatus;
    baseMQGMO.segmentation = segmentation;
    Trace.exit(this, "writeToBase");
  }
  void readFromBase()
  { Trace.entry(this, "readFromBase");
    options = baseMQGMO.options;
    waitInterval = baseMQGMO.waitInterval;
    resolvedQueueName = baseMQGMO.resolvedQueueName;
    matchOptions = baseMQGMO.matchOptions;
    groupStatus = baseMQGMO.groupStatus;
    segmentStatus = baseMQGMO.segmentStatus;
    segmentation = baseMQGMO.segmentation;
    Trace.exit(this, "readFromBase");
  }

  // Re-binds to a base options object and refreshes the fields
  void readFromBase(com.ibm.mq.MQGetMessageOptions baseMQGMO)
  { this.baseMQGMO = baseMQGMO;
    // The public fields now reflect the newly bound object, and any values not yet written to the
    // previous one are discarded.
    readFromBase();
  }

  // Public methods and fields
  public int options;
  /**
   * The constructor's readFromBase overwrites every initial value in this block, so the base
   * object's defaults are the ones that take effect.
   */
  public int waitInterval;
  public String resolvedQueueName = "";
  public int matchOptions = 3; // match on message id and correlation id
  public char groupStatus = ' ';
  public char segmentStatus = ' ';
  public char segmentation = ' ';

  public MQGetMessageOptions()
  {
    Trace.entry(this, "MQGetMessageOptions constructor");
    Trace.trace(2, this, "@(#) lib/wmq/java/com/ibm/mqbind/MQGetMessageOptions.java, java, p000, p000-L991101  99/10/30 17:06:07");
    // The base object has to exist before readFromBase dereferences it on the next line.
    baseMQGMO = new com.ibm.mq.MQGetMessageOptions();
    readFromBase();
    Trace.exit(this, "MQGetMessageOptions constructor");
  }
}
