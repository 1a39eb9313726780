/*
 * Resumes DeviceRepository.fetchDevicesWithMeta: m saves the resumed value, marks label, and
 * re-invokes fetchDevicesWithMeta with this object as its only argument.
 */
package app.profile2;

/** Suspend state of DeviceRepository.fetchDevicesWithMeta. */
public final class NotificationStoreStepO extends f5.c_2 {
  public Object result;
  public int label;
  public final DeviceRepository source;

  public NotificationStoreStepO(DeviceRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR adds bit 31 and keeps the rest, so 1 becomes 0x80000001.
    label |= 0x80000000;
    Object value = source.fetchDevicesWithMeta(this);
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
