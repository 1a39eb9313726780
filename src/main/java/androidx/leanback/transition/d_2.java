package androidx.leanback.transition;

/** Kotlin's RangesKt under the shrunk name the code calls: g is coerceAtMost. */
public final class d_2 {
    private d_2() {
    }

    public static int g(int value, int maximum) { return Math.min(value, maximum); }
}
