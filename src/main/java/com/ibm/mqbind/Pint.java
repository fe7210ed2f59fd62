package com.ibm.mqbind;

/**
 * An int passed by reference to the MQI calls, which set x.
 */
class Pint
{
  public int x;
}
