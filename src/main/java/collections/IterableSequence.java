/*
 * Wraps an Iterable as a Kotlin Sequence; iterator() delegates to it, so the sequence iterates as
 * often as the Iterable allows.
 */
package collections;

import java.util.Iterator;

/** A sequence over an Iterable. */
public final class IterableSequence implements kotlin.sequences.Sequence<Object> {
    public final Iterable iterable;

    public IterableSequence(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator<Object> iterator() { return iterable.iterator(); }
}
