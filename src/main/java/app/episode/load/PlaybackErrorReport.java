/*
 * Attaches details of a playback failure to a Sentry scope. The constructor captures the failure
 * stage, the error, an HTTP-typed cause, the request URI and spec, the player and the fragment. g
 * then passes a few key and string pairs to the scope, followed by one map that is built mostly
 * from PlayerFragment fields. Any optional input may be null; in that case its key is skipped, or
 * null (or -1 for file_id) goes into the map, so the method does not fail. Fragment fields are
 * read when g runs, not when the report is built.
 */
package app.episode.load;

import D0.G_2;

import android.net.Uri;
import android.os.Build;

import io.sentry.B1_2;
import io.sentry.a0_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import uz.nirvanatv.app.domain.model.FileUrl;
import uz.nirvanatv.app.domain.model.MovieFile;

import w0.L;

/**
 * Sentry scope'iga o'ynatish xatosi haqidagi teglar va kontekstni qo'shadi.
 */
public final class PlaybackErrorReport implements B1_2 {
    public final G_2 exoPlayer;
    public final B0.v_2 dataSpec;
    public final B0.x_2 httpException;
    public final L error;
    public final PlayerFragment playerFragment;
    public final String stage;
    public final Throwable throwable;
    public final Uri uri;

    public PlaybackErrorReport(String stage, L error, Throwable throwable, B0.x_2 httpException, Uri uri, PlayerFragment playerFragment, B0.v_2 dataSpec, G_2 exoPlayer) {
        this.stage = stage;
        this.error = error;
        this.throwable = throwable;
        this.httpException = httpException;
        this.uri = uri;
        this.playerFragment = playerFragment;
        this.dataSpec = dataSpec;
        this.exoPlayer = exoPlayer;
    }

    /**
     * When error is null, the error code falls back to the throwable's simple class name. The HTTP
     * status and host pairs are sent only when an HTTP cause or a URI host exists.
     */
    @Override // io.sentry.B1_2
    public final void g(a0_2 scope) throws IOException {
        String host;
        String stage = this.stage;
        Throwable throwable = this.throwable;
        o5.h_2.e(throwable, "$throwable");
        PlayerFragment playerFragment = this.playerFragment;
        o5.h_2.e(playerFragment, "$this_runCatching");
        o5.h_2.e(scope, "scope");
        scope.l("playback.stage", stage);
        L error = this.error;
        scope.l("playback.error_code", error != null ? error.a() : throwable.getClass().getSimpleName());
        B0.x_2 httpException = this.httpException;
        if (httpException != null) {
            scope.l("playback.http_status", String.valueOf(httpException.p));
        }
        Uri uri = this.uri;
        if (uri != null && (host = uri.getHost()) != null) {
            scope.l("playback.host", host);
        }
        Z4.f_2 pair = new Z4.f_2("movie_id", playerFragment.movieId);
        // When this lookup yields null, file_id is reported as -1 rather than being left out.
        MovieFile movieFile = (MovieFile) a5.i.f0(playerFragment.currentIndex, playerFragment.movieFiles);
        Z4.f_2 pair2 = new Z4.f_2("file_id", movieFile != null ? movieFile.getId() : -1);
        FileUrl currentFileUrl = playerFragment.currentFileUrl;
        Z4.f_2 pair3 = new Z4.f_2("file_url", currentFileUrl != null ? currentFileUrl.getUrl() : null);
        B0.v_2 dataSourceException = this.dataSpec;
        B0.l_2 failedDataSpec;
        Uri failedUri;
        String failedUriString;
        // A null at any step of dataSpec.n.a gives a null failed_uri instead of throwing.
        if (dataSourceException == null || (failedDataSpec = dataSourceException.n) == null || (failedUri = failedDataSpec.a) == null || (failedUriString = failedUri.toString()) == null) {
            failedUriString = null;
        }
        Z4.f_2 pair4 = new Z4.f_2("failed_uri", failedUriString);
        // Here the status goes into the map as an Integer, while the earlier pair passed it as a
        // string.
        Z4.f_2 pair5 = new Z4.f_2("http_status", httpException != null ? Integer.valueOf(httpException.p) : null);
        Map headers;
        Map headerFields;
        // Each header's value iterable is passed through a5.i.i0 and stored under the same key.
        // LinkedHashMap keeps the order in which headerFields was iterated.
        if (httpException != null && (headerFields = httpException.q) != null) {
            headers = new LinkedHashMap(a5.w_2.I(headerFields.size()));
            for (Map.Entry entry : (Set<Map.Entry>) headerFields.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                o5.h_2.d(value, "<get-value>(...)");
                headers.put(key, a5.i.i0((Iterable) value, null, null, null, null, 63));
            }
        } else {
            headers = null;
        }
        Z4.f_2 pair6 = new Z4.f_2("http_headers", headers);
        G_2 exoPlayer = this.exoPlayer;
        Z4.f_2 pair7 = new Z4.f_2("player_state", exoPlayer != null ? Integer.valueOf(exoPlayer.S()) : null);
        Z4.f_2 pair8 = new Z4.f_2("position_ms", exoPlayer != null ? Long.valueOf(exoPlayer.L()) : null);
        Z4.f_2 pair9 = new Z4.f_2("buffered_ms", exoPlayer != null ? Long.valueOf(exoPlayer.E()) : null);
        Z4.f_2 pair10 = new Z4.f_2("video_decoder", playerFragment.videoDecoder);
        Z4.f_2 pair11 = new Z4.f_2("audio_decoder", playerFragment.audioDecoder);
        // consecutive_failures comes from pendingSpeedIndex, which PlayerListener raises on every
        // error and zeroes at state 3. reached_ready comes from loadingUrl, which is set true at
        // that same state.
        Z4.f_2 pair12 = new Z4.f_2("consecutive_failures", playerFragment.pendingSpeedIndex);
        Z4.f_2 pair13 = new Z4.f_2("reached_ready", playerFragment.loadingUrl);
        V0.g_2 bandwidthMeter = playerFragment.bandwidthMeter;
        Long bandwidthEstimate;
        if (bandwidthMeter != null) {
            long estimate;
            // The read of l holds the meter's own monitor, so it uses the same lock as any code
            // that synchronizes on that object.
            synchronized (bandwidthMeter) {
                estimate = bandwidthMeter.l;
            }
            bandwidthEstimate = Long.valueOf(estimate);
        } else {
            bandwidthEstimate = null;
        }
        // The map mixes Integer, Long, String, map and boolean values. abi is taken from the
        // device's Build.SUPPORTED_ABIS array, and media3 is a fixed literal.
        scope.O(a5.w_2.K(new Z4.f_2[]{pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13, new Z4.f_2("bandwidth_estimate", bandwidthEstimate), new Z4.f_2("abi", a5.h_2.d0(Build.SUPPORTED_ABIS)), new Z4.f_2("media3", "1.10.1")}));
    }
}
