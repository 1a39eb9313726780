package o5;

/** Kotlin's Lambda (kotlin.jvm.internal) under the shrunk name the code extends. */
public abstract class i extends kotlin.jvm.internal.Lambda<Object> {
    public i(int arity) {
        super(arity);
    }
}
