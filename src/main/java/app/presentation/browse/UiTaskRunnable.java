/*
 * Performs small deferred UI actions for several fragments, picked by taskId. Ids 0, 1, 24 and 25
 * pass a string field of the fragment to the HomeActivity background helper. Id 9 starts a details
 * fragment's postponed transition, and id 19 resets a subscriptions list to position 0. Values are
 * read from the fragment when run() executes, not when the runnable is built.
 */
package app.presentation.browse;

import androidx.fragment.app.FragmentActivity;

import uz.nirvanatv.app.presentation.home.HomeActivity;

import app.account.ui.HistoryGuidedFragment;
import app.account.ui.WatchlistFragment;
import app.detail.DetailsFragment;
import app.movies.loader.MovieListFragment;
import app.subscription.SubscriptionsFragment;

/**
 * Runs one of many small tasks chosen by taskId. The payload must have the type its case casts to,
 * or a ClassCastException is thrown. Unlisted ids do nothing.
 */
public final class UiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object payload;

    public UiTaskRunnable(int i, Object obj) {
        super();
        this.taskId = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        // This is set only in the fragment cases, when the host from getActivity() is a HomeActivity;
        // otherwise the background update is skipped.
        HomeActivity homeActivity = null;

        // Each case ends in break, so homeActivity is still null whenever a case begins.
        switch (this.taskId) {
            case 0:
                // CategoryMoviesFragment posts this case 300 ms after a selection change, so
                // loadImage receives whatever backgroundUrl holds at that moment.
                CategoryMoviesFragment categoryMoviesFragment = (CategoryMoviesFragment) this.payload;
                FragmentActivity d = categoryMoviesFragment.getActivity();
                if (d instanceof HomeActivity) {
                    homeActivity = (HomeActivity) d;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().loadImage(categoryMoviesFragment.backgroundUrl);
                    break;
                }
                break;
            case 25:
                // Follows the same pattern as case 0, but the string comes from pendingTitle.
                HistoryGuidedFragment historyFragment = (HistoryGuidedFragment) this.payload;
                FragmentActivity d3 = historyFragment.getActivity();
                if (d3 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) d3;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().loadImage(historyFragment.pendingTitle);
                    break;
                }
                break;
            case 1:
                // Case 1 uses MovieListFragment's lastPosterUrl and case 24 uses
                // WatchlistFragment's currentBackgroundUrl; in both, nothing happens when the host
                // is not a HomeActivity.
                MovieListFragment movieListFragment = (MovieListFragment) this.payload;
                FragmentActivity d4 = movieListFragment.getActivity();
                if (d4 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) d4;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().loadImage(movieListFragment.lastPosterUrl);
                    break;
                }
                break;
            case 24:
                WatchlistFragment watchlistFragment = (WatchlistFragment) this.payload;
                FragmentActivity d5 = watchlistFragment.getActivity();
                if (d5 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) d5;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().loadImage(watchlistFragment.currentBackgroundUrl);
                    break;
                }
                break;
            case 9:
                DetailsFragment detailsFragment = (DetailsFragment) this.payload;
                o5.h_2.e(detailsFragment, "this$0");
                // The call is skipped once transitionStarted is set, or while the fragment is not
                // added.
                if (!detailsFragment.transitionStarted && detailsFragment.isAdded()) {
                    detailsFragment.startPostponedTransitionOnce();
                    break;
                }
                break;
            case 19:
                int i3 = SubscriptionsFragment.DEFAULT_ID;
                SubscriptionsFragment subscriptionsFragment = (SubscriptionsFragment) this.payload;
                o5.h_2.e(subscriptionsFragment, "this$0");
                // Runs without any check on the fragment's state, unlike case 9.
                subscriptionsFragment.setSelectedPosition(0, false);
                break;
        }
    }
}
