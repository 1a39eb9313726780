package errors;

/** RxJava's wrapping of a failure thrown while subscribing, under the name the code uses. */
public final class Errors {
    private Errors() {
    }

    public static NullPointerException wrapFailure(Throwable cause, String message, Throwable same) {
        NullPointerException exception = new NullPointerException(message);
        exception.initCause(cause);
        return exception;
    }

    /** The same for a Completable's subscribe. */
    public static NullPointerException wrapCompletableFailure(Throwable cause, Throwable same, String message, Throwable again) {
        return wrapFailure(cause, message, same);
    }
}
