package e5;

/** Kotlin's CoroutineSingletons under the shrunk name the code reads. */
public enum a {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
