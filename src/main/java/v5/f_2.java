/*
 * Filtering Sequence that is eager for each pass: every iterator() call walks the whole source,
 * runs the predicate on each item and hands back an iterator over a copied list of the kept items.
 * k_2.L builds one with sendWhen false and a null check, which drops the nulls.
 */
package v5;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's FilteringSequence under the shrunk name the code builds: keeps the items whose predicate equals sendWhen. */
public final class f_2 implements Sequence<Object> {
    public final Sequence source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public f_2(Sequence source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        ArrayList<Object> kept = new ArrayList<>();
        Iterator it = source.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            // A null or non-Boolean predicate result counts as false. With sendWhen false and the
            // null check, null gives true, which is not false, so it is dropped; "x" gives false
            // and is kept.
            if (Boolean.TRUE.equals(predicate.invoke(item)) == sendWhen) kept.add(item);
        }
        return kept.iterator();
    }
}
