/*
 * Handles dialog clicks for several screens, chosen by type. The branches clear filters from
 * FilterDialogFragment, act on the reopen-or-clear menu of CinemaFilterFragment, finish three
 * chooser activities, re-enable the BuySubscriptionActivity controls, and start a
 * HistoryGuidedFragment load with the stored pincode. Any other type starts a watchlist delete.
 * owner must be of the class its branch casts to.
 */
package app.movies.loader;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Set;

import app.session.SessionStore;

import app.account.ui.ErrorRetryLoader;
import app.account.ui.HistoryGuidedFragment;
import app.watchlist.DeleteWatchlistTask;
import app.watchlist.WatchlistDetailFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import uz.nirvanatv.app.presentation.profile.DefaultSectionChooserActivity;
import uz.nirvanatv.app.presentation.profile.LanguageChooserActivity;
import uz.nirvanatv.app.presentation.profile.TVPlayerChooserActivity;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;


public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 6 have named branches; every other value reaches default, which casts owner to
     * WatchlistDetailFragment.
     */
    public final int type;
    public final Object owner;

    public DialogClickListener2(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                FilterDialogFragment dialogFragment = (FilterDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                FragmentManager parentFragmentManager = dialogFragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                // Posts an empty map under "result_filters" to the dialog's parent manager, using
                // the key that CinemaFilterFragment listens on, so that listener receives no
                // filters.
                bundle.putSerializable("result_filters", new HashMap());
                parentFragmentManager.setFragmentResult("cinema_filter_result", bundle);
                return;
            case 1:
                CinemaFilterFragment fragment = (CinemaFilterFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // which is the index of the chosen item: 0 reopens the filter dialog, 1 applies an
                // empty map, and any other index only dismisses.
                if (which != 0) {
                    if (which == 1) {
                        fragment.applyFilters(new HashMap());
                    }
                } else {
                    fragment.openFilterDialog();
                }
                // Runs for every choice, so the menu closes after either action.
                dialog.dismiss();
                return;
            case 2:
                int i = DefaultSectionChooserActivity.DEFAULT_VALUE;
                ((DefaultSectionChooserActivity) this.owner).finish();
                return;
            case 3:
                int i2 = LanguageChooserActivity.DEFAULT_VALUE;
                ((LanguageChooserActivity) this.owner).finish();
                return;
            case 4:
                int i3 = TVPlayerChooserActivity.DEFAULT_VALUE;
                ((TVPlayerChooserActivity) this.owner).finish();
                return;
            case 5:
                Set set = BuySubscriptionActivity.paymentProviders;
                BuySubscriptionActivity activity = (BuySubscriptionActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Turns the purchase controls back on after the dialog click.
                activity.setControlsEnabled(true);
                return;
            case 6:
                HistoryGuidedFragment historyFragment = (HistoryGuidedFragment) this.owner;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                SessionStore profilesManager = historyFragment.tokenStorage;
                if (profilesManager != null) {
                    String pincode = profilesManager.getPincode();
                    // A missing pincode becomes "", so ErrorRetryLoader always receives a non-null
                    // string.
                    if (pincode == null) {
                        pincode = "";
                    }
                    BuildersKt.launch(historyFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorRetryLoader(historyFragment, pincode, null));
                    return;
                }
                // tokenStorage must be set before this dialog can be clicked, or this throws.
                Intrinsics.throwUninitializedPropertyAccessException("tokenStorage");
                throw null;
            default:
                WatchlistDetailFragment watchlistFragment = (WatchlistDetailFragment) this.owner;
                Intrinsics.checkNotNullParameter(watchlistFragment, "this$0");
                // The delete runs on the fragment's own scope, so it is cancelled together with
                // that scope.
                BuildersKt.launch(watchlistFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new DeleteWatchlistTask(watchlistFragment).invoke(completion));
                return;
        }
    }
}
