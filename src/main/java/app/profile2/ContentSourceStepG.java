/*
 * Resumes MovieRepository.getYears: m saves the value it is resumed with, marks label, and
 * re-invokes getYears with this object as its only argument.
 */
package app.profile2;

/** Suspend state of MovieRepository.getYears. */
public final class ContentSourceStepG extends f5.c_2 {
  public Object result;
  public int label;
  public final MovieRepository source;

  public ContentSourceStepG(MovieRepository source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR adds bit 31 and keeps the rest, so 1 becomes 0x80000001.
    label |= 0x80000000;
    java.io.Serializable serializable = source.getYears(this);
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
