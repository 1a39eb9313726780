/*
 * Presents the values of an f_2 as a collection view that can shrink but not grow. Reads go
 * straight to the backing object; removals find a value's index and delete that whole entry.
 */
package util.mapview;

import util.mapview.d_2;
import util.mapview.f_2;
import o5.h_2;
import p5.b_2;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValues extends AbstractCollection implements Collection, b_2 {
    public final f_2 map;

    public MapValues(f_2 map) {
        this.map = map;
    }

    @Override
    public final int size() {
        return map.u;
    }

    @Override
    public final boolean add(Object element) {
        // Values cannot be added without keys, so both add methods always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        h_2.e(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        // Delegates to the backing's containsValue rather than scanning through the iterator.
        return map.containsValue(element);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        f_2 backing = map;
        backing.getClass();
        // Kind 2 selects the value iterator; keys use 1 and entries 0.
        return new d_2(backing, 2);
    }

    @Override
    public final boolean remove(Object element) {
        f_2 backing = map;
        backing.c();
        // Removes the single entry at the index backing.i gives; -1 or any negative index leaves
        // the map unchanged.
        int index = backing.i(element);
        if (index < 0) {
            return false;
        }
        backing.l(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        h_2.e(elements, "elements");
        map.c();
        // AbstractCollection removes matching elements through the iterator, after backing.c()
        // runs.
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        h_2.e(elements, "elements");
        map.c();
        return super.retainAll(elements);
    }
}
