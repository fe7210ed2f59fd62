/*
 * Stand-in for the maker's base class com.ibm.mq.MQPutMessageOptions, which cannot be had here.
 * options: 2 syncpoint, 64 new message id, 128 new correlation id.
 */
package com.ibm.mq;

public class MQPutMessageOptions
{
  public int options;
  public MQQueue contextReference;
  public String resolvedQueueName = "";
  public String resolvedQueueManagerName = "";
  public int knownDestCount;
  public int unknownDestCount;
  public int invalidDestCount;
  public int recordFields;

  // The stand-in queue manager has no distribution lists, so there are no items to update
  public void updateDistributionListItems()
  {
  }
}
