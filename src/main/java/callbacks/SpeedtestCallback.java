/*
 * Receives the speed test's server lookup for SupportSpeedtestActivity. A server with a region
 * stores that region, shows the client IP and server info, and puts the screen in its idle state.
 * A missing server, a missing region or a request error shows the region error instead.
 */
package callbacks;

import measurement.SpeedTestServer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.support.SupportSpeedtestActivity;
import uz.nirvanatv.base.api.ApiSuccess;

/** The speed test's server request (selector 9): the screen gets ready to measure, or shows the failure. */
public final class SpeedtestCallback {
    private final SupportSpeedtestActivity activity;

    public SpeedtestCallback(int selector, SupportSpeedtestActivity activity) {
        this.activity = activity;
    }

    public void onServer(ApiSuccess<SpeedTestServer> answer) {
        SpeedTestServer server = answer.data;
        // A null payload and a null region both give the same message as a request error.
        if (server == null || server.region == null) {
            activity.showRegionError(R.string.support_speedtest_region_error);
            return;
        }
        activity.mRegion = server.region;
        activity.mClientIp.setText(server.ip);
        activity.mServerInfo.setText(server.server);
        activity.showIdle();
    }

    public void onError(Throwable error) {
        activity.showRegionError(R.string.support_speedtest_region_error);
    }
}
