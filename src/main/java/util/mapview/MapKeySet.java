/*
 * Presents the keys of an f_2 as a mutable set view. Size, membership, iteration and removal read
 * from or write to the backing object directly, so the view and the backing always agree. Each
 * mutator calls backing.c() before it changes anything.
 */
package util.mapview;

import a5.e_2;
import util.mapview.d_2;
import util.mapview.f_2;
import o5.h_2;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class MapKeySet extends e_2 implements Serializable {
    public final f_2 backing;
    /**
     * Shared instance built over f_2.z.
     */
    public static final MapKeySet EMPTY;

    public MapKeySet() {
        this(new f_2());
    }

    static {
        f_2 empty = f_2.z;
        EMPTY = new MapKeySet(f_2.z);
    }

    public MapKeySet(f_2 backing) {
        super(0);
        h_2.e(backing, "backing");
        this.backing = backing;
    }

    @Override
    public final int a() {
        // Reports backing.u, the same count MapValues.size() returns.
        return backing.u;
    }

    @Override
    public final boolean add(Object element) {
        // True when backing.a returns an index of zero or more, and false for a negative one.
        return backing.a(element) >= 0;
    }

    @Override
    public final boolean addAll(Collection elements) {
        h_2.e(elements, "elements");
        backing.c();
        // After the backing check, the superclass adds the elements one by one.
        return super.addAll(elements);
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return backing.containsKey(element);
    }

    @Override
    public final boolean isEmpty() {
        return backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        f_2 map = backing;
        map.getClass();
        // Kind 1 selects the key iterator, the same kind MapView uses for keys.
        return new d_2(map, 1);
    }

    @Override
    public final boolean remove(Object element) {
        f_2 map = backing;
        map.c();
        // A negative index means the key is absent, so nothing is removed.
        int index = map.h(element);
        if (index < 0) {
            return false;
        }
        map.l(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        h_2.e(elements, "elements");
        backing.c();
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        h_2.e(elements, "elements");
        backing.c();
        return super.retainAll(elements);
    }
}
