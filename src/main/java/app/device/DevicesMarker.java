package app.device;

/** What the component offers DevicesActivity (Hilt's generated injector interface, written by hand). */
public interface DevicesMarker {
}
