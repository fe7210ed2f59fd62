/*
 * Stand-in for the maker's base class com.ibm.mq.MQProcess, which cannot be had here: a process
 * definition of the in-memory queue manager, defined at its first open.
 */
package com.ibm.mq;

public class MQProcess extends MQManagedObject
{
  public MQProcess(MQQueueManager qMgr, String processName, int options, String applicationId,
                   String environmentData) throws MQException
  { Definition fresh = new Definition(new int[] { 1, 6 });
    fresh.define(2012, processName, 48);
    fresh.define(2011, "", 64);
    fresh.define(2001, applicationId, 256);
    fresh.define(2007, environmentData, 128);
    fresh.define(2021, "", 128);
    open(qMgr, qMgr.definition.processes, processName, fresh, options, null);
    descriptionSelector = 2011;
  }

  public String getApplicationId() throws MQException
  { return getString(2001); }

  public int getApplicationType() throws MQException
  { return getInt(1); }

  public String getEnvironmentData() throws MQException
  { return getString(2007); }

  public String getUserData() throws MQException
  { return getString(2021); }
}
