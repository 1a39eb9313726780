/*
 * Resumes MovieRepository.setRating: m saves the value it is resumed with, flags label, and calls
 * setRating again with this object as the continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.setRating. */
public final class ContentSourceStepM extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;
  public int arg0;

  public ContentSourceStepM(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    java.io.Serializable serializable = source.setRating(0, 0, this);
    // The suspended marker returns as is; only a finished value is wrapped in Z4.h_2.
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
