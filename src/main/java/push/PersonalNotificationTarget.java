package push;

/** A push that opens one of the user's own notifications by id. */
public final class PersonalNotificationTarget {
    public final String notificationId;

    public PersonalNotificationTarget(String notificationId) {
        this.notificationId = notificationId;
    }
}
