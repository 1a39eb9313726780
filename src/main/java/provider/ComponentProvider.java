package provider;

/** Hilt's GeneratedComponentManager under the name VoucherActivity implements. */
public interface ComponentProvider extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
