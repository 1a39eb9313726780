/*
 * Keeps an adapter's items in the public list c and reports each change to observers with the
 * matching range notification. Edits made straight to c bypass those notifications.
 */
package androidx.leanback.widget;

import java.util.ArrayList;

/**
 * ArrayObjectAdapter under the shrunk name the code builds: its item list is the field c, which
 * the code reads and sets directly, so it is written over ObjectAdapter with that list.
 */
public class g_2 extends ObjectAdapter {
    public final ArrayList<Object> c = new ArrayList<>();

    public g_2(Presenter presenter) { super(presenter); }

    public g_2(PresenterSelector selector) { super(selector); }

    @Override public int size() { return c.size(); }

    @Override public Object get(int position) { return c.get(position); }

    /**
     * Notifies one insert at the new last index: with three items, the added one is reported at
     * position 3.
     */
    public void add(Object item) { c.add(item); notifyItemRangeInserted(c.size() - 1, 1); }

    public void h(Object item) { add(item); }

    public void replace(int position, Object item) { c.set(position, item); notifyItemRangeChanged(position, 1); }

    public int removeItems(int position, int count) {
        // Clamps count to the items left: size 5, position 3 and count 4 give 2, removing indices
        // 3 and 4. A position at or past the end returns 0 with no notification.
        int removed = Math.min(count, c.size() - position);
        if (removed <= 0) return 0;
        c.subList(position, position + removed).clear();
        notifyItemRangeRemoved(position, removed);
        return removed;
    }

    public void j() {
        int count = c.size();
        // An empty list returns without notifying, so observers never get a zero-length removal.
        if (count == 0) return;
        c.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Only notifies observers; the list itself is not touched.
     */
    public void c(int position, int count) { notifyItemRangeChanged(position, count); }

    /**
     * Returns a read-only view of c, so later changes to c show through it.
     */
    public <E> java.util.List<E> unmodifiableList() { return java.util.Collections.unmodifiableList((java.util.List<E>) c); }

    public void addAll(int index, java.util.Collection<?> items) { c.addAll(index, items); notifyItemRangeInserted(index, items.size()); }
    /** addAll(index, items). */
    public void i(int position, java.util.Collection items) {
        c.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }
}
