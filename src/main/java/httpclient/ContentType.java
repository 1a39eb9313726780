package httpclient;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import okhttp3.MediaType;

/** OkHttp's MediaType (a final class) under the name the support chat uses. */
public final class ContentType {
    /** OkHttp's type/subtype pattern. */
    public static final Pattern PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public final MediaType mediaType;

    public ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public Charset charset(Charset defaultValue) {
        return mediaType.charset(defaultValue);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
