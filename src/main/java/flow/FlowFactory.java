/*
 * Builds event flows whose emit never suspends, because a full buffer drops its oldest entry.
 */
package flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** MutableSharedFlow(replay, extraBufferCapacity, DROP_OLDEST). */
public final class FlowFactory {
    private FlowFactory() {
    }

    /**
     * This overflow policy is rejected with IllegalArgumentException when replay and
     * extraBufferCapacity are both 0; create(0, 1) is the smallest valid flow.
     */
    public static MutableEventFlow create(int replay, int extraBufferCapacity) {
        return new MutableEventFlow(SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.DROP_OLDEST));
    }
}
