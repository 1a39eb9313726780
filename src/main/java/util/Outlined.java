package util;

/** The shrinker's outlined helpers the settings screen calls. */
public final class Outlined {
    private Outlined() {
    }

    /** RxJava's subscribe failure: a NullPointerException with the message, caused by the error. */
    public static NullPointerException toNullPointer(Throwable error, String message, Throwable cause) {
        NullPointerException exception = new NullPointerException(message);
        exception.initCause(cause);
        return exception;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
