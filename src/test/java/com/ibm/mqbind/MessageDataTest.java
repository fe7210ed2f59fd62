/*
 * Writes typed values and text into MQMessage objects, sends them through a queue and checks both
 * the raw bytes and the values read back. Covers the two byte orders, character sets, serialized
 * objects, lengths and offsets, and the versions that MQMessage and MQMD accept.
 */
package com.ibm.mqbind;

import static org.junit.jupiter.api.Assertions.*;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import org.junit.jupiter.api.Test;

class MessageDataTest
{
  // Puts the message on a queue and gets it back, as a reader on the other side would see it
  static MQMessage roundTrip(MQMessage msg) throws Exception
  {
    MQQueue queue = new MQQueue(new MQQueueManager("QM.DATA"), "Q.DATA", 1 | 16, null, null, null);
    queue.put(msg);
    MQMessage got = new MQMessage();
    queue.get(got);
    queue.close();
    return got;
  }

  /**
   * Seeks back to offset, not to the earlier position, so callers that want to read from the start
   * seek there themselves, as at 413.
   */
  static byte[] bytes(MQMessage msg, int offset, int length) throws Exception
  {
    byte[] b = new byte[length];
    msg.seek(offset);
    msg.readFully(b);
    msg.seek(offset);
    return b;
  }

  @Test
  void numbersKeepTheEncodingsByteOrder() throws Exception
  {
    int[] encodings = { 273, 546 };
    for (int i = 0; i < encodings.length; i++)
    {
      // The assertions show 273 keeps big-endian order and 546 reverses it. For example,
      // 0x01020304 becomes 01 02 03 04 or 04 03 02 01.
      boolean reversed = encodings[i] == 546;
      MQMessage msg = new MQMessage();
      msg.encoding = encodings[i];
      msg.writeInt(0x01020304);
      msg.writeFloat(1.5f);
      msg.writeDecimal2((short) -123);
      msg.writeShort(-2);
      msg.writeLong(-3L);
      msg.writeDouble(-0.25);
      msg.writeChar('A');
      msg.writeDecimal4(-1234567);
      msg.writeDecimal8(123456789012345L);

      MQMessage got = roundTrip(msg);
      assertEquals(encodings[i], got.encoding);
      assertArrayEquals(reversed ? new byte[] { 4, 3, 2, 1 } : new byte[] { 1, 2, 3, 4 }, bytes(got, 0, 4));
      // 1.5f has the IEEE 754 bits 0x3FC00000.
      assertArrayEquals(reversed ? new byte[] { 0, 0, (byte) 0xC0, 0x3F } : new byte[] { 0x3F, (byte) 0xC0, 0, 0 },
                        bytes(got, 4, 4));
      // -123 is packed decimal: the digits 1, 2, 3 followed by the sign nibble D give 0x12 0x3D
      // before any byte swap.
      assertArrayEquals(reversed ? new byte[] { 0x3D, 0x12 } : new byte[] { 0x12, 0x3D }, bytes(got, 8, 2));
      got.seek(0);
      assertEquals(0x01020304, got.readInt4());
      assertEquals(1.5f, got.readFloat());
      assertEquals(-123, got.readDecimal2());
      assertEquals(-2, got.readShort());
      assertEquals(-3L, got.readInt8());
      assertEquals(-0.25, got.readDouble());
      assertEquals('A', got.readChar());
      assertEquals(-1234567, got.readDecimal4());
      assertEquals(123456789012345L, got.readDecimal8());
      // After every value has been read, no data is left, so the remaining length is 0.
      assertEquals(0, got.getDataLength());
    }
  }

  @Test
  void textFollowsTheCharacterSet() throws Exception
  {
    MQMessage msg = new MQMessage();
    msg.characterSet = 500;
    msg.writeString("Hello");
    msg.writeUTF("caf\u00e9");
    msg.writeBytes("one\r\n");
    MQMessage got = roundTrip(msg);
    assertEquals((byte) 0xC8, bytes(got, 0, 1)[0]); // 'H' in EBCDIC
    assertEquals("Hello", got.readString(5));
    assertEquals("caf\u00e9", got.readUTF());

    // Switching the character set changes how the rest of the message is read. readLine drops the
    // CR LF, and the second readLine finds the end and returns null.
    got.characterSet = 819;
    assertEquals("one", got.readLine());
    assertNull(got.readLine());

    got.characterSet = 1;
    // Character set 1 has no Java charset, so writing text fails with
    // UnsupportedEncodingException.
    assertThrows(UnsupportedEncodingException.class, () -> got.writeString("x"));
  }

  @Test
  void objectsLengthsAndSeek() throws Exception
  {
    Hashtable table = new Hashtable();
    table.put("key", "value");
    MQMessage msg = new MQMessage();
    msg.writeObject(table);
    msg.writeInt(42);
    int length = msg.getMessageLength();
    // Each write moves the data offset to the end of what has been written, so it equals the
    // length.
    assertEquals(length, msg.getDataOffset());

    MQMessage got = roundTrip(msg);
    assertEquals(length, got.getTotalMessageLength());
    assertEquals(length, got.getDataLength());
    assertEquals(table, got.readObject());
    assertEquals(42, got.readInt());
    assertThrows(EOFException.class, () -> got.readInt());
    // Reading past the end and seeking past the end both throw EOFException.
    assertThrows(EOFException.class, () -> got.seek(length + 1));

    got.setDataOffset(length - 4);
    got.writeInt(7); // overwrites in place
    got.seek(length - 4);
    assertEquals(7, got.readInt());
    // Shrinks the message to its first 4 bytes.
    got.resizeBuffer(4);
    assertEquals(4, got.getMessageLength());
    got.clearMessage();
    assertEquals(0, got.getMessageLength());
  }

  @Test
  void onlyVersionsOneAndTwoAreTaken() throws Exception
  {
    MQMessage msg = new MQMessage();
    assertEquals(1, msg.getVersion());
    msg.setVersion(2);
    assertEquals(2, msg.getVersion());
    // Version 3 is refused with 2026 and the version stays at 2.
    assertEquals(2026, assertThrows(MQException.class, () -> msg.setVersion(3)).reasonCode);
    assertEquals(2, msg.getVersion());
    MQMD md = new MQMD(); // a descriptor without a message
    md.setVersion(2);
    assertEquals(2, md.getVersion());
  }
}
