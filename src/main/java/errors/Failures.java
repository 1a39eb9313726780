package errors;

/** RxJava's wrapping of a failure thrown while subscribing, under the name NotificationActivity uses. */
public final class Failures {
    private Failures() {
    }

    public static NullPointerException wrap(Throwable cause, String message, Throwable same) {
        return Errors.wrapFailure(cause, message, same);
    }
}
