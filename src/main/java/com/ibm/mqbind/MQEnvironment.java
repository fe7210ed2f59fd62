/*
 * Static switches for the shared Trace facility. Both enableTracing variants set the trace level
 * and turn tracing on, and one of them can also redirect trace output to a caller's stream. A
 * level of 5 or more also turns method tracing on. disableTracing turns off both method tracing
 * and general tracing.
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

/*==========================================================================
 *
 * Java wrapper for controlling MQSeries tracing.
 *
 * Inheritance hierarchy: None
 *
 *==========================================================================*/
public class MQEnvironment
{
  private static final String sccsid =
      "@(#) lib/wmq/java/com/ibm/mqbind/MQEnvironment.java, java, p000, p000-L991019  99/10/19 11:01:35";
  private static final String copyright_notice =
      "Licensed Materials - Property of IBM " +
      "5648-C60 " +
      "(c) Copyright IBM Corp. 1997, 1999 " +
      " All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static final String version_notice = "MQSeries Classes for Java V5.1.1";

  public static void enableTracing(
      int TraceLevel)
  {
    Trace.setTraceLevel(TraceLevel);
    Trace.turnTracingOn();
    // The threshold is inclusive, so level 5 turns method tracing on. A lower level never turns it
    // off, so it keeps whatever state it had.
    if(TraceLevel >= 5)
      { Trace.turnMethodTracingOn();
      } /* endif */
  }

  public static void enableTracing(
      int              TraceLevel
    , java.io.OutputStream outStream
    )
  {
    // A null stream keeps the current trace destination. Otherwise output goes through an
    // auto-flushing PrintWriter, so each println reaches the stream at once.
    if(outStream != null)
      { Trace.setTraceStream(new java.io.PrintWriter(outStream, true));
      } /* endif */
    Trace.setTraceLevel(TraceLevel);
    Trace.turnTracingOn();
    if(TraceLevel >= 5)
      { Trace.turnMethodTracingOn();
      } /* endif */
  }

  public static void disableTracing()
  {
    // Method tracing is cleared here, so a later enableTracing below level 5 does not bring it
    // back.
    Trace.turnMethodTracingOff();
    Trace.turnTracingOff();
  }
}
