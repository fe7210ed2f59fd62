/*
 * Stand-in for the maker's base class com.ibm.mq.MQMessageTracker, which cannot be had here.
 */
package com.ibm.mq;

public abstract class MQMessageTracker
{
  public int feedback;
  public byte[] messageId;
  public byte[] correlationId;
  public byte[] accountingToken;
  public byte[] groupId;
}
