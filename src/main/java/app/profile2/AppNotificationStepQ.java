/*
 * Resumes NotificationRepository.getCachedNotification: m stores the value it is resumed with,
 * flags label, and calls that method again with this object as its continuation.
 */
package app.profile2;

/** Suspend state of NotificationRepository.getCachedNotification. */
public final class AppNotificationStepQ extends f5.c_2 {
  public Object result;
  public int label;
  public final NotificationRepository source;
  public String savedTitle;

  public AppNotificationStepQ(NotificationRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR sets bit 31 and keeps the lower bits, so a label of 1 becomes 0x80000001.
    label |= 0x80000000;
    Object value = source.getCachedNotification(null, null, null, this);
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
