package app.device;

/** What the component offers DeviceListFragment (Hilt's generated injector interface, written by hand). */
public interface DeviceListFragmentInjector {
}
