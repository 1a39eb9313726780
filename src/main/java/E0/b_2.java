package E0;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** media3's AnalyticsListener under the shrunk name the code implements: f and h are the audio and video decoder initialisations. */
public interface b_2 extends AnalyticsListener {
    default void f(a eventTime, String decoderName) { }

    default void h(a eventTime, String decoderName) { }

    @Override
    default void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { f(new a(eventTime), decoderName); }

    @Override
    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) { h(new a(eventTime), decoderName); }
}
