/*
 * Resumes BillingRepositoryImpl.getRegionPackages: m stores the value it is resumed with in
 * result, flags label, and calls getRegionPackages again with this object as the continuation.
 */
package app.profile2;

/** Suspend state of BillingRepositoryImpl.getRegionPackages. */
public final class PagedSourceStepA extends f5.c_2 {
  public Object result;
  public int label;
  public final BillingRepositoryImpl source;
  public BillingRepositoryImpl savedSource;

  public PagedSourceStepA(BillingRepositoryImpl source, f5.c_2 completion) {
    super(completion);
    this.source = source;
  }

  @Override
  public final Object m(Object result) {
    this.result = result;
    // OR keeps the lower bits intact, so a label of 1 becomes 0x80000001.
    label |= 0x80000000;
    Object value = source.getRegionPackages(null, this);
    if (value == e5.a.COROUTINE_SUSPENDED) return value;
    return new Z4.h_2(value);
  }
}
