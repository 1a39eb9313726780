/*
 * Declares reflective access to a message's fields for a schema: clearing, size computation,
 * presence checks, and typed reads of a field by number, some from a Message and some from a
 * Reader. The object and list reads also take a Codec and a value.
 */
package proto.reflect;

import codec.Codec;

import messages.Message;

import readers.Reader;

import v4.Schema;

public interface FieldAccessor
{
    Schema getSchema();

    void clearMessage(Message message);

    int computeSize(Message message);

    boolean hasField(Message message, int fieldNumber);

    byte readByteField(Reader reader, int number);

    char readCharField(Reader reader, int number);

    short readShortField(Reader reader, int number);

    int readIntField(Message message, int number);

    long readLongField(Message message, int number);

    float readFloatField(Reader reader, int number);

    double readDoubleField(Message message, int number);

    String readStringField(Message message, int number);

    Object readObjectField(Message message, int number, Codec codec, Object value);

    ValueReader readMessageField(Reader reader, int number);

    Object readObjectList(Message message, int number, Codec codec, Object value);
}
