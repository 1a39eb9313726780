package messaging;

import params.NotificationParams;

/** Firebase's RemoteMessage.Notification as the push service reads it: the title's and body's localization keys. */
public final class NotificationInfo {
    public final String titleKey;
    public final String bodyKey;

    public NotificationInfo(NotificationParams params) {
        this.titleKey = params.getLocalizationResourceForKey("gcm.n.title");
        this.bodyKey = params.getLocalizationResourceForKey("gcm.n.body");
    }
}
