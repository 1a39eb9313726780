package screens;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** The shrinker's adapter of a Kotlin function to an RxJava Consumer, under the name the sign-in screens use. */
public final class Callback implements Consumer<Object> {
    private final Function1 function;

    public Callback(int selector, Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
