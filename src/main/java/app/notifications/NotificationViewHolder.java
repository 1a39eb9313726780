/*
 * Holds the views of one notification card, looked up by id once when the holder is built so
 * binding code can reach them directly.
 */
package app.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Y0_2;

import uz.nirvanatv.app.R;

public final class NotificationViewHolder extends Y0_2 {

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView bodyView;
    public final View dividerView;
    public final View badgeView;
    public final View arrowView;

    public NotificationViewHolder(View view) {
        super(view);
        // Each cast assumes the inflated layout has a view of that type under this id; a missing
        // id leaves the field null.
        View findViewById = view.findViewById(R.id.notification_icon);
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.notification_title);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.notification_time);
        this.timeView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.notification_body);
        this.bodyView = (TextView) findViewById4;
        // The divider, unread dot and action icon stay plain View fields, so only View operations
        // apply without a further cast.
        View findViewById5 = view.findViewById(R.id.notification_divider);
        this.dividerView = findViewById5;
        View findViewById6 = view.findViewById(R.id.notification_unread_dot);
        this.badgeView = findViewById6;
        View findViewById7 = view.findViewById(R.id.notification_action_icon);
        this.arrowView = findViewById7;
    }
}
