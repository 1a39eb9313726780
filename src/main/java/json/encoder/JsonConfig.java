package json.encoder;

import encoders.ObjectEncoder;

import encoderconfig.EncoderConfig;

import java.util.Date;
import java.util.HashMap;

/**
 * Encoder configuration holding the registered object and value encoders and the fallback
 * encoder.
 */
public final class JsonConfig implements EncoderConfig {

  /**
   * Kind 0 throws for every value, so this instance only rejects types.
   */
  public static final MapEntryEncoder FALLBACK_ENCODER = new MapEntryEncoder(0);
  public static final ValueEncoder STRING_ENCODER = new ValueEncoder(0);
  public static final ValueEncoder BOOLEAN_ENCODER = new ValueEncoder(1);
  public static final DateEncoder DATE_ENCODER = new DateEncoder();


  public final HashMap objectEncoders = new HashMap();
  public final HashMap valueEncoders = new HashMap();
  public final MapEntryEncoder fallbackEncoder = FALLBACK_ENCODER;

  public boolean configured = false;

  /**
   * Each built-in type goes into valueEncoders and is removed from objectEncoders, so a class is
   * never registered in both maps.
   */
  public JsonConfig() {
    valueEncoders.put(String.class, STRING_ENCODER);
    objectEncoders.remove(String.class);

    valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
    objectEncoders.remove(Boolean.class);

    valueEncoders.put(Date.class, DATE_ENCODER);
    objectEncoders.remove(Date.class);
  }

  /** Registers an object encoder for the given class, replacing any value encoder for it. */
  public final EncoderConfig registerEncoder(Class clazz, ObjectEncoder objectEncoder) {
    // The encoding context checks objectEncoders before valueEncoders; removing the value encoder
    // also keeps the two maps disjoint.
    objectEncoders.put(clazz, objectEncoder);
    valueEncoders.remove(clazz);
    return this;
  }
}
