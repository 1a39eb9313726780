/*
 * Resumes ContentOrderRepository.castVote: m keeps the incoming value, marks label, and re-invokes
 * castVote with this object as its continuation.
 */
package app.profile2;

/** Suspend state of ContentOrderRepository.castVote. */
public final class MediaSourceStepJ extends f5.c_2 {
  public Object result;
  public int label;
  public final ContentOrderRepository source;
  public ContentOrderRepository savedSource;

  public MediaSourceStepJ(ContentOrderRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR keeps the lower bits, so a label of 2 becomes 0x80000002.
    label |= 0x80000000;
    Object value = source.castVote(0, false, this);
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
