package app.movie;

import android.view.View;

import app.subscription.SubscriptionAdapter;

/**
 * The shrinker's merged row click listener, as the purchase screen's lists use it (kinds 3: a
 * payment method, 4: a period): the clicked row becomes the selected one, the old and new rows are
 * redrawn, and the adapter's callback (the summary refresh) runs.
 */
public final class MovieWatchClickListener implements View.OnClickListener {
    public final S1.g0_2 holder;
    public final int kind;
    public final SubscriptionAdapter adapter;

    public MovieWatchClickListener(S1.g0_2 holder, int kind, SubscriptionAdapter adapter) {
        this.holder = holder;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.d();
        if (position == -1) {
            return;
        }
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        if (previous != -1) {
            adapter.notifyItemChanged(previous);
        }
        adapter.notifyItemChanged(position);
        ((kotlin.jvm.functions.Function0) adapter.callback).invoke();
    }
}
