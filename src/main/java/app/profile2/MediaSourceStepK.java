/*
 * Resumes ContentOrderRepository.removeVote: m stores the resumed value, flags label, and calls
 * removeVote again with this object as the continuation.
 */
package app.profile2;

/** Suspend state of ContentOrderRepository.removeVote. */
public final class MediaSourceStepK extends f5.c_2 {
  public Object result;
  public int label;
  public final ContentOrderRepository source;

  public MediaSourceStepK(ContentOrderRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.removeVote(0, this);
    // The suspended marker goes up as is; a finished value is wrapped.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
