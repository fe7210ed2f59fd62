/*
 * Stand-in for the maker's base class com.ibm.mq.MQException, which cannot be had here.
 */
package com.ibm.mq;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class MQException extends Exception
{
  // When set, each exception writes one line with its codes here
  public static OutputStreamWriter log;

  public int completionCode;
  public int reasonCode;

  public MQException(int completionCode, int reasonCode)
  { super("MQException: completion code " + completionCode + ", reason code " + reasonCode);
    this.completionCode = completionCode;
    this.reasonCode = reasonCode;
    if (log != null)
    { try { log.write(getMessage() + System.getProperty("line.separator"));
            log.flush();
          }
      catch (IOException e) { }
    }
  }
}
