/*
 * Checks the tracing that MQEnvironment switches on: each test sends trace output to the in-memory
 * buffer out, runs wrapper constructors or calls Trace directly, then searches the captured text.
 * Tracing is global state, so switchOff disables it after every test to keep it from reaching
 * later tests. JUnit makes a new instance, and so a new buffer, for each test.
 */
package com.ibm.mqbind;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.mqservices.Trace;
import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TraceTest
{
  ByteArrayOutputStream out = new ByteArrayOutputStream();

  @AfterEach
  void switchOff()
  {
    MQEnvironment.disableTracing();
  }

  // The indent of the first line holding text: two spaces a level
  int indentOf(String text)
  {
    // Splits on \n alone, and indexOf of the trimmed line counts its leading blanks, e.g. 2 for "
    // x". fail throws, so its return value only satisfies the compiler.
    for (String line : out.toString().split("\n"))
      if (line.contains(text))
        return line.indexOf(line.trim());
    return fail("no line holds " + text);
  }

  @Test
  void wrapperCallsAreTracedWithIndents()
  {
    MQEnvironment.enableTracing(2, out);
    assertTrue(Trace.isOn());
    new MQGetMessageOptions();
    assertEquals(0, indentOf("MQGetMessageOptions constructor() entry"));
    assertEquals(2, indentOf("readFromBase() entry"));
    assertEquals(2, indentOf("readFromBase() exit"));
    assertEquals(0, indentOf("MQGetMessageOptions constructor() exit"));
    assertTrue(out.toString().contains("MQGetMessageOptions.java")); // the level 2 line

    // At level 1 the entry line must still appear, but the source-file line that only level 2
    // writes must not.
    out.reset();
    MQEnvironment.enableTracing(1, out);
    new MQGetMessageOptions();
    assertTrue(out.toString().contains("constructor() entry"));
    assertFalse(out.toString().contains("MQGetMessageOptions.java"));
  }

  @Test
  void dataTraceAndCallStack()
  {
    MQEnvironment.enableTracing(1, out);
    Trace.dataTrace(1, null, new byte[] { 'H', 'i', '!', 10, -1 });
    // Data traced at level 2 is above the enabled level 1, so it must not appear in the output.
    Trace.dataTrace(2, null, new byte[] { 'N', 'o' });
    Trace.dumpCallStack();
    String trace = out.toString();
    assertTrue(trace.contains("5 bytes of data follow"));
    assertTrue(trace.contains("48 69 21 0a ff "));
    assertTrue(trace.contains("Hi!.."));
    assertFalse(trace.contains("2 bytes of data follow"));
    assertTrue(trace.contains("Stack Trace Follows"));
    assertTrue(trace.contains("dataTraceAndCallStack"));
  }

  @Test
  void methodTracingLevelRunsAndDisableStopsOutput()
  {
    MQEnvironment.enableTracing(5, out);
    new MQPutMessageOptions();
    assertTrue(out.toString().contains("MQPutMessageOptions constructor() entry"));
    MQEnvironment.disableTracing();
    assertFalse(Trace.isOn());
    out.reset();
    new MQPutMessageOptions();
    Trace.dataTrace(1, null, new byte[1]);
    assertEquals("", out.toString());
  }
}
