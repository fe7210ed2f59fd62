/*
 * Stand-in for the maker's base class com.ibm.mq.MQManagedObject, which cannot be had here: a
 * handle open on an object of the in-memory queue manager. Integer selectors run 1-2000,
 * character selectors 2001-4000; an unknown selector fails with 2067, and a closed handle with
 * 2019.
 */
package com.ibm.mq;

import java.util.Hashtable;

public class MQManagedObject
{
  public String name = "";
  public String alternateUserId = "";
  public int openOptions;
  public boolean isOpen;
  public int closeOptions;
  public MQQueueManager connectionReference; // the queue manager that opened it

  Definition definition;   // the object this handle has open
  int descriptionSelector; // the character attribute getDescription answers

  // Opens the object of that name, first defining it as fresh when the queue manager lacks it
  void open(MQQueueManager qMgr, Hashtable objects, String name, Definition fresh, int options,
            String alternateUserId)
  { synchronized (objects)
    { definition = (Definition) objects.get(name);
      if (definition == null)
        objects.put(name, definition = fresh);
    }
    this.name = name;
    this.openOptions = options;
    this.alternateUserId = alternateUserId == null ? "" : alternateUserId;
    connectionReference = qMgr;
    isOpen = true;
  }

  void check() throws MQException
  { if (!isOpen)
      throw new MQException(2, 2019);
  }

  // The value of an attribute, or null when the object has none such; a queue adds live counts
  Object value(Integer selector)
  { return definition.attributes.get(selector); }

  public boolean isOpen()
  { return isOpen; }

  public String getDescription() throws MQException
  { return getString(descriptionSelector); }

  public void inquire(int[] selectors, int[] intAttrs, byte[] charAttrs) throws MQException
  { access(selectors, intAttrs, charAttrs, false); }

  // Depth and open counts are not in the attributes, so they cannot be set
  public void set(int[] selectors, int[] intAttrs, byte[] charAttrs) throws MQException
  { access(selectors, intAttrs, charAttrs, true); }

  // Integer attributes go in intAttrs in selector order, character ones one after another in
  // charAttrs, each at its own length
  private void access(int[] selectors, int[] intAttrs, byte[] charAttrs, boolean set)
      throws MQException
  { check();
    synchronized (definition)
    { int ints = 0, chars = 0;
      for (int i = 0; i < selectors.length; i++)
      { Integer selector = new Integer(selectors[i]);
        Object value = set ? definition.attributes.get(selector) : value(selector);
        if (value == null)
          throw new MQException(2, 2067);
        if (value instanceof Integer)
        { if (set)
            definition.attributes.put(selector, new Integer(intAttrs[ints]));
          else
            intAttrs[ints] = ((Integer) value).intValue();
          ints++;
        }
        else
        { int length = ((String) value).length();
          if (set)
            definition.attributes.put(selector, new String(charAttrs, 0, chars, length));
          else
            ((String) value).getBytes(0, length, charAttrs, chars);
          chars += length;
        }
      }
    }
  }

  int getInt(int selector) throws MQException
  { int[] value = new int[1];
    inquire(new int[] { selector }, value, null);
    return value[0];
  }

  void setInt(int selector, int value) throws MQException
  { set(new int[] { selector }, new int[] { value }, null); }

  // The value without trailing blanks
  String getString(int selector) throws MQException
  { byte[] value = new byte[256]; // room for the longest character attribute
    inquire(new int[] { selector }, null, value);
    int end = value.length;
    while (end > 0 && (value[end - 1] == ' ' || value[end - 1] == 0))
      end--;
    return new String(value, 0, 0, end);
  }

  void setString(int selector, String value) throws MQException
  { byte[] padded = new byte[256];
    Definition.pad(value, 256).getBytes(0, 256, padded, 0);
    set(new int[] { selector }, null, padded);
  }

  public void close() throws MQException
  { check();
    isOpen = false;
  }
}
