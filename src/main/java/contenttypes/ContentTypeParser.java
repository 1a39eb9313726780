package contenttypes;

import httpclient.ContentType;

import okhttp3.MediaType;

/** OkHttp's MediaType.get: throws IllegalArgumentException on a malformed type. */
public final class ContentTypeParser {
    private ContentTypeParser() {
    }

    public static ContentType parse(String type) {
        return new ContentType(MediaType.get(type));
    }
}
