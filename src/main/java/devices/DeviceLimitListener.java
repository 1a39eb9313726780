package devices;

/** The host of DeviceLimitFragment: told when the devices cannot be loaded. */
public interface DeviceLimitListener {
    void onLoadFailed();
}
