/*
 * Resumes NotificationRepository.getCachedNotifications: m records the incoming value in result,
 * marks label, then re-invokes the repository method with this object as the continuation.
 */
package app.profile2;

/** Suspend state of NotificationRepository.getCachedNotifications. */
public final class AppNotificationStepR extends f5.c_2 {
  public Object result;
  public int label;
  public final NotificationRepository source;
  public String savedTitle;
  public int arg0;

  public AppNotificationStepR(NotificationRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.getCachedNotifications(null, 0, 0, null, this);
    // The suspended marker is handed up unwrapped; only a finished value is wrapped in Z4.h_2.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
