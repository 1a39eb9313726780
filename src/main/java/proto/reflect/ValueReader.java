/*
 * Declares a reader of typed values, from primitives and strings to codec-decoded objects, plus a
 * frozen check, size computation, and factories for an accessor or reader bound to a message.
 */
package proto.reflect;

import codec.Codec;

import messages.Message;

public interface ValueReader
{
    boolean isFrozen();

    int computeSize(Message message);

    byte getByteValue();

    char getCharValue();

    short getShortValue();

    int getIntValue();

    long getLongValue();

    float getFloatValue();

    double getDoubleValue();

    boolean getBooleanValue();

    String getStringValue();

    Object getObjectValue(Codec fieldSchema);

    FieldAccessor newAccessor(Message object);

    ValueReader newInstance(Message object);
}
