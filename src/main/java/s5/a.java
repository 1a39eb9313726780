/*
 * Supplies the current thread's ThreadLocalRandom as the Random returned by a, overriding r5.a.
 */
package s5;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import o5.h_2;

public final class a extends r5.a {
   @Override
   public final Random a() {
      Random random = ThreadLocalRandom.current();
      h_2.d(random, "current(...)");
      return random;
   }
}
