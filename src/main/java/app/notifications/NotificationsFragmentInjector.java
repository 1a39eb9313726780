package app.notifications;

/** What the component offers NotificationsFragment (Hilt's generated injector interface, written by hand). */
public interface NotificationsFragmentInjector {
}
