/*
 * A Collection view of the values of an e_2, read by index with j. Queries and removals act on the
 * map itself, and adding throws. contains and remove locate a value through a, where a negative
 * result means it is absent.
 */
package app.json.serializers;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class d_2 implements Collection {
   public final e_2 m;

   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      this.m.clear();
   }

   @Override
   public final boolean contains(Object element) {
      return this.m.a(element) >= 0;
   }

   /**
    * Checks each element in turn and stops at the first one not found; an empty collection gives
    * true.
    */
   @Override
   public final boolean containsAll(Collection elements) {
      Iterator iterator = elements.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (!this.contains(item)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean isEmpty() {
      return this.m.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return new a(this.m, 1);
   }

   @Override
   public final boolean remove(Object element) {
      i m = this.m;
      int index = m.a(element);
      boolean remove = false;
      if (index >= 0) {
         m.h(index);
         remove = true;
      }

      return remove;
   }

   @Override
   public final boolean removeAll(Collection elements) {
      i m = this.m;
      int size = m.o;
      boolean changed = false;

      // Scans forward. After h removes index i, both i and size drop by one, so the same index is
      // examined again against the smaller size. For example, removing at index 1 of 4 leaves i at
      // 1 and size at 3.
      for(int i = 0; i < size; ++i) {
         if (elements.contains(m.j(i))) {
            m.h(i);
            --i;
            --size;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean retainAll(Collection elements) {
      i m = this.m;
      int size = m.o;
      boolean changed = false;

      // The same scan as removeAll with the test inverted: a value missing from elements is
      // removed.
      for(int i = 0; i < size; ++i) {
         if (!elements.contains(m.j(i))) {
            m.h(i);
            --i;
            --size;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final int size() {
      return this.m.o;
   }

   @Override
   public final Object[] toArray() {
      int size = this.m.o;
      Object[] array = new Object[size];

      for(int i = 0; i < size; ++i) {
         array[i] = this.m.j(i);
      }

      return array;
   }

   /**
    * Same array contract as the key view, but filled with values read by j.
    */
   @Override
   public final Object[] toArray(Object[] array) {
      i m = this.m;
      int size = m.o;
      Object[] imm = array;
      if (array.length < size) {
         imm = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
      }

      for(int i = 0; i < size; ++i) {
         imm[i] = m.j(i);
      }

      if (imm.length > size) {
         imm[size] = null;
      }

      return imm;
   }

   public d_2(e_2 map) {
      this.m = map;
   }
}
