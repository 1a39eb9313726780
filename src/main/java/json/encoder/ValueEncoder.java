package json.encoder;

import encoders.PrimitiveEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * {@link PrimitiveEncoder} that writes a String value (kind 0) or a Boolean value (any other kind).
 */
public final class ValueEncoder implements PrimitiveEncoder {
  public final int kind;

  public ValueEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object value, Object writer) throws IOException {
    // The value must match the kind, or the cast throws ClassCastException.
    switch (kind) {
      case 0:
        ((ValueEncoderContext) writer).value((String) value);
        return;
      // Every kind other than 0 treats the value as a Boolean.
      default:
        ((ValueEncoderContext) writer).value((Boolean) value);
        return;
    }
  }
}
