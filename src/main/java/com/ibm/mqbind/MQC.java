package com.ibm.mqbind;

/*==========================================================================
 *
 * The MQI constants used by this package.
 *
 * Inheritance hierarchy: None
 *
 *==========================================================================*/
public interface MQC
{
  int MQCNO_NONE = 0;

  int MQCC_OK = 0;
  int MQCC_WARNING = 1;
  int MQCC_FAILED = 2;

  int MQHO_UNUSABLE_HOBJ = -1;

  int MQ_MSG_ID_LENGTH = 24;
  int MQ_CORREL_ID_LENGTH = 24;
  int MQ_GROUP_ID_LENGTH = 24;
  int MQ_ACCOUNTING_TOKEN_LENGTH = 32;
}
