package a5;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A sequence under the shrunk name the code holds: built from an Iterable it runs over it
 * (asSequence()); built with kind 2 over a sequence it runs over that sequence's distinct items.
 */
public final class p_2 implements kotlin.sequences.Sequence<Object> {
    public final Iterable iterable;

    public p_2(Iterable iterable) {
        this.iterable = iterable;
    }

    public p_2(int kind, kotlin.sequences.Sequence source) {
        this.iterable = () -> {
            LinkedHashSet<Object> distinct = new LinkedHashSet<>();
            Iterator it = source.iterator();
            while (it.hasNext()) distinct.add(it.next());
            return distinct.iterator();
        };
    }

    @Override
    public Iterator<Object> iterator() { return iterable.iterator(); }
}
