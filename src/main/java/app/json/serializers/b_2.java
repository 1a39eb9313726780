/*
 * A Set view of the keys of an e_2. Reads and removals go straight to the map, so changes show on
 * both sides, while adding throws. Size comes from the map's o field. Keys are read by index with
 * f, which drives iteration, hashing and array copies.
 */
package app.json.serializers;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class b_2 implements Set {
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
      return this.m.containsKey(element);
   }

   @Override
   public final boolean containsAll(Collection elements) {
      return this.m.k(elements);
   }

   /**
    * Equal when the other set has the same size and the map holds every element of it. A
    * NullPointerException or ClassCastException raised during that check counts as not equal
    * instead of escaping.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         matches: {
            if (other instanceof Set) {
               Set set = (Set)other;
               e_2 m = this.m;

               try {
                  if (m.o == set.size() && m.k(set)) {
                     break matches;
                  }
               } catch (NullPointerException e) {
               } catch (ClassCastException e) {
               }
            }

            return false;
         }
      }

      return result;
   }

   /**
    * Sums the key hashes, counting 0 for a null key, as the Set contract requires. Walking from
    * the last index down gives the same sum.
    */
   @Override
   public final int hashCode() {
      int result = 0;
      int key = this.m.o - 1;

      for(i m = this.m; -1 < key; --key) {
         Object k = m.f(key);
         int keyHash;
         if (k != null) {
            keyHash = k.hashCode();
         } else {
            keyHash = 0;
         }

         result += keyHash;
      }

      return result;
   }

   @Override
   public final boolean isEmpty() {
      return this.m.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return new a(this.m, 0);
   }

   /**
    * Finds the key's index with d. A negative index means the key is absent, so the map is left
    * unchanged and false is returned.
    */
   @Override
   public final boolean remove(Object element) {
      i m = this.m;
      int index = m.d(element);
      boolean remove = false;
      if (index >= 0) {
         m.h(index);
         remove = true;
      }

      return remove;
   }

   @Override
   public final boolean removeAll(Collection elements) {
      return this.m.l(elements);
   }

   @Override
   public final boolean retainAll(Collection elements) {
      return this.m.m(elements);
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
         array[i] = this.m.f(i);
      }

      return array;
   }

   /**
    * Follows the Collection contract: an array that is too short is replaced by a new one of the
    * same component type. When the array has spare room, the slot right after the last key is set
    * to null.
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
         imm[i] = m.f(i);
      }

      if (imm.length > size) {
         imm[size] = null;
      }

      return imm;
   }

   public b_2(e_2 map) {
      this.m = map;
   }
}
