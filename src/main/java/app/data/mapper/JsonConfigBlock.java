/*
 * A one-argument configuration block: invoke casts its argument to M5.e_2, sets that object's
 * flags b, e and c to true, and returns u_2.a. DEFAULT is a shared instance built with arity 1.
 */
package app.data.mapper;

import M5.e_2;

import Z4.u_2;

import n5.l_2;

import o5.h_2;
import o5.i;

public final class JsonConfigBlock extends i implements l_2 {
   public static final JsonConfigBlock DEFAULT = new JsonConfigBlock(1);

   public final Object invoke(Object value) {
      e_2 builder = (e_2)value;
      h_2.e(builder, "$this$Json");
      builder.b = true;
      builder.e = true;
      builder.c = true;
      return u_2.a;
   }

   public JsonConfigBlock(int arity) {
      super(arity);
   }
}
