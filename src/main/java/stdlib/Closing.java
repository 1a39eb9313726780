package stdlib;

import java.io.Closeable;

/** Kotlin's closeFinally (the end of use { }): closes, keeping the first failure. */
public final class Closing {
    private Closing() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                throw new RuntimeException(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }
}
