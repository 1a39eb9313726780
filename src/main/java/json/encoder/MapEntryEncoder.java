package json.encoder;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import protobuf.MapEntryFields;

import java.io.IOException;
import java.util.Map;

/**
 * {@link ObjectEncoder} that either rejects a type with no registered encoder (kind 0) or writes a
 * {@link Map.Entry} as its {@link MapEntryFields} key and value fields (kind 1).
 */
public final class MapEntryEncoder implements ObjectEncoder {
  public final int kind;

  public MapEntryEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Any kind other than 1 rejects the value. The message calls getClass on the value, so a null
    // value throws NullPointerException instead of EncodingException.
    switch (kind) {
      case 0:
        throw new EncodingException(
            "Couldn't find encoder for type " + value.getClass().getCanonicalName());
      case 1:
        {
          // Kind 1 needs a Map.Entry value and an ObjectEncoderContext; anything else fails these
          // casts with ClassCastException.
          Map.Entry entry = (Map.Entry) value;
          ObjectEncoderContext ctx = (ObjectEncoderContext) context;
          ctx.add(MapEntryFields.KEY, entry.getKey());
          ctx.add(MapEntryFields.VALUE, entry.getValue());
          return;
        }
      default:
        throw new EncodingException(
            "Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
  }
}
