/*
 * Calls MQSESSION's static MQI functions directly, with Pint out-parameters for handles and codes.
 * Covers connect, open, put, get, inquire, set, close and disconnect, syncpoint backout and
 * commit, argument checks, calls on unknown handles, and one connection's waiting get running
 * alongside another connection's put.
 */
package com.ibm.mqbind;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SessionTest
{
  /**
   * Every helper shares these two fields and each call overwrites them, so assertCodes checks only
   * the call just made. JUnit creates a new instance for each test, so nothing carries over
   * between tests.
   */
  Pint compCode = new Pint();
  Pint reason = new Pint();

  void assertCodes(int expectedCompCode, int expectedReason)
  {
    assertEquals(expectedCompCode, compCode.x, "completion code");
    assertEquals(expectedReason, reason.x, "reason code");
  }

  Pint connect()
  {
    Pint hConn = new Pint();
    MQSESSION.MQCONN("QM.SESSION", hConn, compCode, reason);
    assertCodes(0, 0);
    return hConn;
  }

  static MQOD queue(String name)
  {
    MQOD od = new MQOD();
    od.objectName = name;
    return od;
  }

  Pint open(Pint hConn, String name)
  {
    Pint hObj = new Pint();
    // These tests put, get, inquire and set through this one handle.
    MQSESSION.MQOPEN(hConn.x, queue(name), 1 | 16 | 32 | 64, hObj, compCode, reason);
    assertCodes(0, 0);
    return hObj;
  }

  void put(Pint hConn, Pint hObj, String text, int options)
  {
    MQPutMessageOptions pmo = new MQPutMessageOptions();
    pmo.options = options;
    // text.length() equals the byte count only while the text is single-byte, as every text here
    // is.
    MQSESSION.MQPUT(hConn.x, hObj.x, new MQMD(), pmo, text.length(), text.getBytes(), compCode, reason);
    assertCodes(0, 0);
  }

  String get(Pint hConn, Pint hObj, MQMD md, MQGetMessageOptions gmo)
  {
    byte[] buffer = new byte[100];
    Pint dataLength = new Pint();
    MQSESSION.MQGET(hConn.x, hObj.x, md, gmo, buffer.length, buffer, dataLength, compCode, reason);
    // Checks no codes, so callers can assert failures. The text is built from whatever length
    // dataLength reports.
    return new String(buffer, 0, dataLength.x);
  }

  int inquire(Pint hConn, Pint hObj, int selector)
  {
    int[] value = new int[1];
    // An int-only inquiry passes a zero char length and no char buffer.
    MQSESSION.MQINQ(hConn.x, hObj.x, 1, new int[] { selector }, 1, value, 0, null, compCode, reason);
    assertCodes(0, 0);
    return value[0];
  }

  @Test
  void connectOpenPutGetInquireSetCloseDisconnect()
  {
    Pint hConn = connect();
    Pint hObj = open(hConn, "Q.SESSION");
    put(hConn, hObj, "one", 0);
    MQMD md = new MQMD();
    // MQPUT1 opens the queue, puts and closes in one call, and leaves the new message id in md for
    // the comparison at 658.
    MQSESSION.MQPUT1(hConn.x, queue("Q.SESSION"), md, new MQPutMessageOptions(), 3, "two".getBytes(),
                     compCode, reason);
    assertCodes(0, 0);
    assertEquals(2, inquire(hConn, hObj, 3)); // current depth

    assertEquals("one", get(hConn, hObj, new MQMD(), new MQGetMessageOptions()));
    assertCodes(0, 0);
    MQMD got = new MQMD();
    assertEquals("two", get(hConn, hObj, got, new MQGetMessageOptions()));
    assertFalse(java.util.Arrays.equals(new byte[24], got.messageId));
    assertArrayEquals(md.messageId, got.messageId);
    get(hConn, hObj, new MQMD(), new MQGetMessageOptions());
    // The queue is empty now, so the codes are 2 and 2033.
    assertCodes(2, 2033);

    MQSESSION.MQSET(hConn.x, hObj.x, 1, new int[] { 10 }, 1, new int[] { 1 }, 0, null, compCode, reason);
    assertCodes(0, 0);
    assertEquals(1, inquire(hConn, hObj, 10)); // put inhibited

    MQSESSION.MQCLOSE(hConn.x, hObj, 0, compCode, reason);
    assertCodes(0, 0);
    // Close overwrites the object handle with the unusable value, and disconnect sets the
    // connection handle to -1.
    assertEquals(MQC.MQHO_UNUSABLE_HOBJ, hObj.x);
    MQSESSION.MQDISC(hConn, compCode, reason);
    assertCodes(0, 0);
    assertEquals(-1, hConn.x);
  }

  @Test
  void backoutDropsAndCommitKeepsSyncpointPuts()
  {
    Pint hConn = connect();
    Pint hObj = open(hConn, "Q.SYNC");
    MQSESSION.MQBEGIN(hConn.x, compCode, reason);
    assertCodes(0, 0);
    put(hConn, hObj, "dropped", 2);
    // A put with option 2 is not counted in the depth until commit. Backout then discards it, so
    // the depth stays 0.
    assertEquals(0, inquire(hConn, hObj, 3));
    MQSESSION.MQBACK(hConn.x, compCode, reason);
    assertCodes(0, 0);
    assertEquals(0, inquire(hConn, hObj, 3));

    put(hConn, hObj, "kept", 2);
    MQSESSION.MQCMIT(hConn.x, compCode, reason);
    assertCodes(0, 0);
    assertEquals("kept", get(hConn, hObj, new MQMD(), new MQGetMessageOptions()));
    MQSESSION.MQDISC(hConn, compCode, reason);
  }

  @Test
  void argumentChecksRefuseTheCall()
  {
    Pint hConn = connect();
    Pint hObj = open(hConn, "Q.CHECKS");
    put(hConn, hObj, "stays", 0);

    get(hConn, hObj, null, new MQGetMessageOptions());
    // The null descriptor, a buffer length of 10 for a 5-byte array, and a selector count of 2
    // with one selector are each refused. The depth of 1 at 708 shows that none of them changed
    // the queue.
    assertCodes(2, MQException.MQRC_MD_ERROR);
    MQSESSION.MQPUT(hConn.x, hObj.x, new MQMD(), new MQPutMessageOptions(), 10, new byte[5],
                    compCode, reason);
    assertCodes(2, MQException.MQRC_BUFFER_LENGTH_ERROR);
    MQSESSION.MQINQ(hConn.x, hObj.x, 2, new int[] { 3 }, 2, new int[2], 0, null, compCode, reason);
    assertCodes(2, MQException.MQRC_SELECTOR_COUNT_ERROR);
    assertEquals(1, inquire(hConn, hObj, 3)); // nothing was put or got
    MQSESSION.MQDISC(hConn, compCode, reason);
  }

  @Test
  void unknownHandlesLeaveTheCodesAlone()
  {
    Pint hConn = connect();
    int disconnected = hConn.x;
    MQSESSION.MQDISC(hConn, compCode, reason);
    // The codes are preset so the test can show that calls on a disconnected or unknown connection
    // handle never write them.
    compCode.x = 77;
    reason.x = 88;
    MQSESSION.MQCMIT(disconnected, compCode, reason);
    assertCodes(77, 88);
    MQSESSION.MQPUT(424242, 1, new MQMD(), new MQPutMessageOptions(), 0, new byte[0], compCode, reason);
    assertCodes(77, 88);
  }

  @Test
  void eachConnectionHasItsOwnThread() throws Exception
  {
    Pint waiting = connect();
    Pint waitingObj = open(waiting, "Q.THREADS");
    Pint putting = connect();
    Pint puttingObj = open(putting, "Q.THREADS");
    Pint getCodes = new Pint();
    String[] got = new String[1];
    // The getter waits on its own connection. The put at 746 uses a second connection and finishes
    // while the get is still blocked, which could not happen if both shared one worker thread.
    Thread getter = new Thread(() -> {
      MQGetMessageOptions gmo = new MQGetMessageOptions();
      gmo.options = 1; // wait
      gmo.waitInterval = 10000;
      byte[] buffer = new byte[10];
      Pint dataLength = new Pint();
      MQSESSION.MQGET(waiting.x, waitingObj.x, new MQMD(), gmo, 10, buffer, dataLength, getCodes, new Pint());
      got[0] = new String(buffer, 0, dataLength.x);
    });
    getter.start();
    Thread.sleep(200);
    put(putting, puttingObj, "wake", 0);
    getter.join(5000);
    assertEquals("wake", got[0]);
    assertEquals(0, getCodes.x);
  }
}
