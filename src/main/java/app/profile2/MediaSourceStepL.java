/*
 * Resumes ContentOrderRepository.addVote: m saves the value it is resumed with, sets bit 31 of
 * label, and re-invokes addVote with this object as the continuation.
 */
package app.profile2;

/** Suspend state of ContentOrderRepository.addVote. */
public final class MediaSourceStepL extends f5.c_2 {
  public Object result;
  public int label;
  public final ContentOrderRepository source;

  public MediaSourceStepL(ContentOrderRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.addVote(0, this);
    // The suspended marker returns unwrapped; any other value is wrapped.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
