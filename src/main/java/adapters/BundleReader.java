/*
 * Typed readers for two Serializable extras; each returns null when its key is absent or holds
 * another class.
 */
package adapters;

import android.os.Bundle;

import uz.nirvanatv.base.api.model.Notification;
import uz.nirvanatv.base.api.model.NotificationData;

/** The typed Bundle.getSerializable (API 33+) for NotificationActivity's extras. */
public final class BundleReader {
    private BundleReader() {
    }

    public static Object getNotification(Bundle bundle) {
        // The same key that NotificationReference puts the notification under.
        return bundle.getSerializable("notification", Notification.class);
    }

    public static Object getNotificationData(Bundle bundle) {
        return bundle.getSerializable("notification_data", NotificationData.class);
    }
}
