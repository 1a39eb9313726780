package errors;

/** RxJava's wrapping of a failure thrown while subscribing. */
public final class ErrorUtil {
    private ErrorUtil() {
    }

    public static NullPointerException subscribeFailure(Throwable e, String message, Throwable cause) {
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
