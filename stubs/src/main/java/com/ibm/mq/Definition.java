/*
 * Part of the stand-in for the maker's queue manager, which cannot be had here: one object
 * defined on an in-memory queue manager (the queue manager itself, a queue or a process), shared
 * by every handle that has it open, from any connection or thread.
 */
package com.ibm.mq;

import java.util.Hashtable;
import java.util.Vector;

class Definition
{
  // Selector to Integer, or to String blank-padded to the attribute's length
  Hashtable attributes = new Hashtable();

  Vector messages = new Vector();        // a queue's messages, oldest first
  int openInput, openOutput;             // a queue's handles open for input and for output
  Hashtable queues = new Hashtable();    // a queue manager's queues by name
  Hashtable processes = new Hashtable(); // a queue manager's processes by name

  // Defines the integer attributes given as pairs of selector and value
  Definition(int[] ints)
  { for (int i = 0; i < ints.length; i += 2)
      attributes.put(new Integer(ints[i]), new Integer(ints[i + 1]));
  }

  void define(int selector, String value, int length)
  { attributes.put(new Integer(selector), pad(value, length)); }

  int intValue(int selector)
  { return ((Integer) attributes.get(new Integer(selector))).intValue(); }

  // Adds a message at the head or the tail and wakes the gets that wait
  synchronized void add(MQMessage msg, boolean atHead)
  { if (atHead)
      messages.insertElementAt(msg, 0);
    else
      messages.addElement(msg);
    notifyAll();
  }

  // The value blank-padded or cut to length
  static String pad(String value, int length)
  { StringBuffer padded = new StringBuffer(value == null ? "" : value);
    while (padded.length() < length)
      padded.append(' ');
    padded.setLength(length);
    return padded.toString();
  }
}
