/*
 * Resumes MovieRepository.getTrailers: m stores the resumed value in result, sets bit 31 of label,
 * and re-invokes getTrailers with this object as the continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.getTrailers. */
public final class ContentSourceStepB extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;

  public ContentSourceStepB(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    java.io.Serializable serializable = source.getTrailers(0, 0, this);
    // The suspended marker is passed through as is; a finished value is wrapped.
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
