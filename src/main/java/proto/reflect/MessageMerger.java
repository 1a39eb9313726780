/*
 * Declares clearing, initialization checks and per-field merging of a codec-typed value into a
 * Message.
 */
package proto.reflect;

import codec.Codec;

import messages.Message;

public interface MessageMerger
{
    void clearFields(Message message);

    boolean isInitialized(Message message);

    void mergeField(Message message, int fieldNumber, Codec fieldSchema, Object fieldValue);
}
