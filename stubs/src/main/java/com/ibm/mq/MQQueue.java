/*
 * Stand-in for the maker's base class com.ibm.mq.MQQueue, which cannot be had here: a local
 * queue of the in-memory queue manager, defined at its first open. Open options: 1, 2 or 4
 * input, 16 output.
 */
package com.ibm.mq;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

public class MQQueue extends MQManagedObject
{
  private static final SimpleDateFormat created = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
  private static long lastId;

  public MQQueue(MQQueueManager qMgr, String queueName, int openOptions, String dynamicQueueName,
                 String alternateUserId, String alternateSecurityId) throws MQException
  { Definition fresh = new Definition(new int[] { 20, 1, 7, 1, 23, 1, 15, 5000, 13, 4194304,
                                                  10, 0, 9, 0, 24, 0, 29, 1, 26, 0, 28, 1 });
    String now;
    synchronized (created) { now = created.format(new Date()); }
    fresh.define(2023, "", 64);
    fresh.define(2013, "", 64);
    fresh.define(2016, queueName, 48);
    fresh.define(2004, now.substring(0, 10), 12);
    fresh.define(2005, now.substring(11), 8);
    open(qMgr, qMgr.definition.queues, queueName, fresh, openOptions, alternateUserId);
    descriptionSelector = 2013;
    count(1);
  }

  // Counts this handle in or out of the queue's open input and output counts
  private void count(int step)
  { synchronized (definition)
    { if ((openOptions & 7) != 0)
        definition.openInput += step;
      if ((openOptions & 16) != 0)
        definition.openOutput += step;
    }
  }

  // Depth and open counts are counted live
  Object value(Integer selector)
  { switch (selector.intValue())
    { case 3:  return new Integer(definition.messages.size());
      case 17: return new Integer(definition.openInput);
      case 18: return new Integer(definition.openOutput);
      default: return super.value(selector);
    }
  }

  public synchronized void close() throws MQException
  { super.close();
    count(-1);
  }

  private static synchronized byte[] newId()
  { byte[] id = new byte[24];
    long time = System.currentTimeMillis(), n = ++lastId;
    for (int i = 0; i < 8; i++)
    { id[7 - i] = (byte) (time >>> (8 * i));
      id[15 - i] = (byte) (n >>> (8 * i));
    }
    return id;
  }

  private static boolean isZero(byte[] id)
  { return id == null || Arrays.equals(id, new byte[id.length]); }

  public synchronized void put(MQMessage msg, MQPutMessageOptions pmo) throws MQException
  { check();
    if ((openOptions & 16) == 0)
      throw new MQException(2, 2039);
    MQMessage stored = new MQMessage();
    synchronized (definition)
    { if (definition.intValue(10) == 1)
        throw new MQException(2, 2051);
      if (definition.messages.size() >= definition.intValue(15))
        throw new MQException(2, 2053);
      if (msg.getMessageLength() > definition.intValue(13))
        throw new MQException(2, 2030);
      if (isZero(msg.messageId) || (pmo.options & 64) != 0)
        msg.messageId = newId();
      if ((pmo.options & 128) != 0)
        msg.correlationId = newId();
      msg.putDateTime = new GregorianCalendar();
      stored.copyFrom(msg);
      if (stored.priority == -1)
        stored.priority = 0;
      if (stored.persistence == 2)
        stored.persistence = 0;
      if ((pmo.options & 2) != 0)
        connectionReference.puts.addElement(new Object[] { definition, stored });
      else
        definition.add(stored, false);
    }
    pmo.resolvedQueueName = name;
    pmo.resolvedQueueManagerName = connectionReference.name;
  }

  public void get(MQMessage msg, MQGetMessageOptions gmo) throws MQException
  { get(msg, gmo, Integer.MAX_VALUE); }

  // The first message, oldest first, whose ids match those of msg that gmo.matchOptions name;
  // an all-zero id matches any
  public synchronized void get(MQMessage msg, MQGetMessageOptions gmo, int maxSize)
      throws MQException
  { check();
    if ((openOptions & 7) == 0)
      throw new MQException(2, 2037);
    long end = System.currentTimeMillis() + gmo.waitInterval;
    MQMessage found = null;
    synchronized (definition)
    { if (definition.intValue(9) == 1)
        throw new MQException(2, 2016);
      while (found == null)
      { for (int i = 0; found == null && i < definition.messages.size(); i++)
        { MQMessage m = (MQMessage) definition.messages.elementAt(i);
          if (((gmo.matchOptions & 1) == 0 || isZero(msg.messageId)
               || Arrays.equals(msg.messageId, m.messageId))
              && ((gmo.matchOptions & 2) == 0 || isZero(msg.correlationId)
                  || Arrays.equals(msg.correlationId, m.correlationId)))
            found = m;
        }
        if (found != null)
          break;
        long left = end - System.currentTimeMillis();
        if ((gmo.options & 1) == 0 || (gmo.waitInterval != -1 && left <= 0))
          throw new MQException(2, 2033);
        try { definition.wait(gmo.waitInterval == -1 ? 0 : left); }
        catch (InterruptedException e) { }
      }
      // A message longer than maxSize throws here and stays on the queue with msg left as it was,
      // so msg.getTotalMessageLength cannot report its size; the real com.ibm.mq.MQQueue fills in
      // that total length when a get fails on a too-long message.
      if (found.getMessageLength() > maxSize)
        throw new MQException(1, 2080);
      definition.messages.removeElement(found);
      if ((gmo.options & 2) != 0)
        connectionReference.gets.addElement(new Object[] { definition, found });
    }
    msg.copyFrom(found);
    gmo.resolvedQueueName = name;
  }

  public GregorianCalendar getCreationDateTime() throws MQException
  { GregorianCalendar when = new GregorianCalendar();
    try { synchronized (created)
          { when.setTime(created.parse(getString(2004) + " " + getString(2005))); }
        }
    catch (ParseException e)
      { throw new MQException(2, 2195);
      }
    return when;
  }

  public int getQueueType() throws MQException { return getInt(20); }
  public int getCurrentDepth() throws MQException { return getInt(3); }
  public int getDefinitionType() throws MQException { return getInt(7); }
  public int getMaximumDepth() throws MQException { return getInt(15); }
  public int getMaximumMessageLength() throws MQException { return getInt(13); }
  public int getOpenInputCount() throws MQException { return getInt(17); }
  public int getOpenOutputCount() throws MQException { return getInt(18); }
  public int getShareability() throws MQException { return getInt(23); }
  public int getInhibitPut() throws MQException { return getInt(10); }
  public void setInhibitPut(int v) throws MQException { setInt(10, v); }
  public int getInhibitGet() throws MQException { return getInt(9); }
  public void setInhibitGet(int v) throws MQException { setInt(9, v); }
  public int getTriggerControl() throws MQException { return getInt(24); }
  public void setTriggerControl(int v) throws MQException { setInt(24, v); }
  public String getTriggerData() throws MQException { return getString(2023); }
  public void setTriggerData(String v) throws MQException { setString(2023, v); }
  public int getTriggerDepth() throws MQException { return getInt(29); }
  public void setTriggerDepth(int v) throws MQException { setInt(29, v); }
  public int getTriggerMessagePriority() throws MQException { return getInt(26); }
  public void setTriggerMessagePriority(int v) throws MQException { setInt(26, v); }
  public int getTriggerType() throws MQException { return getInt(28); }
  public void setTriggerType(int v) throws MQException { setInt(28, v); }
}
