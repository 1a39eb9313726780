/*
 * Resumes ContentOrderRepository.destroyOrder: m records the resumed value, flags label, and
 * re-invokes destroyOrder with this object as the continuation.
 */
package app.profile2;

/** Suspend state of ContentOrderRepository.destroyOrder. */
public final class MediaSourceStepH extends f5.c_2 {
  public Object result;
  public int label;
  public final ContentOrderRepository source;
  public ContentOrderRepository savedSource;

  public MediaSourceStepH(ContentOrderRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.destroyOrder(0, this);
    // The suspended marker passes up unwrapped; a finished value is wrapped.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
