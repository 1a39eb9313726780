package notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The notification side channel the push service queues to: message 0 carries a NotificationTask,
 * which goes on to AndroidX's NotificationManagerCompat (it keeps the side-channel queue and the
 * bound listener services).
 */
public final class SideChannelService {
    public final Handler handler;

    public SideChannelService(Context context) {
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what != 0) return false;
            NotificationTask task = (NotificationTask) message.obj;
            androidx.core.app.NotificationManagerCompat.from(context).notify(task.id, task.notification);
            return true;
        });
    }
}
