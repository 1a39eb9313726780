/*
 * Resume object for HostedWebActivity.checkStatus: on resume it stores the incoming result, marks
 * its state and calls checkStatus again, passing itself as the continuation.
 */
package app.subscription;

import coroutine.ContinuationImpl;
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity;

public final class HostedWebActivityContinuation extends ContinuationImpl {
    public HostedWebActivity activity;
    public Object savedResult;
    public int continuationState;
    public String savedUrl;
    public final HostedWebActivity hostActivity;

    public HostedWebActivityContinuation(HostedWebActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.hostActivity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // OR with Integer.MIN_VALUE sets only the top bit and leaves the lower 31 bits of the
        // state intact.
        this.continuationState |= Integer.MIN_VALUE;

        return HostedWebActivity.checkStatus(this.hostActivity, 0L, null, this);
    }
}
