/*
 * Collector slot for a ServiceResponseListener. Its only state is the volatile _state reference,
 * read and written through STATE_UPDATER, and null means the slot is free. tryAllocate fails on
 * any non-null state and otherwise sets the NONE marker. takeSlots clears the state to null and
 * returns Symbols.EMPTY_ARRAY, never any waiters.
 */
package app.flow;

import app.flow2.FlowSlot;
import app.flow2.SlotOwner;
import app.flow2.Symbols;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends FlowSlot {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");
    private volatile Object _state;

    @Override
    public final boolean tryAllocate(SlotOwner owner) {
        ServiceResponseListener flow = (ServiceResponseListener) owner;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = STATE_UPDATER;
        if (atomicReferenceFieldUpdater.get(this) != null) {
            return false;
        }
        atomicReferenceFieldUpdater.set(this, FetchTitleCoroutine.NONE);
        return true;
    }

    @Override
    public final d5.d_2[] takeSlots(SlotOwner owner) {
        ServiceResponseListener flow = (ServiceResponseListener) owner;
        STATE_UPDATER.set(this, null);
        return Symbols.EMPTY_ARRAY;
    }
}
