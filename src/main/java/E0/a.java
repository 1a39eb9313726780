package E0;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** AnalyticsListener.EventTime under the shrunk name the code receives. */
public final class a {
    public final AnalyticsListener.EventTime eventTime;

    public a(AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
    }
}
