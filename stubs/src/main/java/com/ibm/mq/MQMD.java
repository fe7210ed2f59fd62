/*
 * Stand-in for the maker's base class com.ibm.mq.MQMD, which cannot be had here.
 */
package com.ibm.mq;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;

public class MQMD
{
  public int report = 0;
  public int messageType = 8;
  public int expiry = -1;
  public int feedback = 0;
  public int encoding = 273;
  public int characterSet = 0;
  public String format = "        ";
  public int priority = -1;
  public int persistence = 2;
  public byte[] messageId = new byte[24];
  public byte[] correlationId = new byte[24];
  public int backoutCount;
  public String replyToQueueName = "";
  public String replyToQueueManagerName = "";
  public String userId = "";
  public byte[] accountingToken = new byte[32];
  public String applicationIdData = "";
  public int putApplicationType = 0;
  public String putApplicationName = "";
  public GregorianCalendar putDateTime;
  public String applicationOriginData = "";
  public byte[] groupId = new byte[24];
  public int messageSequenceNumber = 1;
  public int offset;
  public int messageFlags = 0;
  public int originalLength = -1;

  private int version = 1;

  public int getVersion()
  { return version; }

  public void setVersion(int v) throws MQException
  { if (v != 1 && v != 2)
      throw new MQException(2, 2026);
    version = v;
  }

  // Copies every field above from another descriptor
  void copyFrom(MQMD md)
  { Field[] fields = MQMD.class.getFields();
    try { for (int i = 0; i < fields.length; i++)
            fields[i].set(this, fields[i].get(md));
        }
    catch (IllegalAccessException e) { }
  }
}
