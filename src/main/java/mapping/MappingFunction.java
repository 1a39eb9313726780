/*
 * Adapts a Kotlin Function1 to RxJava's Consumer. accept hands each value to the function and
 * discards its result.
 */
package mapping;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** A Kotlin lambda as an RxJava consumer. */
public final class MappingFunction implements Consumer<Object> {
    private final Function1 function;

    public MappingFunction(Function1 function, int selector) {
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
