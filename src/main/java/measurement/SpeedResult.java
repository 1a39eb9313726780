package measurement;

/** A finished measurement: the average download speed in megabits a second. */
public final class SpeedResult {
    public final double mbps;

    public SpeedResult(double mbps) {
        this.mbps = mbps;
    }
}
