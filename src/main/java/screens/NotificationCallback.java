package screens;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.notifications.NotificationActivity;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Notification;

/**
 * NotificationActivity's load results, by selector: 0 and 2 the article or personal notification
 * arrived and shows, 1 and 3 it failed: its message shows and the screen closes.
 */
public final class NotificationCallback implements Function1<Object, Unit> {
    private final NotificationActivity activity;
    private final int selector;

    public NotificationCallback(NotificationActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object value) {
        if (selector == 0 || selector == 2) {
            activity.showNotification(((ApiSuccess<Notification>) value).data);
        } else {
            Toast.makeText(activity, ((Throwable) value).getMessage(), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
