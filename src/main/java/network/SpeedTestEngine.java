package network;

/** The phone front end's service locator (core.SpeedTestEngine) under the name the IPTV player imports. */
public final class SpeedTestEngine {
    private SpeedTestEngine() {
    }

    public static ApiService service() { return core.SpeedTestEngine.getService(); }

    public static ApiService api() { return core.SpeedTestEngine.getService(); }

    /** The phone application object (the support chat reads it before the flag below). */
    public static final uz.nirvanatv.app.NirvanaMobileApp app = uz.nirvanatv.app.NirvanaMobileApp.INSTANCE;

    /** True while the support chat is on screen (from its onStart to its onPause). */
    public static volatile boolean chatVisible;
}
