/*
 * Writes objects as JSON through an Android JsonWriter wrapped around the given writer.
 * encodeValue picks a path by runtime type: null, numbers, arrays, collections and string-keyed
 * maps are written directly, recursing into their elements. Any other object goes first to a
 * registered object encoder inside a JSON object, then to a registered value encoder, then to its
 * enum name, and last to the fallback encoder. Object encoders call back into add, which names a
 * field and recurses through encodeField, and value encoders call back into value.
 */
package json.encoder;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.PrimitiveEncoder;
import encoders.ValueEncoderContext;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonObjectEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
  public final HashMap objectEncoders;

  public final HashMap valueEncoders;
  public final MapEntryEncoder fallbackEncoder;
  /**
   * When true, a null field is left out entirely, name included; when false it is written as a
   * named JSON null.
   */
  public final boolean ignoreNullValues;

  public final JsonWriter writer;

  public final boolean open = true;

  public JsonObjectEncoderContext(
      BufferedWriter writer,
      HashMap objectEncoders,
      HashMap valueEncoders,
      MapEntryEncoder fallbackEncoder,
      boolean ignoreNullValues) {
    this.writer = new JsonWriter(writer);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNullValues = ignoreNullValues;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    // The field descriptor's name becomes the JSON key, and the long is written as a JSON number.
    String name = field.name;
    checkOpen();
    writer.name(name);
    checkOpen();
    writer.value(value);
    return this;
  }

  @Override
  public final ValueEncoderContext value(String value) throws IOException {
    checkOpen();
    writer.value(value);
    return this;
  }

  @Override
  public final ValueEncoderContext value(boolean value) throws IOException {
    checkOpen();
    writer.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
    encodeField(obj, field.name);
    return this;
  }

  /**
   * Encodes a given object to the enclosed Writer using registered {@link #objectEncoders} and
   * {@link #valueEncoders}
   */
  public final JsonObjectEncoderContext encodeValue(Object obj) {
    try {
      if (obj == null) {
        writer.nullValue();
        return this;
      }

      // Boxed numbers are handled before the array and map checks and go straight to JsonWriter as
      // numbers.
      if (obj instanceof Number) {
        writer.value((Number) obj);
        return this;
      }

      // handles all array types.
      if (obj.getClass().isArray()) {
        if (obj instanceof byte[]) {
          // byte arrays are written as a Base64 string
          checkOpen();
          // NO_WRAP keeps the Base64 text on one line, so the JSON string holds no line breaks.
          writer.value(Base64.encodeToString((byte[]) obj, Base64.NO_WRAP));
        } else {
          // other arrays are written as JSON arrays
          writer.beginArray();
          if (obj instanceof int[]) {
            for (int i : (int[]) obj) {
              writer.value(i);
            }
          } else if (obj instanceof long[]) {
            for (long i : (long[]) obj) {
              checkOpen();
              writer.value(i);
            }
          } else if (obj instanceof double[]) {
            for (double i : (double[]) obj) {
              writer.value(i);
            }
          } else if (obj instanceof boolean[]) {
            for (boolean i : (boolean[]) obj) {
              writer.value(i);
            }
          } else if (obj instanceof Number[]) {
            // Each element goes back through encodeValue, so a null entry becomes a JSON null.
            for (Number number : (Number[]) obj) {
              encodeValue(number);
            }
          } else {
            // Elements recurse through encodeValue, so nested arrays, maps and encoded objects
            // work inside an array.
            for (Object o : (Object[]) obj) {
              encodeValue(o);
            }
          }
          writer.endArray();
        }
      } else if (obj instanceof Collection) {
        writer.beginArray();
        for (Object object : (Collection<?>) obj) {
          encodeValue(object);
        }
        writer.endArray();
      } else if (obj instanceof Map) {
        writer.beginObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
          Object key = entry.getKey();
          try {
            // A key that is not a String fails the cast, and the ClassCastException becomes an
            // EncodingException naming the key and its type.
            encodeField(entry.getValue(), (String) key);
          } catch (ClassCastException e) {
            throw new EncodingException(
                String.format(
                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                    key, key.getClass()),
                e);
          }
        }
        writer.endObject();
      } else {
        // Terminal cases, find encoder to use
        Class clazz = obj.getClass();
        // The lookup uses the exact runtime class, so a subclass does not pick up an encoder
        // registered for its parent.
        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(clazz);
        if (encoder != null) {
          // The encoder writes only fields through add; the braces around them are written here.
          writer.beginObject();
          encoder.encode(obj, this);
          writer.endObject();
        } else {
          PrimitiveEncoder primitiveEncoder = (PrimitiveEncoder) valueEncoders.get(obj.getClass());
          if (primitiveEncoder != null) {
            primitiveEncoder.encode(obj, this);
          } else if (obj instanceof Enum) {
            String name = ((Enum<?>) obj).name();
            checkOpen();
            writer.value(name);
          } else {
            writer.beginObject();
            fallbackEncoder.encode(obj, this);
            // the fallback encoder is expected to throw before this point
            throw null;
          }
        }
      }
      return this;
    } catch (Throwable thrown) {
      // Every throwable, IOException included, is rethrown unchanged even though encodeValue
      // declares none.
      throw rethrow(thrown);
    }
  }

  public final JsonObjectEncoderContext encodeField(Object obj, String name) throws IOException {
    // With ignoreNullValues set, a null value writes nothing, not even the field name.
    if (ignoreNullValues) {
      if (obj != null) {
        checkOpen();
        writer.name(name);
        encodeValue(obj);
      }
    } else {
      checkOpen();
      writer.name(name);
      if (obj == null) {
        writer.nullValue();
      } else {
        encodeValue(obj);
      }
    }
    return this;
  }

  public final void checkOpen() {
    if (!open) {
      throw new IllegalStateException(
          "Parent context used since this context was created."
              + " Cannot use this context anymore.");
    }
  }

  /** Rethrows any throwable, checked or not, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as it is; the RuntimeException
    // return type only lets callers write throw rethrow(...) to end a branch.
    throw (T) thrown;
  }
}
