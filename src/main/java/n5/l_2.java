package n5;

/** Kotlin's Function1 under the shrunk name the code implements. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
