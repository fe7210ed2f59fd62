/*
 * Stand-in for the maker's base class com.ibm.mq.MQGetMessageOptions, which cannot be had here.
 * options: 1 wait up to waitInterval ms (-1 for ever), 2 syncpoint; matchOptions: 1 message id,
 * 2 correlation id.
 */
package com.ibm.mq;

public class MQGetMessageOptions
{
  public int options;
  public int waitInterval;
  public String resolvedQueueName = "";
  public int matchOptions = 3;
  public char groupStatus = ' ';
  public char segmentStatus = ' ';
  public char segmentation = ' ';
}
