package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

/*==========================================================================
 *
 * Java wrapper around com.ibm.mq.MQQueueManager.
 *
 * Inheritance hierarchy: MQManagedObject
 *
 *==========================================================================*/
public class MQQueueManager extends MQManagedObject
{
  com.ibm.mq.MQQueueManager baseMQQMgr;

  // Re-binds to a base queue manager and refreshes the fields
  void readFromBase(com.ibm.mq.MQQueueManager baseMQQMgr)
  { this.baseMQQMgr = baseMQQMgr;
    this.baseMQManObj = baseMQQMgr;
    readFromBase();
  }

  // The connection reference of an object: a name only, with no connection of its own
  MQQueueManager()
  { Trace.entry(this, "MQQueueManager constructor");
    Trace.exit(this, "MQQueueManager constructor");
  }

  // Public methods and fields
  public MQQueueManager(String queueManagerName) throws MQException
  { Trace.entry(this, "MQQueueManager public constructor");
    try { com.ibm.mq.MQException.log = MQException.log;
          readFromBase(new com.ibm.mq.MQQueueManager(queueManagerName));
        }
    catch(com.ibm.mq.MQException mqe)
      { Trace.exit(this, "MQQueueManager constructor (via exception)");
        throw new MQException(mqe);
      }
    Trace.exit(this, "MQQueueManager public constructor");
  }
}
