package com.ibm.mqservices;

/**
 * The exception that Trace.dumpCallStack throws and catches to print the call stack.
 */
class CallStackTrace extends Exception
{
}
