/*
 * Resumes MovieRepository.getMyWatchlists: m saves the value it is resumed with, flags label, and
 * calls getMyWatchlists again with this object as the continuation.
 */
package app.profile2;

/** Suspend state of MovieRepository.getMyWatchlists. */
public final class ContentSourceStepD extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;

  public ContentSourceStepD(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR keeps the lower bits intact, so a label of 1 becomes 0x80000001.
    label |= 0x80000000;
    java.io.Serializable serializable = source.getMyWatchlists(null, null, this);
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
