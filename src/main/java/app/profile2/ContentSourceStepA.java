/*
 * Resumes MovieRepository.getTrailerUrl: m saves the incoming value, flags label, and calls
 * getTrailerUrl again with this object as the continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.getTrailerUrl. */
public final class ContentSourceStepA extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;

  public ContentSourceStepA(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // Bit 31 is added with OR, so an existing label of 2 becomes 0x80000002.
    label |= 0x80000000;
    java.io.Serializable serializable = source.getTrailerUrl(0, this);
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
