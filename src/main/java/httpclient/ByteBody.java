/*
 * Sends the first length bytes of the held array as a request body under the given content type.
 */
package httpclient;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;

/** OkHttp's RequestBody of a byte array (RequestBody.create) under the name the support chat uses. */
public final class ByteBody extends RequestBody {
    /**
     * Null here means the body declares no media type.
     */
    private final ContentType contentType;
    private final int length;
    private final byte[] bytes;

    /**
     * length must not exceed bytes.length; the array is kept as passed, so later changes to it
     * reach the written body.
     */
    public ByteBody(ContentType contentType, int length, byte[] bytes) {
        this.contentType = contentType;
        this.length = length;
        this.bytes = bytes;
    }

    @Override
    public MediaType contentType() {
        return contentType == null ? null : contentType.mediaType;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes, 0, length);
    }
}
