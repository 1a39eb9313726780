/*
 * Reacts to flow emissions on behalf of SubscriptionsFragment; kind chooses the branch. Kind 0
 * redraws the rows while the fragment is loading and not yet loaded. Any other kind handles the
 * emission that follows a store purchase started by launchBillingFlow2.
 */
package app.subscription;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class StateCollector implements B5.f_2 {
    public final int kind;
    public final SubscriptionsFragment fragment;

    public StateCollector(SubscriptionsFragment subscriptionsFragment, int i) {
        this.kind = i;
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final Object c(Object obj, d5.d_2 continuation) {
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                SubscriptionsFragment subscriptionsFragment = this.fragment;
                // The map's contents are not used; its arrival only triggers updateRows with the
                // fragment's current data.
                if (!subscriptionsFragment.loading || subscriptionsFragment.dataLoaded) {
                    return Z4.u_2.a;
                }
                SubscriptionsFragment.updateRows(subscriptionsFragment, subscriptionsFragment.userSubscriptions, subscriptionsFragment.getFilteredGroups());
                return Z4.u_2.a;
            default:
                Collection list = (List) ((Z4.f_2) obj).n;
                SubscriptionsFragment subscriptionsFragment2 = this.fragment;
                if (!subscriptionsFragment2.purchaseInProgress) {
                    return Z4.u_2.a;
                }
                // The dialog is shown only for a non-empty list, when z() holds, and when no
                // dialog with this tag exists, so repeated emissions do not stack dialogs.
                if (list != null && !list.isEmpty() && subscriptionsFragment2.z()
                        && subscriptionsFragment2.p().findFragmentByTag("waiting_purchase_dialog") == null) {
                    CodeTimerFragment codeTimerFragment = new CodeTimerFragment();
                    codeTimerFragment.h0(subscriptionsFragment2.p(), "waiting_purchase_dialog");
                }
                // The flag is cleared even when no dialog was shown, so only the first emission
                // after a launch is acted on.
                subscriptionsFragment2.purchaseInProgress = false;
                return Z4.u_2.a;
        }
    }
}
