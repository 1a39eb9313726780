package errors;

/** RxJava's wrapping of a failure thrown while subscribing, under the name the IPTV player uses. */
public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    public static NullPointerException wrap(Throwable e, String message, Throwable cause) {
        return ErrorUtil.subscribeFailure(e, message, cause);
    }
}
