/*
 * Stand-in for the maker's base class com.ibm.mq.MQMessage, which cannot be had here: the message
 * data and a cursor. Writes go at the cursor, overwriting or extending the data; reads come from
 * it. Numbers follow the encoding (integers encoding & 0x0F, packed decimals & 0xF0, floats &
 * 0xF00: 1 normal, 2 reversed byte order) and text the character set.
 */
package com.ibm.mq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class MQMessage extends MQMD
{
  private byte[] data = new byte[0];
  private int cursor = 0;
  private int totalLength = -1; // the length on the queue at the last get

  // Copies the descriptor and the data of another message; the cursor goes to the start
  void copyFrom(MQMessage msg)
  { super.copyFrom(msg);
    data = (byte[]) msg.data.clone();
    cursor = 0;
    totalLength = data.length;
  }

  public int getTotalMessageLength()
  { return totalLength < 0 ? data.length : totalLength; }

  public int getMessageLength()
  { return data.length; }

  public int getDataLength()
  { return data.length - cursor; }

  public int getDataOffset()
  { return cursor; }

  public void seek(int offset) throws EOFException
  { if (offset > data.length)
      throw new EOFException();
    cursor = offset;
  }

  public void clearMessage()
  { data = new byte[0];
    cursor = 0;
  }

  // Drops the data past newSize
  public void resizeBuffer(int newSize)
  { if (newSize < data.length)
    { byte[] kept = new byte[newSize];
      // Only a smaller size does anything in this stub; a size at or above the data length leaves
      // the data and cursor as they are, whereas in the IBM class resizeBuffer is also a hint that
      // sizes the buffer for later gets.
      System.arraycopy(data, 0, kept, 0, newSize);
      data = kept;
      cursor = Math.min(cursor, newSize);
    }
  }

  /* Raw bytes */

  public void write(byte[] b, int off, int len)
  { if (cursor + len > data.length)
    { byte[] grown = new byte[cursor + len];
      System.arraycopy(data, 0, grown, 0, data.length);
      data = grown;
    }
    System.arraycopy(b, off, data, cursor, len);
    cursor += len;
  }

  public void write(byte[] b)
  { write(b, 0, b.length); }

  public void write(int b)
  { write(new byte[] { (byte) b }); }

  public void readFully(byte[] b, int off, int len) throws EOFException
  { if (cursor + len > data.length)
      throw new EOFException();
    System.arraycopy(data, cursor, b, off, len);
    cursor += len;
  }

  public void readFully(byte[] b) throws EOFException
  { readFully(b, 0, b.length); }

  public int skipBytes(int n)
  { int skipped = Math.max(0, Math.min(n, data.length - cursor));
    cursor += skipped;
    return skipped;
  }

  /* Numbers */

  // Whether the encoding reverses the byte order of the kind of number that mask selects
  private boolean reversed(int mask) throws IOException
  { int order = (encoding & mask) / (mask & -mask);
    if (order != 1 && order != 2)
      throw new IOException("Unsupported encoding " + encoding);
    return order == 2;
  }

  private void writeNumber(long value, int size, boolean reversed)
  { byte[] b = new byte[size];
    for (int i = 0; i < size; i++)
      b[reversed ? i : size - 1 - i] = (byte) (value >>> (8 * i));
    write(b);
  }

  private long readNumber(int size, boolean reversed) throws EOFException
  { byte[] b = new byte[size];
    readFully(b);
    long value = 0;
    for (int i = 0; i < size; i++)
      value = (value << 8) | (b[reversed ? size - 1 - i : i] & 0xFF);
    return value;
  }

  // Packed decimal: a digit a nibble, the last nibble the sign, C plus and D minus
  private void writeDecimal(long value, int size) throws IOException
  { long packed = value < 0 ? 0xD : 0xC;
    long digits = Math.abs(value);
    for (int shift = 4; shift < size * 8; shift += 4, digits /= 10)
      packed |= (digits % 10) << shift;
    writeNumber(packed, size, reversed(0xF0));
  }

  private long readDecimal(int size) throws IOException
  { long packed = readNumber(size, reversed(0xF0));
    long value = 0;
    for (int shift = size * 8 - 4; shift >= 4; shift -= 4)
      value = value * 10 + ((packed >>> shift) & 0xF);
    return (packed & 0xF) == 0xD ? -value : value;
  }

  public boolean readBoolean() throws EOFException
  { return readNumber(1, false) != 0; }

  public byte readByte() throws EOFException
  { return (byte) readNumber(1, false); }

  public int readUnsignedByte() throws EOFException
  { return (int) readNumber(1, false); }

  public char readChar() throws IOException
  { return (char) readNumber(2, reversed(0x0F)); }

  public short readShort() throws IOException
  { return (short) readNumber(2, reversed(0x0F)); }

  public short readInt2() throws IOException
  { return readShort(); }

  public int readUnsignedShort() throws IOException
  { return (int) readNumber(2, reversed(0x0F)); }

  public int readUInt2() throws IOException
  { return readUnsignedShort(); }

  public int readInt() throws IOException
  { return (int) readNumber(4, reversed(0x0F)); }

  public int readInt4() throws IOException
  { return readInt(); }

  public long readLong() throws IOException
  { return readNumber(8, reversed(0x0F)); }

  public long readInt8() throws IOException
  { return readLong(); }

  public float readFloat() throws IOException
  { return Float.intBitsToFloat((int) readNumber(4, reversed(0xF00))); }

  public double readDouble() throws IOException
  { return Double.longBitsToDouble(readNumber(8, reversed(0xF00))); }

  public short readDecimal2() throws IOException
  { return (short) readDecimal(2); }

  public int readDecimal4() throws IOException
  { return (int) readDecimal(4); }

  public long readDecimal8() throws IOException
  { return readDecimal(8); }

  public void writeBoolean(boolean b)
  { write(b ? 1 : 0); }

  public void writeByte(int b)
  { write(b); }

  public void writeChar(int c) throws IOException
  { writeNumber(c, 2, reversed(0x0F)); }

  public void writeChars(String s) throws IOException
  { for (int i = 0; i < s.length(); i++)
      writeChar(s.charAt(i));
  }

  public void writeShort(int s) throws IOException
  { writeNumber(s, 2, reversed(0x0F)); }

  public void writeInt2(int s) throws IOException
  { writeShort(s); }

  public void writeInt(int i) throws IOException
  { writeNumber(i, 4, reversed(0x0F)); }

  public void writeInt4(int i) throws IOException
  { writeInt(i); }

  public void writeLong(long l) throws IOException
  { writeNumber(l, 8, reversed(0x0F)); }

  public void writeInt8(long l) throws IOException
  { writeLong(l); }

  public void writeFloat(float f) throws IOException
  { writeNumber(Float.floatToIntBits(f), 4, reversed(0xF00)); }

  public void writeDouble(double d) throws IOException
  { writeNumber(Double.doubleToLongBits(d), 8, reversed(0xF00)); }

  public void writeDecimal2(short d) throws IOException
  { writeDecimal(d, 2); }

  public void writeDecimal4(int d) throws IOException
  { writeDecimal(d, 4); }

  public void writeDecimal8(long d) throws IOException
  { writeDecimal(d, 8); }

  /* Text */

  // The Java name of the character set
  private String charsetName()
  { if (characterSet == 0 || characterSet == 1208)
      return "UTF8";
    if (characterSet == 819)
      return "ISO8859_1";
    return (characterSet < 100 ? "Cp0" : "Cp") + characterSet;
  }

  public void writeString(String s) throws IOException
  { write(s.getBytes(charsetName())); }

  // Reads length characters
  public String readString(int length) throws IOException
  { String rest = new String(data, cursor, data.length - cursor, charsetName());
    if (rest.length() < length)
      throw new EOFException();
    String s = rest.substring(0, length);
    cursor += s.getBytes(charsetName()).length;
    return s;
  }

  // Reads up to a line end, \n, \r or \r\n; null at the end of the data
  public String readLine() throws IOException
  { if (cursor >= data.length)
      return null;
    int end = cursor;
    while (end < data.length && data[end] != '\n' && data[end] != '\r')
      end++;
    String line = new String(data, cursor, end - cursor, charsetName());
    cursor = end;
    if (cursor < data.length && data[cursor++] == '\r' && cursor < data.length && data[cursor] == '\n')
      cursor++;
    return line;
  }

  // Writes the low byte of each character
  public void writeBytes(String s)
  { byte[] b = new byte[s.length()];
    s.getBytes(0, s.length(), b, 0);
    write(b);
  }

  public void writeUTF(String s) throws IOException
  { ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new DataOutputStream(bytes).writeUTF(s);
    write(bytes.toByteArray());
  }

  public String readUTF() throws IOException
  { ByteArrayInputStream rest = new ByteArrayInputStream(data, cursor, data.length - cursor);
    String s = new DataInputStream(rest).readUTF();
    cursor = data.length - rest.available();
    return s;
  }

  /* Objects, by Java serialization */

  public void writeObject(Object o) throws IOException
  { ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(o);
    out.flush();
    write(bytes.toByteArray());
  }

  public Object readObject() throws ClassNotFoundException, IOException
  { ByteArrayInputStream rest = new ByteArrayInputStream(data, cursor, data.length - cursor);
    Object o = new ObjectInputStream(rest).readObject();
    cursor = data.length - rest.available();
    return o;
  }
}
