/*
 * Codec for the JSON null value. Its descriptor carries the JsonNull serial name with NULL_KIND
 * and no elements. deserialize returns the shared JsonNull.INSTANCE, and serialize calls writeEnd
 * on the JSON writer.
 */
package app.json.serializers;

import codec.Codec;
import proto.reflect.ValueReader;
import proto.reflect.ValueWriter;
import kotlinx.serialization.json.JsonNull;

/**
 * A serializer for {@link JsonNull}.
 */
public final class JsonNullSerializer implements Codec {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    public static final descriptors.BuiltDescriptor descriptor = builders.Streams.buildDescriptor(
            "kotlinx.serialization.json.JsonNull", descriptors.SpecialKinds.NULL_KIND, new descriptors.Descriptor[0]);
    @Override
    public final descriptors.Descriptor getDescriptor() {
        return descriptor;
    }
    @Override
    public final Object deserialize(ValueReader valueReader) {
        jsonutil.Coroutines.requireJsonReader(valueReader);

        // A reader that reports isFrozen fails with JsonFormatException; otherwise the shared
        // JsonNull.INSTANCE is returned.
        if (valueReader.isFrozen()) throw new errors.JsonFormatException("Expected 'null' literal");

        return JsonNull.INSTANCE;
    }
    @Override
    public final void serialize(ValueWriter valueWriter, Object obj) {
        // Only JsonNull values are accepted; any other object fails the cast with
        // ClassCastException.
        intrinsics.Intrinsics.checkNotNullParameter((JsonNull) obj, "value");
        jsonutil.Coroutines.requireJsonWriter(valueWriter);

        valueWriter.writeEnd();
    }
}
