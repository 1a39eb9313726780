/*
 * Mapping Sequence whose iterator() hands each pass to Kotlin's map, so transform runs lazily,
 * once per item read, on every new pass.
 */
package v5;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's TransformingSequence (map) under the shrunk name the code builds. */
public final class h_2 implements Sequence<Object> {
    public final Sequence source;
    public final Function1 transform;

    public h_2(Sequence source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<Object> iterator() { return kotlin.sequences.SequencesKt.map(source, transform).iterator(); }
}
