package com.ibm.mqbind;

/*==========================================================================
 *
 * Java wrapper around com.ibm.mq.MQException.
 *
 * Carries the completion and reason codes of a failed call.
 *
 * Inheritance hierarchy: Exception
 *
 *==========================================================================*/
public class MQException extends Exception
{
  // Where the base classes log each exception; the wrappers copy it down before each base call
  public static java.io.OutputStreamWriter log = new java.io.OutputStreamWriter(System.err);

  // Reason codes of the argument checks in MQSESSION
  public static final int MQRC_BUFFER_ERROR = 2004;
  public static final int MQRC_BUFFER_LENGTH_ERROR = 2005;
  public static final int MQRC_CHAR_ATTR_LENGTH_ERROR = 2006;
  public static final int MQRC_INT_ATTR_COUNT_ERROR = 2021;
  public static final int MQRC_MD_ERROR = 2026;
  public static final int MQRC_OD_ERROR = 2044;
  public static final int MQRC_SELECTOR_COUNT_ERROR = 2065;
  public static final int MQRC_SELECTOR_ERROR = 2067;
  public static final int MQRC_PMO_ERROR = 2173;
  public static final int MQRC_GMO_ERROR = 2186;

  // Public methods and fields
  public int completionCode;
  public int reasonCode;

  public MQException(com.ibm.mq.MQException mqe)
  { super(mqe.getMessage());
    completionCode = mqe.completionCode;
    reasonCode = mqe.reasonCode;
  }
}
