package errors;

/** The failures of a subscription that could not start, as the screens throw them. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static NullPointerException toNullPointer(Throwable cause, String message, Throwable same) {
        return Errors.wrapFailure(cause, message, same);
    }

    public static NullPointerException toNullPointerWithCause(Throwable cause, Throwable same, String message, Throwable again) {
        return Errors.wrapFailure(cause, message, same);
    }
}
