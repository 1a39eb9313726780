package io.sentry.util;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** The shrinker's adapter of a Kotlin function to an RxJava Consumer (every selector the same). */
public final class f_2 implements Consumer<Object> {
    private final Function1 function;

    public f_2(int selector, Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
