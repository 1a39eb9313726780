/*
 * A Map built on i that adds the Collection views and bulk helpers. The entry, key and value views
 * are made on first request and cached in p, q and r. All three read and write this same map. k, l
 * and m serve the key view's containsAll, removeAll and retainAll. l and m report a change by
 * comparing the count o before and after.
 */
package app.json.serializers;

import androidx.datastore.preferences.protobuf.e0_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class e_2 extends i implements Map {
   public e0_2 p;
   public b_2 q;
   public d_2 r;

   @Override
   public final Set entrySet() {
      e0_2 cached = this.p;
      e0_2 result = cached;
      if (cached == null) {
         result = new e0_2(this, 2);
         this.p = result;
      }

      return (Set)result;
   }

   public final boolean k(Collection elements) {
      Iterator iterator = elements.iterator();

      while(iterator.hasNext()) {
         if (!super.containsKey(iterator.next())) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final Set keySet() {
      b_2 cached = this.q;
      b_2 result = cached;
      if (cached == null) {
         result = new b_2(this);
         this.q = result;
      }

      return result;
   }

   public final boolean l(Collection elements) {
      int originalSize = this.o;
      Iterator iterator = elements.iterator();

      while(iterator.hasNext()) {
         super.remove(iterator.next());
      }

      boolean changed;
      if (originalSize != this.o) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   public final boolean m(Collection elements) {
      int originalSize = this.o;

      // Walks from the highest index down to 0, removing each key that is missing from elements;
      // with 3 keys it checks indexes 2, 1 and 0.
      for(int index = originalSize - 1; -1 < index; --index) {
         if (!elements.contains(this.f(index))) {
            this.h(index);
         }
      }

      boolean changed;
      if (originalSize != this.o) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final void putAll(Map other) {
      int originalSize = this.o;
      // b is called with the combined count before any insert; keys already present are counted
      // twice in that figure.
      this.b(other.size() + originalSize);

      for(Map.Entry next : (Set<Map.Entry>)other.entrySet()) {
         this.put(next.getKey(), next.getValue());
      }

   }

   @Override
   public final Collection values() {
      d_2 cached = this.r;
      d_2 result = cached;
      if (cached == null) {
         result = new d_2(this);
         this.r = result;
      }

      return (Collection)result;
   }

   public e_2(int capacity) {
      super(capacity);
   }

   /**
    * Starts from i with capacity 0, then calls g with other to take over its contents.
    */
   public e_2(e_2 other) {
      super(0);
      this.g(other);
   }
}
