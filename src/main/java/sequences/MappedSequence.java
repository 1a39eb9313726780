/*
 * Builds a new mapped sequence over the source for each iterator call, so the transform runs
 * lazily, once per element as the iteration reaches it.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's TransformingSequence (map). */
public final class MappedSequence implements Sequence<Object> {
    public final Sequence source;
    public final Function1 transform;

    public MappedSequence(Sequence source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<Object> iterator() { return kotlin.sequences.SequencesKt.map(source, transform).iterator(); }
}
