/*
 * OkHttp request body over an in-memory byte array: it declares the array's length and writes the
 * array in chunks of at most 8192 bytes, reporting the running total to the chat callback after
 * each chunk.
 */
package supportchat;

import httpclient.ContentType;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A file's bytes as a request body that reports to the listener how much of it is sent. */
public final class ProgressRequestBody extends RequestBody {
    private final byte[] bytes;
    private final ContentType contentType;
    private final ChatCallback listener;

    public ProgressRequestBody(byte[] bytes, ContentType contentType, ChatCallback listener) {
        this.bytes = bytes;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // With no content type, the body has no media type.
        return contentType == null ? null : contentType.mediaType;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        for (int sent = 0; sent < bytes.length; ) {
            int n = Math.min(8192, bytes.length - sent);
            sink.write(bytes, sent, n);
            sent += n;
            // Reports cumulative bytes; for example, 20000 bytes gives 8192, 16384 and then 20000.
            listener.onProgress(sent, bytes.length);
        }
    }
}
