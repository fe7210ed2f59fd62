/*
 * Holds a message descriptor as public fields and keeps them in step with a base com.ibm.mq.MQMD
 * that it owns or, in MQMessage, shares. writeToBase copies every field down and readFromBase
 * copies every field back, while the _min pair moves only encoding and character set. Callers push
 * before a base call and pull after it, so a field changed between calls takes effect only at the
 * next push. getVersion reads the base directly, and setVersion pushes all fields before changing
 * the base version.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

import java.util.GregorianCalendar;

/*==========================================================================
 *
 * Java wrapper around com.ibm.mq.MQMD.
 *
 * The public fields here are copied to and from the fields of the base
 * class object; byte arrays are copied, not shared.
 *
 * Inheritance hierarchy: None
 *
 *==========================================================================*/
public class MQMD
{
  private static final String sccsid =
      "@(#) lib/wmq/java/com/ibm/mqbind/MQMD.java, java, p000, p000-L991101  99/10/30 17:06:10";
  private static final String copyright_notice =
      "Licensed Materials - Property of IBM " +
      "5648-C60 " +
      "(c) Copyright IBM Corp. 1997, 1999 " +
      "  All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


  /**
   * Set by the constructor and rebound by MQMessage to its base message, so every sync method here
   * acts on whatever object this points at; all of them dereference it.
   */
  com.ibm.mq.MQMD baseMQMD;

  // Up/Down the stack
  void writeToBase()
  { Trace.entry(this, "writeToBase");
    // Ints and Strings are assigned directly, and putDateTime is assigned by reference, so wrapper
    // and base then hold the same GregorianCalendar object.
    baseMQMD.report = report;
    baseMQMD.messageType = messageType;
    baseMQMD.expiry = expiry;
    baseMQMD.feedback = feedback;
    baseMQMD.encoding = encoding;
    baseMQMD.characterSet = characterSet;
    baseMQMD.format = format;
    baseMQMD.priority = priority;
    baseMQMD.persistence = persistence;
    baseMQMD.backoutCount = backoutCount;
    baseMQMD.replyToQueueName = replyToQueueName;
    baseMQMD.replyToQueueManagerName = replyToQueueManagerName;
    baseMQMD.userId = userId;
    baseMQMD.applicationIdData = applicationIdData;
    baseMQMD.putApplicationType = putApplicationType;
    baseMQMD.putApplicationName = putApplicationName;
    baseMQMD.putDateTime = putDateTime;
    baseMQMD.applicationOriginData = applicationOriginData;
    baseMQMD.messageSequenceNumber = messageSequenceNumber;
    baseMQMD.offset = offset;
    baseMQMD.messageFlags = messageFlags;
    baseMQMD.originalLength = originalLength;

    // A null array here leaves the base field null
    baseMQMD.messageId = null;
    baseMQMD.correlationId = null;
    baseMQMD.accountingToken = null;
    baseMQMD.groupId = null;

    // Each non-null array goes into a fresh array of the same length, so later edits to the
    // wrapper's array leave the base untouched; the length is kept as is, so a 5-byte messageId
    // reaches the base as 5 bytes, not 24.
    if(messageId != null)
      { baseMQMD.messageId = new byte[messageId.length];
        System.arraycopy(messageId, 0, baseMQMD.messageId, 0, messageId.length);
      } /* endif */
    if(correlationId != null)
      { baseMQMD.correlationId = new byte[correlationId.length];
        System.arraycopy(correlationId, 0, baseMQMD.correlationId, 0, correlationId.length);
      } /* endif */
    if(accountingToken != null)
      { baseMQMD.accountingToken = new byte[accountingToken.length];
        System.arraycopy(accountingToken, 0, baseMQMD.accountingToken, 0, accountingToken.length);
      } /* endif */
    if(groupId != null)
      { baseMQMD.groupId = new byte[groupId.length];
        System.arraycopy(groupId, 0, baseMQMD.groupId, 0, groupId.length);
      } /* endif */
    Trace.exit(this, "writeToBase");
  }

  /**
   * Mirror of writeToBase: scalars, Strings and the calendar come back by assignment and overwrite
   * any wrapper change not yet pushed.
   */
  void readFromBase()
  { Trace.entry(this, "readFromBase");
    report = baseMQMD.report;
    messageType = baseMQMD.messageType;
    expiry = baseMQMD.expiry;
    feedback = baseMQMD.feedback;
    encoding = baseMQMD.encoding;
    characterSet = baseMQMD.characterSet;
    format = baseMQMD.format;
    priority = baseMQMD.priority;
    persistence = baseMQMD.persistence;
    backoutCount = baseMQMD.backoutCount;
    replyToQueueName = baseMQMD.replyToQueueName;
    replyToQueueManagerName = baseMQMD.replyToQueueManagerName;
    userId = baseMQMD.userId;
    applicationIdData = baseMQMD.applicationIdData;
    putApplicationType = baseMQMD.putApplicationType;
    putApplicationName = baseMQMD.putApplicationName;
    putDateTime = baseMQMD.putDateTime;
    applicationOriginData = baseMQMD.applicationOriginData;
    messageSequenceNumber = baseMQMD.messageSequenceNumber;
    offset = baseMQMD.offset;
    messageFlags = baseMQMD.messageFlags;
    originalLength = baseMQMD.originalLength;
    // Cleared first so that a null array in the base leaves the wrapper field null instead of
    // keeping the old array.
    messageId = null;
    correlationId = null;
    accountingToken = null;
    groupId = null;

    if(baseMQMD.messageId != null)
      { messageId = new byte[baseMQMD.messageId.length];
        System.arraycopy(baseMQMD.messageId, 0, messageId, 0, baseMQMD.messageId.length);
      } /* endif */
    if(baseMQMD.correlationId != null)
      { correlationId = new byte[baseMQMD.correlationId.length];
        System.arraycopy(baseMQMD.correlationId, 0, correlationId, 0, baseMQMD.correlationId.length);
      } /* endif */
    if(baseMQMD.accountingToken != null)
      { accountingToken = new byte[baseMQMD.accountingToken.length];
        System.arraycopy(baseMQMD.accountingToken, 0, accountingToken, 0, baseMQMD.accountingToken.length);
      } /* endif */
    if(baseMQMD.groupId != null)
      { groupId = new byte[baseMQMD.groupId.length];
        System.arraycopy(baseMQMD.groupId, 0, groupId, 0, baseMQMD.groupId.length);
      } /* endif */
    Trace.exit(this, "readFromBase");
  }

  // Only encoding and character set, which the data reads and writes depend on
  void writeToBase_min()
  { baseMQMD.encoding = encoding;
    baseMQMD.characterSet = characterSet;
  }
  /**
   * Pulls the same two fields back; MQMessage calls it after writeBytes, writeChars and
   * writeString.
   */
  void readFromBase_min()
  { characterSet = baseMQMD.characterSet;
    encoding = baseMQMD.encoding;
  }

  // Public methods and fields

  public int report = 0;
  /**
   * These defaults reach the base only on the first writeToBase, not at construction.
   */
  public int messageType = 8;
  public int expiry = -1;
  public int feedback = 0;
  public int encoding = 273;
  public int characterSet = 0;
  public String format = "        ";
  public int priority = -1;
  public int persistence = 2;
  /**
   * Non-null by default and sized by the MQC length constants, so the first push sends arrays
   * rather than nulls.
   */
  public byte[] messageId = new byte[MQC.MQ_MSG_ID_LENGTH];
  public byte[] correlationId = new byte[MQC.MQ_CORREL_ID_LENGTH];

  public int backoutCount;
  public String replyToQueueName = "";
  public String replyToQueueManagerName = "";
  public String userId = "";
  public byte[] accountingToken = new byte[MQC.MQ_ACCOUNTING_TOKEN_LENGTH];
  public String applicationIdData = "";
  public int putApplicationType = 0;
  public String putApplicationName = "";
  /**
   * Has no default, so it stays null until set or pulled from the base, and writeToBase then
   * passes null down.
   */
  public GregorianCalendar putDateTime;
  public String applicationOriginData = "";

  /* Group information */

  public byte[] groupId = new byte[MQC.MQ_GROUP_ID_LENGTH];
  public int messageSequenceNumber = 1;
  public int offset;
  public int messageFlags = 0;
  public int originalLength = -1;

  /* Version number */

  public int getVersion()
  { return baseMQMD.getVersion(); }
  /**
   * Pushes every field before the version change; nothing is pulled back afterwards, so the
   * wrapper fields keep their own values. A base failure is rethrown as this package's MQException
   * with the same completion and reason codes.
   */
  public void setVersion(int v) throws MQException
  { Trace.entry(this, "setVersion");
    try { writeToBase();
          baseMQMD.setVersion(v);
        }
    catch(com.ibm.mq.MQException mqe)
      { Trace.exit(this, "setVersion (via exception)");
        throw new MQException(mqe);
      }
    Trace.exit(this, "setVersion");
  }

  /**
   * Creates its own base descriptor without pushing the defaults; the MQMessage constructor
   * replaces baseMQMD once this returns.
   */
  public MQMD()
  { Trace.entry(this, "MQMD constructor");
    Trace.trace(2, this, "@(#) lib/wmq/java/com/ibm/mqbind/MQMD.java, java, p000, p000-L991101  99/10/30 17:06:10");
    baseMQMD = new com.ibm.mq.MQMD();
    Trace.exit(this, "MQMD constructor");
  }
}
