package codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime for reflection; with defaults to Codec itself.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UsesAdapter {
    Class<?> with() default Codec.class;
}
