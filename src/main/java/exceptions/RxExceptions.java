package exceptions;

/** RxJava's wrapping of a failure thrown while subscribing. */
public final class RxExceptions {
    private RxExceptions() {
    }

    public static NullPointerException wrap(Throwable e, String message, Throwable cause) {
        return errors.ErrorUtil.subscribeFailure(e, message, cause);
    }
}
