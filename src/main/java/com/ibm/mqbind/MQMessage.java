/*
 * Adds a message body to the MQMD descriptor fields by forwarding DataInput, DataOutput and
 * further typed reads and writes to a base com.ibm.mq.MQMessage. The same base object serves as
 * baseMQMD, so the inherited field sync moves descriptor values into and out of this message.
 * Reads and writes of multi-byte or text values first push encoding and characterSet, so setting
 * those public fields changes how the next call encodes or decodes. MQQueue pushes all fields
 * before a put or get and pulls them back afterwards through readFromBase(baseValue).
 */
package com.ibm.mqbind;

import com.ibm.mqservices.Trace;

/*==========================================================================
 *
 * Java wrapper around com.ibm.mq.MQMessage.
 *
 * Implements the java.io.DataInput and java.io.DataOutput interfaces by
 * delegating to the base message. Reads and writes whose result depends on
 * encoding or character set first pass those two fields down.
 *
 * Inheritance hierarchy:: MQMD, DataInput, DataOutput
 *
 *==========================================================================*/
public class MQMessage extends MQMD implements java.io.DataInput, java.io.DataOutput
{
  private static final String sccsid =
      "@(#) lib/wmq/java/com/ibm/mqbind/MQMessage.java, java, p000, p000-L991006  99/09/24 15:29:44";
  private static final String copyright_notice =
      "Licensed Materials - Property of IBM " +
      "5648-C60 " +
      "(c) Copyright IBM Corp. 1997, 1999 " +
      "   All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Same object as baseMQMD. Both are set together in the constructor and in
   * readFromBase(baseValue), and they must stay together, or the descriptor fields and the body
   * would sync with different messages.
   */
  com.ibm.mq.MQMessage baseMQMessage;

  // Up the stack
  void writeToBase()
  { super.writeToBase();
  }
  /**
   * Like writeToBase above, these overrides only delegate to MQMD, so the field sync is the
   * inherited one.
   */
  void writeToBase_min()
  { super.writeToBase_min();
  }
  void readFromBase()
  { super.readFromBase();
  }
  void readFromBase_min()
  { super.readFromBase_min();
  }

  // Re-binds to a base message and refreshes the fields
  void readFromBase(com.ibm.mq.MQMessage baseValue)
  { baseMQMessage = baseValue;
    // Both references are repointed before the pull, so the pull reads from the object the queue
    // call used; MQQueue passes in the message it handed to the base get or put.
    baseMQMD = baseValue;
    this.readFromBase();
  }
   
  // Public methods and fields
  public MQMessage()
  { Trace.entry(this, "MQMessage constructor");
    Trace.trace(2, this, "@(#) lib/wmq/java/com/ibm/mqbind/MQMessage.java, java, p000, p000-L991006  99/09/24 15:29:44");
    // Shares this package's log writer with the base exception class before the base message is
    // created.
    com.ibm.mq.MQException.log = MQException.log;
    this.baseMQMessage = new com.ibm.mq.MQMessage();
    // Replaces the descriptor that the MQMD constructor created, so the descriptor fields now sync
    // with the message itself.
    baseMQMD = this.baseMQMessage;
    Trace.exit(this, "MQMessage constructor");
  }

  /* ----------------------------------------------------------- */
  /*                                                             */
  /* Standard methods                                            */
  /*                                                             */
  /* ----------------------------------------------------------- */

  public int getTotalMessageLength()
  { return baseMQMessage.getTotalMessageLength(); }

  public int getMessageLength() throws java.io.IOException
  { return baseMQMessage.getMessageLength(); }

  public int getDataLength() throws java.io.IOException
  { return baseMQMessage.getDataLength(); }

  public void seek(int offset) throws java.io.IOException
  { baseMQMessage.seek(offset); }

  /**
   * Makes the same base call as seek, so setDataOffset(n) and seek(n) move the position
   * identically.
   */
  public void setDataOffset(int offset) throws java.io.IOException
  { baseMQMessage.seek(offset); }

  public int getDataOffset() throws java.io.IOException
  { return baseMQMessage.getDataOffset(); }

  public void clearMessage() throws java.io.IOException
  { baseMQMessage.clearMessage(); }

  public void resizeBuffer(int newSize) throws java.io.IOException
  { baseMQMessage.resizeBuffer(newSize); }

  /* ----------------------------------------------------------- */
  /*                                                             */
  /* Read methods                                                */
  /*                                                             */
  /* ----------------------------------------------------------- */

  public boolean readBoolean() throws java.io.IOException, java.io.EOFException
  { return baseMQMessage.readBoolean(); }
  public byte readByte() throws java.io.IOException, java.io.EOFException
  { return baseMQMessage.readByte(); }
  /**
   * Pushes encoding and characterSet before the base read, so a field set since the last call is
   * used; for example, changing msg.encoding and then calling readInt passes the new value down
   * first. Single-byte and raw reads such as readBoolean, readByte and readFully skip this push.
   */
  public char readChar() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readChar();
  }
  public double readDouble() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readDouble();
  }
  public float readFloat() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readFloat();
  }
  /**
   * Raw bytes are read without any push.
   */
  public void readFully(byte[] b) throws java.io.IOException, java.io.EOFException
  { baseMQMessage.readFully(b); }
  public void readFully(byte[] b, int off, int len) throws java.io.IOException, java.io.EOFException
  { baseMQMessage.readFully(b, off, len); }
  public int readInt() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readInt();
  }
  public int readInt4() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readInt4();
  }
  /**
   * The example prints each message's text with this call, which pushes the same two fields first.
   */
  public String readLine() throws java.io.IOException
  { this.writeToBase_min();
    return baseMQMessage.readLine();
  }
  public long readLong() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readLong();
  }
  public long readInt8() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readInt8();
  }
  public short readShort() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readShort();
  }
  public short readInt2() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readInt2();
  }
  public String readUTF() throws java.io.IOException
  { return baseMQMessage.readUTF(); } // We don't write MQMD before UTF
  public int readUnsignedByte() throws java.io.IOException, java.io.EOFException
  { return baseMQMessage.readUnsignedByte(); }
  public int readUnsignedShort() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readUnsignedShort();
  }
  public int readUInt2() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readUInt2();
  }
  /**
   * Pushes both fields and then reads through the base; unlike writeString, it does not pull them
   * back afterwards.
   */
  public String readString(int length) throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readString(length);
  }
  /**
   * Each decimal read also pushes both fields first.
   */
  public short readDecimal2() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readDecimal2();
  }
  public int readDecimal4() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readDecimal4();
  }
  public long readDecimal8() throws java.io.IOException, java.io.EOFException
  { this.writeToBase_min();
    return baseMQMessage.readDecimal8();
  }
  public int skipBytes(int n) throws java.io.IOException, java.io.EOFException
  { return baseMQMessage.skipBytes(n); } // We don't write MQMD before skipBytes

  /* ----------------------------------------------------------- */
  /*                                                             */
  /* Object and raw byte methods                                 */
  /*                                                             */
  /* ----------------------------------------------------------- */

  public Object readObject
      ( /*void*/
      )
      throws java.lang.ClassNotFoundException
      , java.io.InvalidClassException
      , java.io.StreamCorruptedException
      , java.io.OptionalDataException
      , java.io.IOException
  { return baseMQMessage.readObject(); } // We don't write MQMD before readObject

  /**
   * The raw write methods pass bytes straight through and push neither field.
   */
  public void write
      ( int b
      )
      throws java.io.IOException
  { baseMQMessage.write(b);
  }

  public void write
      ( byte [] b
      )
      throws java.io.IOException
  { baseMQMessage.write(b);
  }

  public void write
      ( byte [] b
      , int Offset
      , int Length
      )
      throws java.io.IOException
  { baseMQMessage.write(b, Offset, Length);
  }

  /* ----------------------------------------------------------- */
  /*                                                             */
  /* Write methods                                               */
  /*                                                             */
  /* ----------------------------------------------------------- */

  public void writeBoolean(boolean b)
      throws java.io.IOException
  { baseMQMessage.writeBoolean(b);
  }

  public void writeByte(int b)
      throws java.io.IOException
  { baseMQMessage.writeByte(b);
  }

  /**
   * Pushes both fields, writes, then pulls them back, so any change the base makes to encoding or
   * characterSet shows in the wrapper; writeChars and writeString do the same, while the other
   * typed writes only push.
   */
  public void writeBytes(String s)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeBytes(s);
    this.readFromBase_min(); // They might have changed those too
  }

  /**
   * Push only: a change the base makes here is not pulled back until the next readFromBase or
   * string write.
   */
  public void writeChar(int c)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeChar(c);
  }

  public void writeChars(String s)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeChars(s);
    this.readFromBase_min(); // They might have changed those too
  }

  public void writeDouble(double d)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeDouble(d);
  }

  public void writeFloat(float f)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeFloat(f);
  }

  /**
   * Numeric writes push first, so an encoding field changed on the wrapper takes effect for this
   * write.
   */
  public void writeInt(int i)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeInt(i);
  }

  public void writeInt4(int i)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeInt4(i);
  }

  public void writeLong(long l)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeLong(l);
  }

  public void writeInt8(long l)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeInt8(l);
  }

  public void writeShort(int s)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeShort(s);
  }

  public void writeInt2(int s)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeInt2(s);
  }

  /**
   * Decimal writes push the same two fields.
   */
  public void writeDecimal2(short d)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeDecimal2(d);
  }

  public void writeDecimal4(int d)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeDecimal4(d);
  }

  public void writeDecimal8(long d)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeDecimal8(d);
  }

  public void writeUTF(String s)
      throws java.io.IOException
  { baseMQMessage.writeUTF(s); } // We don't write MQMD before the UTF

  /**
   * The example builds each message with this call; MQQueue.put then pushes all descriptor fields,
   * including the encoding and characterSet pulled back here.
   */
  public void writeString(String s)
      throws java.io.IOException
  { this.writeToBase_min();
    baseMQMessage.writeString(s);
    this.readFromBase_min(); // They might have changed those too
  }

  public void writeObject(Object o)
      throws java.io.IOException
  { baseMQMessage.writeObject(o); } // We don't write MQMD before writeObject
}
