package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * AndroidX's NotificationManagerCompat as the push service uses it, inlined: the system's
 * notification manager, and the side channel (one per process, made under lock) that takes
 * notifications flagged "android.support.useSideChannel".
 */
public final class NotificationManagerCompat {
    public static final Object lock = new Object();
    public static SideChannelService instance;

    public final NotificationManager notificationManager;

    public NotificationManagerCompat(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
