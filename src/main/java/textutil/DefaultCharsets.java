package textutil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Kotlin's Charsets under the name the code uses. */
public final class DefaultCharsets {
    private DefaultCharsets() {
    }

    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
