/*
 * Checks the attribute getters and setters of queues and processes on queue manager QM.ATTR. Two
 * handles to one queue see the same depth, open counts and trigger settings. Selector-based
 * inquire and set fill arrays in selector order and reject selectors they do not accept. Setting
 * the inhibit flags makes puts and gets fail. A process returns the definition it was created
 * with. Updating a distribution list leaves the put options unchanged, and a new tracker starts
 * with zero-filled ids.
 */
package com.ibm.mqbind;

import static org.junit.jupiter.api.Assertions.*;

import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class AttributesTest
{
  @Test
  void queueGettersAndSettersShareTheQueue() throws Exception
  {
    // Allows one second of slack below the test start for the creation time check at 257.
    long before = System.currentTimeMillis() - 1000;
    MQQueueManager qMgr = new MQQueueManager("QM.ATTR");
    // Opened with 1|16, this handle counts once as an input opener and once as an output opener.
    // The second handle, opened with 16, adds another output opener, which gives the counts 1 and
    // 2.
    MQQueue queue = new MQQueue(qMgr, "Q.ATTR", 1 | 16, null, null, null);
    MQQueue second = new MQQueue(qMgr, "Q.ATTR", 16, null, null, null);
    queue.put(new MQMessage());
    second.put(new MQMessage());

    assertEquals("QM.ATTR", queue.connectionReference.name);
    // Depth is 2 because each handle put one message on the same queue.
    assertEquals(2, queue.getCurrentDepth());
    assertEquals(1, queue.getOpenInputCount());
    assertEquals(2, queue.getOpenOutputCount());
    assertEquals(1, queue.getQueueType());
    assertEquals(1, queue.getDefinitionType());
    assertEquals(1, queue.getShareability());
    assertEquals(5000, queue.getMaximumDepth());
    assertEquals(4194304, queue.getMaximumMessageLength());
    long created = queue.getCreationDateTime().getTimeInMillis();
    assertTrue(created >= before && created <= System.currentTimeMillis());

    // Set through one handle and read through the other, which shows the trigger attributes belong
    // to the queue, not the handle.
    queue.setTriggerControl(1);
    queue.setTriggerDepth(3);
    queue.setTriggerMessagePriority(4);
    queue.setTriggerType(2);
    queue.setTriggerData("start me");
    assertEquals(1, second.getTriggerControl());
    assertEquals(3, second.getTriggerDepth());
    assertEquals(4, second.getTriggerMessagePriority());
    assertEquals(2, second.getTriggerType());
    assertEquals("start me", second.getTriggerData());

    second.close();
    assertFalse(second.isOpen());
    // Closing the second handle drops the output count back to 1. Both an inquiry and a second
    // close on the closed handle then fail with 2019.
    assertEquals(1, queue.getOpenOutputCount());
    assertEquals(2019, assertThrows(MQException.class, () -> second.getCurrentDepth()).reasonCode);
    assertEquals(2019, assertThrows(MQException.class, () -> second.close()).reasonCode);
  }

  @Test
  void inquireAndSetBySelectors() throws Exception
  {
    MQQueue queue = new MQQueue(new MQQueueManager("QM.ATTR"), "Q.SELECT", 1 | 16, null, null, null);
    byte[] description = new byte[64];
    "A queue".getBytes(0, 7, description, 0);
    // One int value goes with the one int selector, 24, and the description comes from the 64-byte
    // char buffer padded with zeros.
    queue.set(new int[] { 2013, 24 }, new int[] { 1 }, description);
    assertEquals("A queue", queue.getDescription());

    int[] ints = new int[2];
    byte[] chars = new byte[48];
    // The two int results follow selector order: 0 for selector 3 on this new queue, and 1 for
    // selector 24 as set above. The 48 char bytes hold the queue name padded with 40 blanks.
    queue.inquire(new int[] { 3, 2016, 24 }, ints, chars);
    assertArrayEquals(new int[] { 0, 1 }, ints);
    assertEquals("Q.SELECT" + " ".repeat(40), new String(chars, 0, 0, 48));

    assertEquals(2067, assertThrows(MQException.class,
                 () -> queue.inquire(new int[] { 4001 }, ints, chars)).reasonCode);
    // Selector 3 can be read at 288, but set refuses it with 2067, the same reason an unknown
    // selector gets on inquire.
    assertEquals(2067, assertThrows(MQException.class,
                 () -> queue.set(new int[] { 3 }, new int[] { 9 }, null)).reasonCode);
  }

  @Test
  void inhibitedQueuesRefusePutsAndGets() throws Exception
  {
    MQQueue queue = new MQQueue(new MQQueueManager("QM.ATTR"), "Q.INHIBIT", 1 | 16, null, null, null);
    queue.put(new MQMessage());
    queue.setInhibitPut(1);
    queue.setInhibitGet(1);
    assertEquals(1, queue.getInhibitPut());
    assertEquals(1, queue.getInhibitGet());
    // Once put is inhibited, a put fails with 2051, and while get is inhibited a get fails with
    // 2016. Clearing the get flag lets the earlier message be got.
    assertEquals(2051, assertThrows(MQException.class, () -> queue.put(new MQMessage())).reasonCode);
    assertEquals(2016, assertThrows(MQException.class, () -> queue.get(new MQMessage())).reasonCode);
    queue.setInhibitGet(0);
    queue.get(new MQMessage());
  }

  @Test
  void processGivesBackItsDefinition() throws Exception
  {
    MQQueueManager qMgr = new MQQueueManager("QM.ATTR");
    MQProcess process = new MQProcess(qMgr, "P.ATTR", 32, "/bin/start", "MODE=1");
    assertEquals("/bin/start", process.getApplicationId());
    assertEquals("MODE=1", process.getEnvironmentData());
    assertEquals(6, process.getApplicationType());
    // User data and description were never given, so they come back as empty strings, not null.
    assertEquals("", process.getUserData());
    assertEquals("", process.getDescription());
    assertEquals("QM.ATTR", process.connectionReference.name);
    process.close();
    assertFalse(process.isOpen());
    assertEquals(2019, assertThrows(MQException.class, () -> process.getApplicationId()).reasonCode);
  }

  @Test
  void distributionListUpdateKeepsTheOptions() throws Exception
  {
    MQQueue queue = new MQQueue(new MQQueueManager("QM.ATTR"), "Q.LIST", 16, null, null, null);
    MQPutMessageOptions pmo = new MQPutMessageOptions();
    pmo.options = 2;
    pmo.resolvedQueueName = "Q.LIST";
    pmo.knownDestCount = 3;
    pmo.contextReference = queue;
    // None of the four fields set above is changed by the update.
    pmo.updateDistributionListItems();
    assertEquals(2, pmo.options);
    assertEquals("Q.LIST", pmo.resolvedQueueName);
    assertEquals(3, pmo.knownDestCount);
    assertSame(queue, pmo.contextReference);
    assertEquals("Q.LIST", pmo.contextReference.name);
  }

  @Test
  void trackerIdsStartZeroFilled()
  {
    MQMessageTracker tracker = new MQMessageTracker() { };
    assertArrayEquals(new byte[24], tracker.messageId);
    assertArrayEquals(new byte[24], tracker.correlationId);
    assertArrayEquals(new byte[24], tracker.groupId);
    assertArrayEquals(new byte[32], tracker.accountingToken);
  }
}
