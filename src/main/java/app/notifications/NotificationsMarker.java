package app.notifications;

/** What the component offers NotificationsActivity (Hilt's generated injector interface, written by hand). */
public interface NotificationsMarker {
}
