/*
 * Resumes ContentOrderRepository.listOrders: m saves the value it is resumed with, sets the top
 * bit of label, and calls listOrders again with this object as the continuation.
 */
package app.profile2;

/** Suspend state of ContentOrderRepository.listOrders. */
public final class MediaSourceStepI extends f5.c_2 {
  public Object result;
  public int label;
  public final ContentOrderRepository source;
  public ContentOrderRepository savedSource;
  public int arg0, arg1;

  public MediaSourceStepI(ContentOrderRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.listOrders(null, false, 0, 0, this);
    // When the call suspends again, the marker is returned unchanged so the caller suspends as
    // well.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
