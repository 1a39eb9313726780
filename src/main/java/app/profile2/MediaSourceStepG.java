/*
 * Resumes ContentOrderRepository.createOrder: m stores the incoming value in result, marks label,
 * and calls createOrder again with this object as its continuation.
 */
package app.profile2;

/** Suspend state of ContentOrderRepository.createOrder. */
public final class MediaSourceStepG extends f5.c_2 {
  public Object result;
  public int label;
  public final ContentOrderRepository source;
  public ContentOrderRepository savedSource;

  public MediaSourceStepG(ContentOrderRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR sets bit 31 and keeps the lower bits, so 1 becomes 0x80000001.
    label |= 0x80000000;
    Object value = source.createOrder(null, 0, null, null, this);
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
