/*
 * Key made of a rebuilt copy of the given format plus a media id and a label; equality and hashing
 * use all three fields. The copy is built with builder fields a and k set to null, so whatever the
 * input held there cannot affect key comparison.
 */
package app.cache;

import java.util.Objects;

import w0.MediaFormat2;
import w0.q_2;

public final class CacheKey {
    public final MediaFormat2 source;
    public final String mediaId;
    public final String label;

    public CacheKey(MediaFormat2 format, String mediaId, String label) {
        // The stored value is the rebuilt copy, not the format object that was passed in.
        this.source = copyWithClearedFields(format);
        this.mediaId = mediaId;
        this.label = label;
    }

    private MediaFormat2 copyWithClearedFields(MediaFormat2 original) {
        q_2 builder = original.a();
        builder.a = null;
        builder.k = null;
        return new MediaFormat2(builder);
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheKey)) return false;

        CacheKey that = (CacheKey) other;
        return Objects.equals(source, that.source)
                && Objects.equals(mediaId, that.mediaId)
                && Objects.equals(label, that.label);
    }

    @Override public int hashCode() {
        return Objects.hash(source, mediaId, label);
    }
}
