package B5;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** kotlinx's FlowCollector under the shrunk name the code implements: c(value, continuation) is emit. */
public interface f_2 extends FlowCollector<Object> {
    Object c(Object value, d5.d_2 continuation);

    @Override
    default Object emit(Object value, Continuation continuation) { return c(value, d5.d_2.of(continuation)); }
}
