package app.movie;

import android.view.View;

import app.subscription.ActivityAction;
import app.subscription.SubscriptionAdapter;

/** The buy screen's row click: kind 3 selects a payment method, kind 4 a period; the row at the holder's position becomes the selected one and the screen's summary follows. */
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
        if (position < 0 || position == adapter.selectedPosition) return;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        ((ActivityAction) adapter.callback).a();
    }
}
