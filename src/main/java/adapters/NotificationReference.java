package adapters;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.notifications.NotificationActivity;
import uz.nirvanatv.base.api.model.Notification;

/**
 * The function reference NotificationsActivity hands its list: openNotification(Notification),
 * which shows the notification in NotificationActivity. The other arguments describe the
 * reference (owner, name, signature, flags) and are not needed to call it.
 */
public final class NotificationReference implements Function1<Notification, Unit> {
    private final Activity receiver;

    public NotificationReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int syntheticFlags, int mask) {
        this.receiver = (Activity) receiver;
    }

    @Override
    public Unit invoke(Notification notification) {
        receiver.startActivity(new Intent(receiver, NotificationActivity.class).putExtra("notification", notification));
        return Unit.INSTANCE;
    }
}
