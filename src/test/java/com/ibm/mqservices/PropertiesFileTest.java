/*
 * Exercises PropertiesFile against real files. A value that is set is written at once, so a second
 * instance reading the same file sees it. setProperty reports through its boolean result both a
 * failed write and a null key or value, and a refused pair leaves no entry.
 */
package com.ibm.mqservices;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesFileTest
{
  @Test
  void valuesSetAreWrittenToTheFile(@TempDir File dir)
  {
    File file = new File(dir, "mq.properties");
    PropertiesFile properties = new PropertiesFile(file);
    assertNull(properties.getProperty("queue"));
    // The two-argument form gives the default only while the key is unset; once the key is set,
    // the stored value wins.
    assertEquals("Q1", properties.getProperty("queue", "Q1"));

    assertTrue(properties.setProperty("queue", "Q2"));
    assertTrue(file.exists());
    PropertiesFile reread = new PropertiesFile(file);
    assertEquals("Q2", reread.getProperty("queue"));
    assertEquals("Q2", reread.getProperty("queue", "Q1"));
  }

  @Test
  void aFailedWriteIsReported()
  {
    // a file that takes no data, as on a full disk; it is not read first
    PropertiesFile properties = new PropertiesFile(new File("/dev/full") {
      public boolean exists() { return false; }
    });
    assertFalse(properties.setProperty("queue", "Q2"));
  }

  @Test
  void nullKeyOrValueIsRefused(@TempDir File dir)
  {
    PropertiesFile properties = new PropertiesFile(new File(dir, "mq.properties"));
    assertFalse(properties.setProperty(null, "x"));
    assertFalse(properties.setProperty("x", null));
    assertNull(properties.getProperty("x"));
  }
}
