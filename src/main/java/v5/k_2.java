package v5;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's SequencesKt under the shrunk name the code calls: L is mapNotNull(). */
public final class k_2 {
    private k_2() {
    }

    public static f_2 L(Sequence sequence, Function1 transform) {
        return new f_2(kotlin.sequences.SequencesKt.map(sequence, transform), false, item -> item == null);
    }

    /** toList(). */
    public static java.util.List M(Sequence sequence) { return kotlin.sequences.SequencesKt.toList(sequence); }
}
