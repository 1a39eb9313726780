/*
 * Holds a source, a flag and a predicate, and builds a fresh v5.f_2 from them for every iterator
 * call. As a result, each iteration starts over from the beginning of the source.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's FilteringSequence: keeps the items whose predicate equals sendWhen. */
public final class FilteredSequence implements Sequence<Object> {
    public final Sequence source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteredSequence(Sequence source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        return new v5.f_2(source, sendWhen, predicate).iterator();
    }
}
