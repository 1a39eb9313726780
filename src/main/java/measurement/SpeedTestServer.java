package measurement;

/** The speed test's server for the user's region, and the user's address as that server sees it. */
public final class SpeedTestServer {
    public String region;
    public String ip;
    public String server;
}
