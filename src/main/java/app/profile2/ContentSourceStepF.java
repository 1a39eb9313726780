/*
 * Resumes MovieRepository.getWatchlistMovies: m stores the resumed value, flags label, and calls
 * getWatchlistMovies again, passing this object as the continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.getWatchlistMovies. */
public final class ContentSourceStepF extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;
  public int arg0;
  public int arg1;

  public ContentSourceStepF(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    Object value = source.getWatchlistMovies(0, 0, 0, this);
    // The suspended marker goes up unchanged; any other value is wrapped in Z4.h_2.
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
