package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

/**
 * Object descriptor: the object that MQOPEN and MQPUT1 name.
 */
class MQOD
{
  public int objectType = 1; // a queue; 3 is a process
  public String objectName = "";

  /**
   * This descriptor carries no distribution list, so there is nothing to update.
   */
  void updateDistributionListItems()
  {
    Trace.entry(this, "updateDistributionListItems");
    Trace.exit(this, "updateDistributionListItems");
  }
}
