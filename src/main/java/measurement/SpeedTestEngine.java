package measurement;

import androidx.core.util.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

import network.SpeedTestTask;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The support screens' speed test: finds the test server of the user's region through the API and
 * measures the download speed from it.
 */
public final class SpeedTestEngine {
    private static final SpeedTestEngine INSTANCE = new SpeedTestEngine();
    private final OkHttpClient client = new OkHttpClient();

    private SpeedTestEngine() {
    }

    public static SpeedTestEngine getInstance() {
        return INSTANCE;
    }

    /** The speed test has no switch in this build: the support menu always offers it. */
    public boolean isEnabled() {
        return true;
    }

    /** The request for the region's test server; SpeedTestTask.start sends it and reports the answer. */
    public SpeedTestTask startTest() {
        return new SpeedTestTask(core.SpeedTestEngine.getService().speedTestServer());
    }

    /**
     * Downloads the region's test file and gives the average speed. The speed so far goes to
     * progress about every 100 ms. Blocks: runs on a worker thread.
     */
    public SpeedResult measure(String region, Consumer<Double> progress) throws IOException {
        HttpUrl url = HttpUrl.get(core.SpeedTestEngine.getBaseUrl()).newBuilder()
                .encodedPath("/api/v1/speedtest/download").addQueryParameter("region", region).build();
        long start = System.nanoTime();
        long reported = start;
        long bytes = 0;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (Thread.interrupted()) {
                    throw new InterruptedIOException();
                }
                bytes += n;
                long now = System.nanoTime();
                if (now - reported >= 100_000_000L) {
                    progress.accept(mbps(bytes, now - start));
                    reported = now;
                }
            }
        }
        return new SpeedResult(mbps(bytes, System.nanoTime() - start));
    }

    private static double mbps(long bytes, long nanos) {
        return bytes * 8.0 * 1000.0 / Math.max(nanos, 1L);
    }
}
