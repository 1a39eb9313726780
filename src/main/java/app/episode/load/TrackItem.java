/*
 * Holds a display title together with an optional track group and an optional track index. equals
 * compares all three fields through o5.h_2.a, and hashCode combines them by multiplying by 31,
 * with a null group or index counting as 0.
 */
package app.episode.load;

import w0.d0_2;

public final class TrackItem {
    public final d0_2 group;
    public final Integer trackIndex;
    public final String title;

    public TrackItem(String title, d0_2 group, Integer trackIndex) {
        this.title = title;
        this.group = group;
        this.trackIndex = trackIndex;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrackItem)) {
            return false;
        }
        TrackItem trackItem = (TrackItem) object;
        return o5.h_2.a(this.title, trackItem.title) && o5.h_2.a(this.group, trackItem.group) && o5.h_2.a(this.trackIndex, trackItem.trackIndex);
    }

    public final int hashCode() {
        int iHashCode = this.title.hashCode() * 31;
        d0_2 group = this.group;
        // Example: for a title hash h with a null group and null index, the result is (h*31 +
        // 0)*31 + 0.
        int iHashCode2 = (iHashCode + (group == null ? 0 : group.hashCode())) * 31;
        Integer num = this.trackIndex;
        return iHashCode2 + (num != null ? num.hashCode() : 0);
    }

    public final String toString() {
        return "TrackItem(title=" + this.title + ", group=" + this.group + ", trackIndex=" + this.trackIndex + ")";
    }
}
