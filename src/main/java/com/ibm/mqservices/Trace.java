package com.ibm.mqservices;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 *  The class that implements tracing functions.
 *  This class is implemented by use of method birth and death and a simple stream.
 */
public class Trace
{
	private static final String sccsid =
			"@(#) lib/wmq/java/com/ibm/mqservices/Trace.java, remote, p500, p500-08-000923  00/01/26 12:30:49";

	private static final String copyright_notice =
		"Licensed Materials - Property of IBM " +
		"5765-B73, 84H20005639-B42, 84H20015765-B74, 84H20025765-B75, 84H20035639-B43, 84H2004" +
		"(c) Copyright IBM Corp. 1997     All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";


    private static final String mqTraceExt = ".TRC";

    /**
     * Method to dump the given bytes as hex and ASCII.
     * This method is intended to assist tracing.
     *
     * @param stream Stream to which dump the data.
     * @param data The data to print.
     */
    public static void printHexBytes(PrintWriter stream, byte[] data)
    {
        int i, j, k, end;

        String s, ascii;
        short ret;

        for (i = 0; i < data.length; i+=19)
        {
            end = Math.min((i+19), data.length);
            ascii = "";

            for(j = i; j < end; j++)
            {
                // Maps signed bytes to 0..255, e.g. -1 becomes 128 + 127 = 255, printed "ff".
                if ( (data[j]) < 0)
                    ret = (short) (128 + (128 + (data[j])) );
                else
                    ret = data[j];

                s = Integer.toString(ret, 16);
                // Pads single hex digits, e.g. 10 prints "0a".
                if(ret < 16)
                {
                    s = "0"+s;
                }
                stream.print(s+" ");

                // Only printable ASCII 32..126 is shown; everything else becomes '.'.
                if (ret >= 32 && ret <= 126)
                {
                    ascii = ascii + (char) ret;
                }
                else
                {
                    ascii = ascii + '.';
                }
            }

            // True only on the final row. Each missing byte gets three spaces so the text column
            // lines up; e.g. 40 bytes give rows of 19, 19 and 2, and the last row gets 17 * 3 = 51
            // spaces.
            if(j >= data.length)
            {
                for(k=0; k < (19-(j-i)); k++)
                {
                    stream.print("   ");
                }
            }

            stream.println("  " + ascii);
        }
    } //end printHexBytes();


    /* Need a Hashtable for per-thread tracing indents
       used to allow multi-threaded indentations
    */
    private static Hashtable indentsTable;
    private static boolean methodTrace = false;


    private static boolean trace = false;


    /* Private methods -------------------------------------------------------*/

	/**
	 * Method to increment the number of indents for tracing methods.
	 */
    private static final void incrementIndents()
    {
        int indentsPerThread = getIndentationLevel();
        indentsPerThread++;
        indentsTable.put(new Integer(Thread.currentThread().hashCode()), new Integer(indentsPerThread));
    }


	/**
	 * Method to decrement the number of indents for tracing methods.
	 */
    private static final void decrementIndents()
    {
        int indentsPerThread = getIndentationLevel();

        // At level 1 the entry is removed rather than stored as 0. At 0, as when exit runs after
        // turnTracingOff cleared the table, nothing changes, so the level never goes below zero.
        if(indentsPerThread > 1)
        {
            indentsPerThread--;
            indentsTable.put(new Integer(Thread.currentThread().hashCode()), new Integer(indentsPerThread));
        }
        else if(indentsPerThread == 1)
        {
            indentsTable.remove(new Integer(Thread.currentThread().hashCode()));
        }
    }

    private static final int getIndentationLevel()
    {
        int indentsPerThread = 0;

        // Find the current # of indents...
        if(indentsTable.containsKey(new Integer(Thread.currentThread().hashCode())) == true)
        {
            // Use existing
            indentsPerThread =
                ((Integer) indentsTable.get(new Integer(Thread.currentThread().hashCode()))).intValue();
        }

        return indentsPerThread;
    }

    private static final void traceTime()
    {
        Date today = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(today);
        // Print the correct number of spaces for indentation
        int indents = getIndentationLevel();
        for(int i = 0; i < indents; i++)
        {
            trc.print("  ");
        }

        // Calendar.HOUR is the 12-hour field (0..11) with no AM/PM, e.g. 14:05:09 prints
        // "02:05:09". The bracketed milliseconds since the epoch tell such times apart.
        int hour = calendar.get(Calendar.HOUR);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        // Left-pad for spacing
        if(hour < 10)
        {
            trc.print("0"+hour+":");
        }
        else
        {
            trc.print(hour+":");
        }

        if(min < 10)
        {
            trc.print("0"+min+":");
        }
        else
        {
            trc.print(min+":");
        }

        if(sec < 10)
        {
            trc.print("0"+sec+" ");
        }
        else
        {
            trc.print(sec+" ");
        }

        trc.print("[" + today.getTime() + "] ");
    }

    /* End private methods ---------------------------------------------------*/


    /**
     * The trace stream.
     * This is the stream (DEfault = stderr) the trace data goes to.
     * The Trace class is invoked "in line" to write trace stuff to this stream.
     */
    private static PrintWriter trc = new PrintWriter(System.err, true);

    /**
     * The trace level.
     * The depth to which trace statements should be output.
     * Higher levels can provide more detail.
     */
    private static int traceLevel = 1;

    /**
     *   Trace the current call stack.
     */
    public static final synchronized void dumpCallStack()
    {
        if(Trace.trace)
        {
            // Create a CallStackTrace exception, which is the same as stack dump
            CallStackTrace callStack = new CallStackTrace();

            // A Throwable records the stack when it is constructed. Throwing it only routes it
            // into the catch that prints it.
            try
            {
                throw callStack; // Dummy up an exception to dump the stack
            }

            catch(CallStackTrace csT)
            {
                traceTime();
                trc.println("Thread: " + Thread.currentThread().getName()
                        + " Stack Trace Follows: (stack trace requires java_g or appletviewer_g)");
                callStack.printStackTrace(trc); //prints the call stack
            }
        }
    }

    /**
     * Trace an entry via reference.
     *
     * @param o Reference to the object entering.
     * @param methodName The method name entering.
     */
    public static final synchronized void entry(Object o, String methodName)
    {
        if(trace)
        {
            String threadStr = "Thread: " + Thread.currentThread().getName();

            traceTime();
            trc.println(threadStr + ", Object: " + o + " ==> " + methodName + "() entry");

            incrementIndents();
        }
    }

    /**
     * Trace an entry via String.
     *
     * @param className The name of the class entering.
     * @param methodName The method name entering.
     */
    public static final synchronized void entry(String className, String methodName)
    {
        if(trace)
        {
            String threadStr = "Thread: " + Thread.currentThread().getName();

            traceTime();
            trc.println(threadStr + " ==> " + className + "::" + methodName + "() entry");

            incrementIndents();
        }
    }

    /**
     * Trace an exit via reference.
     *
     * @param o Reference to the object exiting.
     * @param methodName The method name exiting.
     */
    public static final synchronized void exit(Object o, String methodName)
    {
        if(trace)
        {
            // Decrementing before printing puts the exit line at the same indent as its entry
            // line. Entry increments after printing for the same reason.
            decrementIndents();
            String threadStr = "Thread: " + Thread.currentThread().getName();

            traceTime();
            trc.println(threadStr + ", Object: " + o + " <== " + methodName + "() exit");
        }
    }

    /**
     * Trace an exit via String.
     *
     * @param className The name of the class exiting.
     * @param methodName The method name exiting.
     */
    public static final synchronized void exit(String className, String methodName)
    {
        if(trace)
        {
            decrementIndents();
            String threadStr = "Thread: " + Thread.currentThread().getName();

            traceTime();
            trc.println(threadStr + " <== " + className + "::" + methodName + "() exit");
        }
    }

    /**
     *   Write a message to the trace data stream.
     *
     * @param o the object to trace
     * @param s the string to write to stream
     */
    public static final synchronized void trace(Object o, String s)
    {
        if(trace)
        {
            String threadStr = "Thread: " + Thread.currentThread().getName();

            traceTime();
            trc.println(threadStr + ", Object: " + o + " " + s);
        }
    }

    public static final synchronized void trace(String className, String s)
    {
        if(trace)
        {
            String threadStr = "Thread: " + Thread.currentThread().getName();

            traceTime();
            trc.println(threadStr + " Class: " + className + " " + s);
        }
    }

    /**
     *   Write a message to the trace data stream.
     *
     * @param o the object to trace
     * @param s the string to write to stream
     * @param level the level at which to output this statement; it is written only if the trace level is at least this.
     */
    public static final synchronized void trace(int level, Object o, String s)
    {
        // Calls into trace(o, s) re-enter the class lock, which is allowed, and that call still
        // checks the on/off switch.
        if(traceLevel >= level) trace(o, s);
    }

    public static final synchronized void trace(int level, String className, String s)
    {
        if(traceLevel >= level) trace(className, s);
    }

    /**
     * Method to dump data.
     * This method will format the data as a scrollable hex and ascii dump to the trc.
     *
     * @param level The level to trace the data at.
     * @param o The object within which the trace data exists.
     * @param b The byte array to dump.
     */
    public static final synchronized void dataTrace(int level, Object o, byte[] b)
    {

        // This method prints directly rather than through trace(), so it checks both the switch
        // and the level itself. A null b throws only when both pass.
        if(trace)
        {
            if (traceLevel >= level)
            {
                traceTime();
                trc.print("Thread: " + Thread.currentThread().getName() + ", ");

                if (o != null) trc.print("Object: " + o);

                trc.println(" Data trace, " + b.length + " bytes of data follow: \n");

                printHexBytes(trc, b);
                trc.println();
            }
        }
    }


    /* Public methods ---------------------------------------------------------*/

    /**
     * Method to turn on the trace.
     *
     */
    public static final synchronized void turnTracingOn()
    {
        trace = true;
        // Replaces the table, so calling this again resets every thread's indent to zero.
        indentsTable = new Hashtable();
    }

    /**
     * Method to turn off the trace.
     * Any trace data written to the stream will be flushed and the stream will remain open.
     * Switching trace on again will append to this, possibly already open stream.
     *
     */
    public static final synchronized void turnTracingOff()
    {
        trace = false;
        // Cleared so indents start from zero if tracing is switched on again.
        if (indentsTable != null) indentsTable.clear();
        // flush the stream
        if (trc != null)
        {
            try
            {
                // flush and ignore error
                trc.flush();
            }
            catch (Exception e) { }
        }
    }

    /**
     * Method to record that method call tracing is on. The interpreter no longer traces method
     * calls, so only the setting is kept.
     *
     */
    public static final synchronized void turnMethodTracingOn()
    {
        methodTrace = true;
    }

    /**
     * Method to record that method call tracing is off.
     *
     */
    public static final synchronized void turnMethodTracingOff()
    {
        methodTrace = false;
    }

    /**
     *   Sets the stream for trace data output.
     *
     * @param fileWriter is the (open) stream to write the data to (NB this must be a FileWriter and not a FileOutputStream!)
     */
    public static final synchronized void setTraceStream(FileWriter fileWriter)
    {
        // A null argument is ignored. The previous stream is not closed.
        if(fileWriter != null) trc = new PrintWriter(fileWriter);
    }

    /**
     *   Set the stream for trace data output.
     *
     * @param trcStream is a PrintWriter to write the stream to
     */
    public static final synchronized void setTraceStream(PrintWriter trcStream)
    {
        if (trcStream != null) trc = trcStream;
    }

    /**
     *   Set the depth level for trace data output.
     *
     * @param level is the trace output depth
     */
    public static final synchronized void setTraceLevel(int level)
    {
        traceLevel = level;
    }

    /**
    * Does nothing.
    */
    public static void setMQTraceOn()
    {
        return;
    }

    /* End public methods ------------------------------------------------------*/


    /**
     *   Determine if a debug trace is being produced.
     * @return returns true if trace is on (but doesn't set Trace.traceLevel)
     */
    public static boolean isOn()
    {
        // Reports only the on/off switch; traceLevel is not considered.
        return trace;
    }
}
