/*
 * Resumes MovieRepository.getRating: m records the resumed value, marks label, and calls getRating
 * again with this object passed as the continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.getRating. */
public final class ContentSourceStepC extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;

  public ContentSourceStepC(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.getRating(0, this);
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    // A finished value is wrapped in Z4.h_2.
    return new Z4.h_2(value);
  }
}
