/*
 * Iterates the entries of an e_2 by returning itself from next, so one object is both the iterator
 * and the current Map.Entry. Key, value, hash and equality always refer to the index n last
 * reached. A returned entry therefore changes as iteration advances. Every entry method throws
 * unless next has run since the last remove.
 */
package app.json.serializers;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class c_2 implements Iterator, Map.Entry {
   public int n;
   public int m;
   public final e_2 p;
   public boolean o;

   @Override
   public final boolean equals(Object other) {
      if (this.o) {
         if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)other;
            Object key = entry.getKey();
            int index = this.n;
            i m = this.p;
            if (o5.h_2.a(key, m.f(index)) && o5.h_2.a(entry.getValue(), m.j(this.n))) {
               return true;
            }
         }

         return false;
      } else {
         throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
   }

   public final Object getKey() {
      if (this.o) {
         return this.p.f(this.n);
      } else {
         throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
   }

   public final Object getValue() {
      if (this.o) {
         return this.p.j(this.n);
      } else {
         throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
   }

   @Override
   public final boolean hasNext() {
      return this.n < this.m;
   }

   @Override
   public final int hashCode() {
      if (this.o) {
         int key = this.n;
         i m = this.p;
         Object k = m.f(key);
         Object v = m.j(this.n);
         int keyHash;
         if (k != null) {
            keyHash = k.hashCode();
         } else {
            keyHash = 0;
         }

         int valueHash;
         if (v != null) {
            valueHash = v.hashCode();
         } else {
            valueHash = 0;
         }

         // Key and value hashes, each 0 for null, are combined with XOR as Map.Entry specifies.
         return keyHash ^ valueHash;
      } else {
         throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         this.n++;
         this.o = true;
         return this;
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final void remove() {
      if (this.o) {
         this.p.h(this.n);
         // After h removes the entry at n, n steps back and m drops by one. The next call then
         // lands on the same index against a bound one smaller.
         int index = this.n - 1;
         this.n = index;
         this.m--;
         this.o = false;
      } else {
         throw new IllegalStateException();
      }
   }

   /**
    * Writes through to the map with i at the current index and returns whatever i returns.
    */
   @Override
   public final Object setValue(Object value) {
      if (this.o) {
         return this.p.i(this.n, value);
      } else {
         throw new IllegalStateException("This container does not support retaining Map.Entry objects");
      }
   }

   @Override
   public final String toString() {
      return this.getKey() + "=" + this.getValue();
   }

   public c_2(e_2 map) {
      this.p = map;
      this.m = map.o - 1;
      // n starts at -1 and m at the last index, so next moves n to 0 first and hasNext holds until
      // n reaches m; with 3 entries, next yields indexes 0, 1 and 2.
      this.n = -1;
   }
}
