/*
 * Collector slot for a FetchMovieCoroutine, in which a negative index marks the slot as free.
 * tryAllocate claims the slot at the owner's replayIndex and lowers minCollectorIndex to that
 * value when needed. takeSlots frees the slot and returns takeWaiters for the index it held.
 */
package app.flow;

import app.flow2.FlowSlot;
import app.flow2.SlotOwner;

public final class SlotSegmentNode extends FlowSlot {
    public long index;
    public y5.k_2 resumer;

    @Override
    public final boolean tryAllocate(SlotOwner owner) {
        FetchMovieCoroutine fetchMovieCoroutine = (FetchMovieCoroutine) owner;
        long current = this.index;
        if (current >= 0) {
            return false;
        }
        long replayIndex = fetchMovieCoroutine.replayIndex;
        if (replayIndex < fetchMovieCoroutine.minCollectorIndex) {
            fetchMovieCoroutine.minCollectorIndex = replayIndex;
        }
        this.index = replayIndex;
        return true;
    }

    @Override
    public final d5.d_2[] takeSlots(SlotOwner owner) {
        FetchMovieCoroutine fetchMovieCoroutine = (FetchMovieCoroutine) owner;
        long current = this.index;
        // The old index is saved first, because the reset to -1 makes the slot free again before
        // the waiters are fetched.
        this.index = -1L;
        this.resumer = null;
        return fetchMovieCoroutine.takeWaiters(current);
    }
}
