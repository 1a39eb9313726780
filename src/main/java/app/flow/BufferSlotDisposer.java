/*
 * Clears one waiting entry from a FetchMovieCoroutine's buffer when disposed. Under the owner's
 * lock, b() does nothing if index is already below headIndex() or the slot no longer holds this
 * object; otherwise it writes NO_VALUE into the slot and calls cleanupTail().
 */
package app.flow;

import y5.K_2;

public final class BufferSlotDisposer implements K_2 {
    public final FetchMovieCoroutine segment;
    public final long index;
    public final Object waiter;
    public final y5.k_2 continuation;

    public BufferSlotDisposer(FetchMovieCoroutine segment, long index, Object waiter, y5.k_2 continuation) {
        super();
        this.segment = segment;
        this.index = index;
        this.waiter = waiter;
        this.continuation = continuation;
    }

    @Override
    public final void b() {
        FetchMovieCoroutine owner = this.segment;
        synchronized (owner) {
            if (index < owner.headIndex()) {
                return;
            }
            Object[] buffer = owner.buffer;
            o5.h_2.b(buffer);
            // The mask maps index to a slot; for example, index 13 with an 8-slot buffer gives 13
            // & 7 = 5.
            if (buffer[(int) index & (buffer.length - 1)] != this) {
                return;
            }
            FetchTitleCoroutine.setBufferAt(buffer, index, FetchTitleCoroutine.NO_VALUE);
            owner.cleanupTail();
        }
    }
}
