/*
 * Shared singleton continuation that reports the fixed context d5.j.m and does nothing when g is
 * called with a value.
 */
package app.flow2;

import d5.d_2;
import d5.i;

public final class EmptyContinuation implements d_2 {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final i e() {
        return d5.j.m;
    }

    @Override
    public final void g(Object obj) {
    }
}
