/*
 * Resumes BillingRepositoryImpl.paySavedCard: m records the resumed value in result, sets bit 31
 * of label, and calls paySavedCard again with this object as the continuation.
 */
package app.profile2;

/** Suspend state of BillingRepositoryImpl.paySavedCard. */
public final class PagedSourceStepC extends f5.c_2 {
  public Object result;
  public int label;
  public final BillingRepositoryImpl source;
  public BillingRepositoryImpl savedSource;

  public PagedSourceStepC(BillingRepositoryImpl source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    label |= 0x80000000;
    java.io.Serializable serializable = source.paySavedCard(0, 0, this);
    // The suspended marker passes through unchanged; only a finished value is wrapped in Z4.h_2.
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
