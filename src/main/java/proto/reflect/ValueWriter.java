/*
 * Declares a value writer tied to a Schema: one write method for each primitive, for strings, for
 * a message at an offset and for a codec-encoded object, plus writeEnd, and factories returning a
 * MessageMerger or another writer for a given message.
 */
package proto.reflect;

import codec.Codec;

import messages.Message;

import v4.Schema;

public interface ValueWriter
{
    Schema getSchema();

    void writeEnd();

    void writeByte(byte value);

    void writeChar(char value);

    void writeShort(short value);

    void writeInt(int value);

    void writeLong(long value);

    void writeFloat(float value);

    void writeDouble(double value);

    void writeBoolean(boolean value);

    void writeString(String value);

    void writeMessage(Message value, int offset);

    MessageMerger newReader(Message value);


    void writeObject(Codec fieldCodec, Object fieldValue);

    ValueWriter newWriter(Message object);
}
