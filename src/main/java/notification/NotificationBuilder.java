package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * AndroidX's NotificationCompat.Builder under the shrunk name the push service uses: it sets the
 * builder's fields directly (title, text, intent, priority, category, and the icon and flags of
 * the notification it holds), and build() hands them to the real builder.
 */
public final class NotificationBuilder extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public String category;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /** The text cut to the length a notification keeps. */
    public static CharSequence escape(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /** Sets or clears a Notification.FLAG_* bit (16 auto-cancel, 8 only alert once). */
    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    @Override
    public Notification build() {
        setContentTitle(contentTitle);
        setContentText(contentText);
        setContentIntent(contentIntent);
        setPriority(priority);
        setCategory(category);
        setSmallIcon(notification.icon);
        setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        return super.build();
    }
}
