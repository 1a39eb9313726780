package D5;

/** kotlinx.coroutines' MainDispatcherLoader under the shrunk name the code reads: a.q is Dispatchers.Main.immediate. */
public final class o_2 {
    public static final o_2 a = new o_2();
    public final z5.c_2 q = new z5.c_2(kotlinx.coroutines.Dispatchers.getMain().getImmediate());

    private o_2() {
    }
}
