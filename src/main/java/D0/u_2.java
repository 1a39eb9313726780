package D0;

import android.view.View;

/**
 * A Runnable the shrinker merged; kind picks what it does. Kind 25: the profile dialog moves the
 * focus to the first age button once the age limit is switched on.
 */
public final class u_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object target;

    public u_2(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((View) target).requestFocus();
    }
}
