/*
 * Resumes DeviceRepository.fetchAuthDevices: m stores the incoming value in result, flags label,
 * and calls fetchAuthDevices again with this object as the continuation.
 */
package app.profile2;

/** Suspend state of DeviceRepository.fetchAuthDevices. */
public final class NotificationStoreStepN extends f5.c_2 {
  public Object result;
  public int label;
  public final DeviceRepository source;

  public NotificationStoreStepN(DeviceRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    java.io.Serializable serializable = source.fetchAuthDevices(null, this);
    // The suspended marker passes up unchanged; a finished value is wrapped.
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
