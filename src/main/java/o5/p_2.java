package o5;

/** Kotlin's Ref.ObjectRef (a value a lambda shares with its caller) under the shrunk name the code reads: m is element. */
public final class p_2 {
    public Object m;
}
