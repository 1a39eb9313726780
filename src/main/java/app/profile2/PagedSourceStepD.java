/*
 * Resumes BillingRepositoryImpl.resendCode: m stores the value it is resumed with, flags label,
 * and re-invokes resendCode with this object as the continuation.
 */
package app.profile2;

/** Suspend state of BillingRepositoryImpl.resendCode. */
public final class PagedSourceStepD extends f5.c_2 {
  public Object result;
  public int label;
  public final BillingRepositoryImpl source;
  public BillingRepositoryImpl savedSource;

  public PagedSourceStepD(BillingRepositoryImpl source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR sets the top bit and keeps the lower ones, so 2 becomes 0x80000002.
    label |= 0x80000000;
    java.io.Serializable serializable = source.resendCode(0, this);
    if (serializable == e5.a.COROUTINE_SUSPENDED) return serializable;
    return new Z4.h_2(serializable);
  }
}
