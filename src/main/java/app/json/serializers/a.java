/*
 * An index-based iterator over the storage of an e_2 or an f_2. n is the next index and m the
 * element count. p selects how an element is read, and o records that next ran, so remove is
 * allowed once per element returned.
 */
package app.json.serializers;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class a implements Iterator, p5.a {
   public Object q;
   public boolean o;
   public int n;
   public int p;
   public int m;

   public a(int size) {
      this.m = size;
   }

   @Override
   public final boolean hasNext() {
      return this.n < this.m;
   }

   @Override
   public final Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         Object res = this.q;
         int index = this.n;
         Object value;
         // Mode 0 reads f(index) from the e_2 and backs b_2's iterator. Mode 1 reads j(index) and
         // backs d_2's iterator. Any other mode reads the n array of an f_2.
         switch (this.p) {
            case 0:
               value = ((e_2)res).f(index);
               break;
            case 1:
               value = ((e_2)res).j(index);
               break;
            default:
               value = ((f_2)res).n[index];
         }

         this.n++;
         this.o = true;
         return value;
      }
   }

   @Override
   public final void remove() {
      if (!this.o) {
         throw new IllegalStateException("Call next() before removing an element.");
      } else {
         // Removal moves n back to the index just returned and lowers m by one. For example, after
         // next returned index 2 of 5, n goes 3→2 and m 5→4, so the next call reads index 2 again.
         int index = this.n - 1;
         this.n = index;
         switch (this.p) {
            case 0:
               ((e_2)this.q).h(index);
               break;
            case 1:
               ((e_2)this.q).h(index);
               break;
            default:
               ((f_2)this.q).a(index);
         }

         this.m--;
         this.o = false;
      }
   }

   /**
    * Both the set and the map constructors take the starting count m from the source's o field.
    */
   public a(f_2 set) {
      this(set.o);
      this.p = 2;
      this.q = set;
   }

   public a(e_2 map, int mode) {
      this(map.o);
      this.p = mode;
      switch (mode) {
         case 1:
            this.q = map;
            break;
         default:
            this.q = map;
      }
   }
}
