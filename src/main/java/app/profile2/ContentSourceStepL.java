/*
 * Resumes MovieRepository.searchMovies: m keeps the resumed value in result, sets bit 31 of label,
 * and re-invokes searchMovies with this object in the continuation position.
 */
package app.profile2;

/** Suspend state of MovieRepository.searchMovies. */
public final class ContentSourceStepL extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;

  public ContentSourceStepL(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    java.io.Serializable serializable = source.searchMovies(0, this, null);
    // If the call suspends again, the marker is returned unwrapped so the caller suspends too.
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
