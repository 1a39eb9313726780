/*
 * Resumes MovieRepository.rateComment: m saves the value it is resumed with, flags label, and
 * re-invokes rateComment with this object as the continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.rateComment. */
public final class ContentSourceStepJ extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;

  public ContentSourceStepJ(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR keeps the lower bits, so a label of 2 becomes 0x80000002.
    label |= 0x80000000;
    Object value = source.rateComment(0, 0, this);
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
