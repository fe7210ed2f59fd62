/*
 * Keeps a message tracker's feedback value and four byte-array identifiers and copies them to and
 * from the base-library tracker in baseMQMsgTracker. writeToBase pushes the local values into the
 * base, and readFromBase pulls them back. Every array is copied into a fresh array, so the two
 * sides never share an array and a change on one side shows on the other only after the next sync.
 * Nothing in this class assigns baseMQMsgTracker, so it must be set before either sync runs, or
 * both throw NullPointerException.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

public abstract class MQMessageTracker {

  private static final String sccsid = "@(#) lib/wmq/java/com/ibm/mqbind/MQMessageTracker.java, java, p000, p000-L991101  99/10/30 17:06:12";
  private static final String copyright_notice = "Licensed Materials - Property of IBM 5648-C60 (c) Copyright IBM Corp. 1997, 1999    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Starts null; being package-private, it can be assigned by other code in this package.
   */
  com.ibm.mq.MQMessageTracker baseMQMsgTracker;


  void writeToBase() {
    Trace.entry(this, "writeToBase");
    // feedback is an int and copies by value. Each base array is cleared before copying, so a null
    // local field leaves the base field null rather than holding an older array.
    baseMQMsgTracker.feedback = feedback;

    // Set up
    baseMQMsgTracker.messageId = null;
    baseMQMsgTracker.correlationId = null;
    baseMQMsgTracker.accountingToken = null;
    baseMQMsgTracker.groupId = null;

    // Handle the various not-required arrays
    if (messageId != null)
    {
      // A new array is allocated and filled with System.arraycopy: a local {1,2,3} becomes a
      // distinct 3-byte base array with equal contents, and an empty array stays empty rather than
      // null.
      baseMQMsgTracker.messageId = new byte[messageId.length];
      System.arraycopy(messageId,0, baseMQMsgTracker.messageId,0, messageId.length);
    }

    if (correlationId != null)
    {
      baseMQMsgTracker.correlationId = new byte[correlationId.length];
      System.arraycopy(correlationId,0, baseMQMsgTracker.correlationId,0, correlationId.length);
    }

    if (accountingToken != null)
    {
      baseMQMsgTracker.accountingToken = new byte[accountingToken.length];
      System.arraycopy(accountingToken,0, baseMQMsgTracker.accountingToken,0, accountingToken.length);
    }

    if (groupId != null)
    {
      baseMQMsgTracker.groupId = new byte[groupId.length];
      System.arraycopy(groupId,0, baseMQMsgTracker.groupId,0, groupId.length);
    }
    Trace.exit(this, "writeToBase");
  }


  void readFromBase() {
    Trace.entry(this, "readFromBase");
    // This is the mirror of writeToBase: base values replace local ones, so a null base array
    // nulls the local field even though each field starts as an allocated array.
    feedback = baseMQMsgTracker.feedback;

    // Set up
    messageId = null;
    correlationId = null;
    accountingToken = null;
    groupId = null;

    // Handle the various not-required arrays
    if (baseMQMsgTracker.messageId != null)
    {
      messageId = new byte[baseMQMsgTracker.messageId.length];
      System.arraycopy(baseMQMsgTracker.messageId,0, messageId,0,
          baseMQMsgTracker.messageId.length);
    }

    if (baseMQMsgTracker.correlationId != null)
    {
      correlationId = new byte[baseMQMsgTracker.correlationId.length];
      System.arraycopy(baseMQMsgTracker.correlationId,0, correlationId,0,
          baseMQMsgTracker.correlationId.length);
    }

    if (baseMQMsgTracker.accountingToken != null)
    {
      accountingToken = new byte[baseMQMsgTracker.accountingToken.length];
      System.arraycopy(baseMQMsgTracker.accountingToken,0, accountingToken,0,
          baseMQMsgTracker.accountingToken.length);
    }

    if (baseMQMsgTracker.groupId != null)
    {
      groupId = new byte[baseMQMsgTracker.groupId.length];
      System.arraycopy(baseMQMsgTracker.groupId,0, groupId,0,
          baseMQMsgTracker.groupId.length);
    }
    Trace.exit(this, "readFromBase");
  }

  public MQMessageTracker() {
    Trace.entry(this, "MQMessageTracker constructor");
    Trace.trace(2, this, "@(#) lib/wmq/java/com/ibm/mqbind/MQMessageTracker.java, java, p000, p000-L991101  99/10/30 17:06:12");
    Trace.exit(this, "MQMessageTracker constructor");
  }

  /**
   * Each array starts zero-filled at its MQC length, but readFromBase or callers may replace it
   * with any length or with null.
   */
  public   byte[]  messageId      = new byte[MQC.MQ_MSG_ID_LENGTH];

  public   byte[]  correlationId  = new byte[MQC.MQ_CORREL_ID_LENGTH];

  public   byte[]  groupId        = new byte[MQC.MQ_GROUP_ID_LENGTH];

  public   int     feedback       = 0;

  public   byte[]  accountingToken = new byte[MQC.MQ_ACCOUNTING_TOKEN_LENGTH];



}
