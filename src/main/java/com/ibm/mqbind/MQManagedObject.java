/*
 * Base for wrappers of opened objects: it holds public fields that mirror a
 * com.ibm.mq.MQManagedObject, which a subclass constructor assigns to baseMQManObj. Each operation
 * pushes closeOptions, makes the base call and, if that succeeds, pulls the object's fields back.
 * A base exception is rethrown as this package's MQException and skips the pull, so the fields
 * keep their earlier values. set and close are synchronized, while inquire and getDescription are
 * not.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

/*==========================================================================
 *
 * Java wrapper around com.ibm.mq.MQManagedObject.
 *
 * Inheritance hierarchy:: None
 *
 *==========================================================================*/
public class MQManagedObject
{
  private static final String sccsid =
      "@(#) lib/wmq/java/com/ibm/mqbind/MQManagedObject.java, java, p000, p000-L991101  99/10/30 17:06:09";
  private static final String copyright_notice =
      "Licensed Materials - Property of IBM " +
      "5648-C60 " +
      "(c) Copyright IBM Corp. 1997, 1999 " +
      "   All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Null until a subclass assigns it; every method below dereferences it.
   */
  com.ibm.mq.MQManagedObject baseMQManObj;

  // Up/Down the stack; only the close options are passed down
  void writeToBase()
  { Trace.entry(this, "writeToBase");
    baseMQManObj.closeOptions = closeOptions;
    Trace.exit(this, "writeToBase");
  }

  void readFromBase()
  { Trace.entry(this, "readFromBase");
    alternateUserId = baseMQManObj.alternateUserId;
    name = baseMQManObj.name;
    openOptions = baseMQManObj.openOptions;
    isOpen = baseMQManObj.isOpen;
    closeOptions = baseMQManObj.closeOptions;
    // A new MQQueueManager is built on every pull, with only alternateUserId and name copied.
    // connectionReference is therefore never the same object as the manager used to open, and ==
    // comparisons against that manager fail.
    if(baseMQManObj.connectionReference != null)
      { connectionReference = new MQQueueManager();
        connectionReference.alternateUserId = baseMQManObj.connectionReference.alternateUserId;
        connectionReference.name = baseMQManObj.connectionReference.name;
      }
    else
      { connectionReference = null;
      } /* endif */
    Trace.exit(this, "readFromBase");
  }

  // Public methods and fields
  public String alternateUserId = "";
  public String name = "";
  public int openOptions = 32;
  /**
   * Snapshot from the last readFromBase; the isOpen() method asks the base on each call instead,
   * so the two can differ between calls.
   */
  public boolean isOpen = false;
  public MQQueueManager connectionReference;
  public int closeOptions;

  public boolean isOpen()
  { return baseMQManObj.isOpen(); }

  public String getDescription() throws MQException
  { Trace.entry(this, "getDescription");
    String answer;
    try { writeToBase();
          answer = baseMQManObj.getDescription();
          readFromBase();
        }
    catch(com.ibm.mq.MQException mqe)
      { Trace.exit(this, "getDescription (via exception)");
        throw new MQException(mqe);
      }
    Trace.exit(this, "getDescription");
    return answer;
  }

  protected MQManagedObject()
  { Trace.entry(this, "MQManagedObject constructor");
    Trace.exit(this, "MQManagedObject constructor");
  }

  /**
   * The three arrays go to the base as given, with no checks in this method.
   */
  public void inquire
      ( int [] selectors
      , int [] intAttrs
      , byte[] charAttrs
      )
      throws MQException
  { Trace.entry(this, "inquire");
    try { writeToBase();
          baseMQManObj.inquire
              ( selectors
              , intAttrs
              , charAttrs
              );
          readFromBase();
        }
     catch(com.ibm.mq.MQException mqe)
        { Trace.exit(this, "inquire (via exception)");
          throw new MQException(mqe);
        }
    Trace.exit(this, "inquire");
  }

  public synchronized void set
      ( int [] selectors
      , int [] intAttrs
      , byte[] charAttrs
      )
      throws MQException
  { Trace.entry(this, "set");
    try { writeToBase();
          baseMQManObj.set
              ( selectors
              , intAttrs
              , charAttrs
              );
          readFromBase();
        }
     catch(com.ibm.mq.MQException mqe)
        { Trace.exit(this, "set (via exception)");
          throw new MQException(mqe);
        }
    Trace.exit(this, "set");
  }

  /**
   * MQProcess and MQQueue override this and close their own base reference instead.
   */
  public synchronized void close() throws MQException
  { Trace.entry(this, "close");
    try { writeToBase();
          baseMQManObj.close();
          readFromBase();
        }
     catch(com.ibm.mq.MQException mqe)
        { Trace.exit(this, "close (via exception)");
          throw new MQException(mqe);
        }
    Trace.exit(this, "close");
  }

}
