/*
 * Resumes BillingRepositoryImpl.getSubscriptions: m saves the incoming value, marks label, and
 * re-invokes getSubscriptions with this object as its continuation.
 */
package app.profile2;

/** Suspend state of BillingRepositoryImpl.getSubscriptions. */
public final class PagedSourceStepB extends f5.c_2 {
  public Object result;
  public int label;
  public final BillingRepositoryImpl source;
  public BillingRepositoryImpl savedSource;

  public PagedSourceStepB(BillingRepositoryImpl source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    java.io.Serializable serializable = source.getSubscriptions(null, this);
    // If the call suspends again, the marker is returned unwrapped so the caller suspends too;
    // otherwise the value is wrapped.
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
