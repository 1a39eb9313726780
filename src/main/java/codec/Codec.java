/*
 * Contract that pairs writing and reading a value with the descriptor of its serial form.
 */
package codec;

import descriptors.SerialDescriptor;
import proto.reflect.ValueReader;
import proto.reflect.ValueWriter;

public interface Codec {
    void serialize(ValueWriter writer, Object value);

    Object deserialize(ValueReader reader);

    SerialDescriptor getDescriptor();
}
