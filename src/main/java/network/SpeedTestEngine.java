package network;

/** The phone front end's service locator (core.SpeedTestEngine) under the name the IPTV player imports. */
public final class SpeedTestEngine {
    private SpeedTestEngine() {
    }

    public static ApiService service() { return core.SpeedTestEngine.getService(); }
}
