/*
 * Holds the paging state of one season row: its season id, the header title that keys it in the
 * fragment's map, the Leanback adapter showing its episodes, a page counter, whether more pages
 * remain and whether a load is marked in progress. A new row starts at page 0, expecting more
 * pages, with nothing loading. equals, hashCode and toString cover all six fields, so the hash
 * changes whenever the paging fields change, and an instance should not sit in a hash-based set or
 * key while they do.
 */
package app.movies;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.Objects;

public final class RowState {

    public final String seasonId;
    public final String headerTitle;
    public final ArrayObjectAdapter adapter;
    public int currentPage;
    public boolean hasMorePages;
    public boolean isLoading;

    public RowState(String seasonId, String headerTitle, ArrayObjectAdapter adapter) {
        this.seasonId = seasonId;
        this.headerTitle = headerTitle;
        this.adapter = adapter;
        this.currentPage = 0;
        this.hasMorePages = true;
        this.isLoading = false;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RowState)) {
            return false;
        }
        RowState rowState = (RowState) other;
        // Only seasonId may be null here; headerTitle and adapter are dereferenced, so both must
        // be non-null.
        if (!Objects.equals(this.seasonId, rowState.seasonId) || !this.headerTitle.equals(rowState.headerTitle) || !this.adapter.equals(rowState.adapter) || this.currentPage != rowState.currentPage || this.hasMorePages != rowState.hasMorePages || this.isLoading != rowState.isLoading) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i;
        String seasonId = this.seasonId;
        // A null season id contributes 0 to the hash.
        if (seasonId == null) {
            i = 0;
        } else {
            i = seasonId.hashCode();
        }
        return Boolean.hashCode(this.isLoading) + ((((((i * 31 + this.headerTitle.hashCode()) * 31 + this.adapter.hashCode()) * 31) + this.currentPage) * 31 + Boolean.hashCode(this.hasMorePages)) * 31);
    }

    public final String toString() {
        String seasonId = this.seasonId;
        String headerTitle = this.headerTitle;
        ArrayObjectAdapter adapter = this.adapter;
        int currentPage = this.currentPage;
        boolean hasMorePages = this.hasMorePages;
        boolean isLoading = this.isLoading;
        StringBuilder sb = new StringBuilder("RowState(seasonId=");
        sb.append(seasonId);
        sb.append(", headerTitle=");
        sb.append(headerTitle);
        sb.append(", adapter=");
        sb.append(adapter);
        sb.append(", currentPage=");
        sb.append(currentPage);
        sb.append(", hasMorePages=");
        sb.append(hasMorePages);
        sb.append(", isLoading=");
        sb.append(isLoading);
        sb.append(")");
        return sb.toString();
    }
}
