/*
 * Serves as either the entry view or the key view of an f_2, chosen by kind. Both views share the
 * backing's size, emptiness, clearing and iteration; adding always throws. Entry membership and
 * removal compare both key and value, while key removal needs only the key.
 */
package util.mapview;

import a5.e_2;
import util.mapview.d_2;
import util.mapview.f_2;
import o5.h_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends e_2 {
    public final f_2 map;
    // 0: view over the entries, otherwise view over the keys
    public final int kind;

    public MapView(f_2 map, int kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int a() {
        // Both kinds report the backing's size, so the branch makes no difference here.
        switch (kind) {
            case 0:
                return map.u;
            default:
                return map.u;
        }
    }

    @Override
    public final boolean add(Object element) {
        // Neither view can add; the entry branch checks its argument before throwing.
        switch (kind) {
            case 0:
                Map.Entry entry = (Map.Entry) element;
                h_2.e(entry, "element");
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (kind) {
            case 0:
                h_2.e(elements, "elements");
                throw new UnsupportedOperationException();
            default:
                h_2.e(elements, "elements");
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                // Clearing either view empties the whole backing map.
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (kind) {
            case 0:
                boolean found;
                // Anything that is not a Map.Entry is simply reported as absent, never rejected.
                if (!(element instanceof Map.Entry)) {
                    found = false;
                } else {
                    Map.Entry entry = (Map.Entry) element;
                    h_2.e(entry, "element");
                    found = map.f(entry);
                }
                return found;
            default:
                return map.containsKey(element);
        }
    }

    @Override
    public boolean containsAll(Collection elements) {
        switch (kind) {
            case 0:
                h_2.e(elements, "elements");
                // Entries are checked in bulk by map.e; the key view uses the superclass's
                // element-by-element check.
                return map.e(elements);
            default:
                return super.containsAll(elements);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                return map.isEmpty();
            default:
                return map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                f_2 backing = map;
                backing.getClass();
                // Kind 0 gives the entry iterator and 1 the key iterator, matching MapKeySet.
                return new d_2(backing, 0);
            default:
                f_2 keysBacking = map;
                keysBacking.getClass();
                return new d_2(keysBacking, 1);
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (kind) {
            case 0:
                boolean isEntry = element instanceof Map.Entry;
                boolean removed = false;
                if (isEntry) {
                    Map.Entry entry = (Map.Entry) element;
                    h_2.e(entry, "element");
                    f_2 backing = map;
                    backing.getClass();
                    backing.c();
                    // The key's index also locates its value in backing.n, since both use the same
                    // slot.
                    int index = backing.h(entry.getKey());
                    if (index >= 0) {
                        Object[] values = backing.n;
                        h_2.b(values);
                        // Both key and value must match: with {k: 1}, removing the entry k=2
                        // returns false and leaves the map unchanged.
                        if (h_2.a(values[index], entry.getValue())) {
                            backing.l(index);
                            removed = true;
                        }
                    }
                }
                return removed;
            default:
                f_2 keysBacking = map;
                keysBacking.c();
                // Key removal works like MapKeySet.remove: a negative index means absent.
                int keyIndex = keysBacking.h(element);
                boolean keyRemoved;
                if (keyIndex < 0) {
                    keyRemoved = false;
                } else {
                    keysBacking.l(keyIndex);
                    keyRemoved = true;
                }
                return keyRemoved;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (kind) {
            case 0:
                h_2.e(elements, "elements");
                // backing.c() runs before the superclass removes elements one by one.
                map.c();
                return super.removeAll(elements);
            default:
                h_2.e(elements, "elements");
                map.c();
                return super.removeAll(elements);
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (kind) {
            case 0:
                h_2.e(elements, "elements");
                // Same order as removeAll: the backing check comes first, then the superclass does
                // the filtering.
                map.c();
                return super.retainAll(elements);
            default:
                h_2.e(elements, "elements");
                map.c();
                return super.retainAll(elements);
        }
    }
}
