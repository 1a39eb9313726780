package stdlib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import outcome.Failure;

/** Kotlin standard library helpers under the name the code calls. */
public final class StdHelpers {
    private StdHelpers() {
    }

    /** Kotlin's createFailure: the value of a failed runCatching. */
    public static Object failureOf(Throwable exception) {
        return new Failure(exception);
    }

    /** Kotlin's InputStream.copyTo: all of in into out; the count of bytes copied. */
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        long total = 0;
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) >= 0; ) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
