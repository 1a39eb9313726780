/*
 * Codec for JSON objects that works through a map codec of string keys to JSON elements, obtained
 * from d_2.d. Reading wraps the decoded Map in c_2, and writing passes the c_2 value straight to a
 * codec obtained the same way.
 */
package app.json.serializers;

import codec.Codec;
import builtins.StringCodec;
import proto.reflect.ValueReader;
import proto.reflect.ValueWriter;

import java.util.Map;

public final class JsonObjectSerializer implements Codec {

    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    /**
     * Shared with JsonObjectDescriptor.INSTANCE, so the codec and the descriptor report the same
     * element layout.
     */
    public static final JsonObjectDescriptor descriptor = JsonObjectDescriptor.INSTANCE;

    @Override
    public final descriptors.Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueReader valueReader) {
        jsonutil.Coroutines.requireJsonReader(valueReader);
        return new kotlinx.serialization.json.c_2(
                (Map)androidx.leanback.transition.d_2.d(StringCodec.INSTANCE, JsonElementSerializer.INSTANCE)
                    .deserialize(valueReader));
    }

    @Override
    public final void serialize(ValueWriter valueWriter, Object obj) {
        kotlinx.serialization.json.c_2 value = (kotlinx.serialization.json.c_2) obj;
        // A non-c_2 object fails the cast; a null value passes the cast and then fails this check.
        intrinsics.Intrinsics.checkNotNullParameter(value, "value");
        jsonutil.Coroutines.requireJsonWriter(valueWriter);
        androidx.leanback.transition.d_2.d(StringCodec.INSTANCE, JsonElementSerializer.INSTANCE)
                .serialize(valueWriter, value);
    }

}
