/*
 * Resumes MovieRepository.getViewHistory: m keeps the incoming value in result, sets the top bit
 * of label, and re-invokes getViewHistory with this object as the continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.getViewHistory. */
public final class ContentSourceStepE extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;
  public int arg0;
  public int arg1;

  public ContentSourceStepE(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.getViewHistory(0, 0, null, this);
    // The suspended marker returns unwrapped, so the caller suspends as well.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
