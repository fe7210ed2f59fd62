/*
 * Sends messages through the MQQueue wrapper. Puts come back in order, and put fills the resolved
 * names, message id and put time, which get copies onto the received message. Also checks the
 * failure on an empty queue, the refusals that follow from the open options, selection by
 * correlation id, and a waiting get that a put from another thread completes.
 */
package com.ibm.mqbind;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class RoundTripTest
{
  static MQMessage text(String s) throws Exception
  {
    MQMessage msg = new MQMessage();
    msg.writeString(s);
    return msg;
  }

  static String read(MQMessage msg) throws Exception
  {
    // getDataLength counts the bytes not yet read, so this reads the whole body.
    return msg.readString(msg.getDataLength());
  }

  @Test
  void putsAndGetsMessagesInOrder() throws Exception
  {
    MQQueueManager qMgr = new MQQueueManager("QM.ROUND");
    MQQueue queue = new MQQueue(qMgr, "Q.ROUND", 1 | 16, null, null, null);
    MQMessage first = text("first");
    MQPutMessageOptions pmo = new MQPutMessageOptions();
    queue.put(first, pmo);
    queue.put(text("second"));
    assertEquals("Q.ROUND", pmo.resolvedQueueName);
    assertEquals("QM.ROUND", pmo.resolvedQueueManagerName);
    // The put writes a new, nonzero message id into the caller's own message.
    assertFalse(Arrays.equals(new byte[24], first.messageId));
    assertNotNull(first.putDateTime);

    MQMessage got = new MQMessage();
    queue.get(got);
    assertEquals("first", read(got));
    assertArrayEquals(first.messageId, got.messageId);
    assertEquals(first.putDateTime, got.putDateTime);
    got = new MQMessage();
    queue.get(got, new MQGetMessageOptions(), 100);
    assertEquals("second", read(got));

    MQException empty = assertThrows(MQException.class, () -> queue.get(new MQMessage()));
    // Both messages are gone, so this third get fails with 2033.
    assertEquals(2033, empty.reasonCode);
    assertEquals(MQC.MQCC_FAILED, empty.completionCode);
    queue.close();
  }

  @Test
  void getMatchesWaitsAndRefuses() throws Exception
  {
    MQQueueManager qMgr = new MQQueueManager("QM.ROUND");
    MQQueue in = new MQQueue(qMgr, "Q.RULES", 1, null, null, null);
    MQQueue out = new MQQueue(qMgr, "Q.RULES", 16, null, null, null);
    // The handle opened with 16 refuses gets with 2037, and the one opened with 1 refuses puts
    // with 2039.
    assertEquals(2037, assertThrows(MQException.class, () -> out.get(new MQMessage())).reasonCode);
    assertEquals(2039, assertThrows(MQException.class, () -> in.put(text("x"))).reasonCode);

    out.put(text("one"));
    MQMessage two = text("two");
    two.correlationId[0] = 7;
    out.put(two);
    MQMessage wanted = new MQMessage();
    wanted.correlationId[0] = 7;
    MQGetMessageOptions gmo = new MQGetMessageOptions();
    gmo.matchOptions = 2;
    // matchOptions 2 with correlation id byte 7 selects "two" even though "one" is ahead of it.
    // With a third argument of 2 the get fails with 2080, and the next get still returns "two", so
    // the failed get left the message on the queue.
    assertEquals(2080, assertThrows(MQException.class, () -> in.get(wanted, gmo, 2)).reasonCode);
    in.get(wanted, gmo);
    assertEquals("two", read(wanted));
    assertEquals(1, in.getCurrentDepth());
    in.get(new MQMessage());

    // A get that waits is answered by a put from another thread
    gmo.options = 1;
    gmo.waitInterval = 10;
    // With wait option 1, a 10 ms wait on the now-empty queue ends with 2033.
    assertEquals(2033, assertThrows(MQException.class, () -> in.get(new MQMessage(), gmo)).reasonCode);
    gmo.waitInterval = 10000;
    // The put arrives after about 100 ms, well inside the 10 s wait, and ends the get below.
    new Thread(() -> { try { Thread.sleep(100); out.put(text("late")); } catch (Exception e) { } }).start();
    MQMessage late = new MQMessage();
    in.get(late, gmo);
    assertEquals("late", read(late));
  }
}
