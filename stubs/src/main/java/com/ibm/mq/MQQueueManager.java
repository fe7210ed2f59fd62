/*
 * Stand-in for the maker's queue manager and its base class com.ibm.mq.MQQueueManager, which
 * cannot be had here: each object is one connection to an in-memory queue manager, made at the
 * first connect to its name (a null or blank name: the default one). Its queues and processes are
 * shared by all its connections and threads.
 */
package com.ibm.mq;

import java.util.Hashtable;
import java.util.Vector;

public class MQQueueManager extends MQManagedObject
{
  private static Hashtable managers = new Hashtable(); // the queue managers by name

  // This connection's unit of work: pairs of queue definition and message
  Vector puts = new Vector(); // put under syncpoint, on the queue at commit
  Vector gets = new Vector(); // got under syncpoint, back on the queue at backout

  public MQQueueManager(String queueManagerName) throws MQException
  { String name = queueManagerName == null || queueManagerName.trim().length() == 0
                  ? "QM" : queueManagerName.trim();
    Definition fresh = new Definition(new int[0]);
    fresh.define(2015, name, 48);
    fresh.define(2014, "", 64);
    open(null, managers, name, fresh, 0, null);
    descriptionSelector = 2014;
  }

  public void commit() throws MQException
  { check();
    for (int i = 0; i < puts.size(); i++)
    { Object[] put = (Object[]) puts.elementAt(i);
      ((Definition) put[0]).add((MQMessage) put[1], false);
    }
    puts.removeAllElements();
    gets.removeAllElements();
  }

  // Drops the puts and puts the gets back at the head, each with its backout count raised
  public void backout() throws MQException
  { check();
    for (int i = gets.size() - 1; i >= 0; i--)
    { Object[] got = (Object[]) gets.elementAt(i);
      ((MQMessage) got[1]).backoutCount++;
      ((Definition) got[0]).add((MQMessage) got[1], true);
    }
    puts.removeAllElements();
    gets.removeAllElements();
  }
}
