package androidx.lifecycle;

/** lifecycle-runtime-ktx's LifecycleOwner.lifecycleScope under the shrunk name the code calls. */
public final class M_2 {
    private M_2() {
    }

    public static LifecycleCoroutineScope b(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}
