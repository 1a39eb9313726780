package v5;

import java.util.Iterator;

/** The iterator of a filtering sequence under the shrunk name the code builds. */
public final class b_2 implements Iterator<Object> {
    private final Iterator<Object> iterator;

    public b_2(f_2 sequence) {
        this.iterator = sequence.iterator();
    }

    @Override public boolean hasNext() { return iterator.hasNext(); }

    @Override public Object next() { return iterator.next(); }
}
