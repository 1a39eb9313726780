package n5;

/** Kotlin's Function0 under the shrunk name the code implements: a() is invoke(). */
public interface a extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() { return a(); }
}
