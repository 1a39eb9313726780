/*
 * Resumes BillingRepositoryImpl.confirmCard: m saves the incoming value in result, marks label,
 * and calls confirmCard again with this object in the continuation position.
 */
package app.profile2;

/** Suspend state of BillingRepositoryImpl.confirmCard. */
public final class PagedSourceStepE extends f5.c_2 {
  public Object result;
  public int label;
  public final BillingRepositoryImpl source;
  public BillingRepositoryImpl savedSource;

  public PagedSourceStepE(BillingRepositoryImpl source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    java.io.Serializable serializable = source.confirmCard(0, this, null);
    // The suspended marker returns as is so the caller suspends; a finished value is wrapped in
    // Z4.h_2.
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
