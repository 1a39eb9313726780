/*
 * Resumes DeviceRepository.removeDevices: m records the value it is resumed with, flags label, and
 * calls removeDevices again with this object as the first argument.
 */
package app.profile2;

/** Suspend state of DeviceRepository.removeDevices. */
public final class NotificationStoreStepP extends f5.c_2 {
  public Object result;
  public int label;
  public final DeviceRepository source;

  public NotificationStoreStepP(DeviceRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.removeDevices(this, null, null);
    // The suspended marker returns unwrapped; anything else is wrapped.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
