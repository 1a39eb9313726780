package app.notifications;

/** What the component offers NotificationDetailActivity (Hilt's generated injector interface, written by hand). */
public interface NotificationDetailMarker {
}
