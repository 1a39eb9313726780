/*
 * Row holder for a ContentAdapter whose host is a ProfileSelectionFragment. It looks up the card,
 * avatar, title, subtitle and three icon views once, and wires row click and focus listeners to
 * this holder, the adapter and the host. It then exposes the same views under a second set of
 * field names.
 */
package app.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.detail.ActionClickListener;
import app.detail.ContentAdapter;
import app.focus.FocusChangeListener;

public final class ViewHolder extends S1.g0_2 {
    public ViewHolder(ContentAdapter contentAdapter, View view) {
        super(view);
        presenter = contentAdapter;

        // The root view must be a LinearLayout, or the cast throws.
        final LinearLayout row = (LinearLayout) view;
        final View container = view;
        card = container.findViewById(2131428223);
        icon = container.findViewById(2131428222);
        titleView = container.findViewById(2131428102);
        subtitleView = container.findViewById(2131427418);
        checkIcon = container.findViewById(2131427634);
        // lockIcon is the only looked-up view with no second name below.
        lockIcon = container.findViewById(2131427693);
        arrowIcon = container.findViewById(2131427798);

        // The adapter's host must be a ProfileSelectionFragment, or this cast throws.
        final ProfileSelectionFragment host = (ProfileSelectionFragment) contentAdapter.host;
        // Kind 2 of ActionClickListener receives this holder, the adapter and the host, so a click
        // can tell which row was chosen.
        row.setOnClickListener(new ActionClickListener(this, contentAdapter, host, 2));
        // Kind 3 of FocusChangeListener receives this holder for focus changes on the row.
        row.setOnFocusChangeListener(new FocusChangeListener(3, this));
        // The names ContentAdapter binds the row by.
        adapter = presenter;
        cardView = card;
        avatarView = icon;
        nameView = titleView;
        ageView = subtitleView;
        activeIndicator = checkIcon;
        editIcon = arrowIcon;
    }

    public final ContentAdapter presenter;
    public final CardView card;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView checkIcon;
    public final ImageView lockIcon;
    public final ImageView arrowIcon;
    /**
     * The alias fields point to the same objects as the first group, so a change made through
     * either name affects the same widget.
     */
    public final ContentAdapter adapter;
    public final CardView cardView;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView ageView;
    public final ImageView activeIndicator;
    public final ImageView editIcon;
}
