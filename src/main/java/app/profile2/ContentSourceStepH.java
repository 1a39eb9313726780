/*
 * Resumes MovieRepository.getComment: m stores the incoming value, flags label, and calls
 * getComment again with this object in the continuation position.
 */
package app.profile2;

/** Suspend state of MovieRepository.getComment. */
public final class ContentSourceStepH extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;
  public int arg0;

  public ContentSourceStepH(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.getComment(0, this, null);
    // The suspended marker passes up as is; a finished value is wrapped.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
