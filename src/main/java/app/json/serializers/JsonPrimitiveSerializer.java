/*
 * Codec for JSON primitives. Reading takes the next whole element from a JSON reader and keeps it
 * only if it is a d_2. Writing sends JsonNull to JsonNullSerializer and any other value to
 * FetchMovieCoroutine.INSTANCE as a JsonLiteral.
 */
package app.json.serializers;

import codec.Codec;
import proto.reflect.ValueReader;
import proto.reflect.ValueWriter;
import kotlinx.serialization.json.JsonNull;

/**
 * A serializer for {@link JsonPrimitive}.
 */
public final class JsonPrimitiveSerializer implements Codec {
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    public static final descriptors.BuiltDescriptor descriptor = builders.Streams.buildDescriptor(
            "kotlinx.serialization.json.JsonPrimitive", descriptors.PrimitiveKinds.PRIMITIVE,
            new descriptors.Descriptor[0]);
    @Override
    public final descriptors.Descriptor getDescriptor() {
        return descriptor;
    }
    @Override
    public final Object deserialize(ValueReader valueReader) {
        kotlinx.serialization.json.b_2 element = jsonutil.Coroutines.requireJsonReader(valueReader).readElement();
        if (element instanceof kotlinx.serialization.json.d_2) {
            return (kotlinx.serialization.json.d_2) element;
        }
        // Any element that is not a d_2 fails with a decoding error at offset -1, naming the
        // element's class and carrying its text.
        throw errors.JsonErrors.decodingError(-1, "Unexpected JSON element, expected JsonPrimitive, had "
                + intrinsics.Reflection.kotlinClassOf(element.getClass()), element.toString());
    }
    @Override
    public final void serialize(ValueWriter valueWriter, Object obj) {
        kotlinx.serialization.json.d_2 value = (kotlinx.serialization.json.d_2) obj;
        intrinsics.Intrinsics.checkNotNullParameter(value, "value");

        jsonutil.Coroutines.requireJsonWriter(valueWriter);

        // JsonNull goes to its own codec. Every other d_2 must be a JsonLiteral, or the cast below
        // throws ClassCastException.
        if (value instanceof JsonNull) {
            valueWriter.writeObject(JsonNullSerializer.INSTANCE, JsonNull.INSTANCE);
        } else {
            valueWriter.writeObject(FetchMovieCoroutine.INSTANCE, (JsonLiteral) value);
        }
    }
}
