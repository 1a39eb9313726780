/*
 * Forwards hasNext and next to an iterator taken once at construction, either from a sequence or
 * given directly, so it is single-pass like that iterator.
 */
package sequences;

import java.util.Iterator;

/** An iterator over a sequence (or over another such iterator). */
public final class SequenceIterator implements Iterator<Object> {
    private final Iterator<Object> iterator;

    public SequenceIterator(kotlin.sequences.Sequence sequence) {
        this.iterator = sequence.iterator();
    }

    public SequenceIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override public boolean hasNext() { return iterator.hasNext(); }

    @Override public Object next() { return iterator.next(); }
}
