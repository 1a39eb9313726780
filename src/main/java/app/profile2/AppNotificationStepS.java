/*
 * Resumes NotificationRepository.fetchNotification: m keeps the value it is resumed with in
 * result, sets the top bit of label and calls fetchNotification again, passing this object as the
 * continuation.
 */
package app.profile2;

import uz.nirvanatv.app.domain.model.AppNotification;
import uz.nirvanatv.app.domain.model.NotificationSource;

/** Suspend state of NotificationRepository.fetchNotification. */
public final class AppNotificationStepS extends f5.c_2 {
  public Object result;
  public int label;
  public final NotificationRepository source;
  public String savedTitle;
  public AppNotification savedNotification;
  public NotificationSource savedSource;
  public NotificationRepository savedStore;

  public AppNotificationStepS(NotificationRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.fetchNotification(null, null, this);
    // If the call suspends again, the marker goes up unchanged so the caller also suspends;
    // otherwise the value is wrapped in Z4.h_2.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
