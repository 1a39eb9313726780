/*
 * Resumes MovieRepository.getRecommendedMovies: m stores the incoming value, marks label, and
 * calls getRecommendedMovies again with this object as its continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.getRecommendedMovies. */
public final class ContentSourceStepK extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;

  public ContentSourceStepK(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.getRecommendedMovies(0, 0, this);
    // The suspended marker goes up unchanged; a finished value is wrapped.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
