/*
 * Holds the mutable paging state of one watchlist row: the adapter with its items, the last loaded
 * page, whether more pages exist and whether a fetch is running. A new state starts at page 0 with
 * more pages assumed.
 */
package app.account.ui;

import androidx.leanback.widget.ArrayObjectAdapter;

public final class WatchlistRowState {

	public final int watchlistId;
	public final ArrayObjectAdapter adapter;
	public int currentPage;
	public boolean hasMorePages;
	public boolean isLoading;

	public WatchlistRowState(int watchlistId, ArrayObjectAdapter adapter) {
		this.watchlistId = watchlistId;
		this.adapter = adapter;
		this.currentPage = 0;
		this.hasMorePages = true;
		this.isLoading = false;
	}

	@Override
	public String toString() {
		int currentPage = this.currentPage;
		boolean hasMorePages = this.hasMorePages;
		boolean isLoading = this.isLoading;
		return "WatchlistRowState(watchlistId=" + this.watchlistId + ", adapter=" + this.adapter + ", currentPage=" + currentPage + ", hasMorePages=" + hasMorePages + ", isLoading=" + isLoading + ")";
	}

	@Override
	public int hashCode() {
		// Combines all five fields with the factor 31. Because the mutable paging fields are
		// included, the hash changes as pages load.
		int hash = Integer.hashCode(this.watchlistId) * 31;
		hash = (this.adapter.hashCode() + hash) * 31;
		int combined = (Boolean.hashCode(this.hasMorePages) + (Integer.hashCode(this.currentPage) + hash) * 31) * 31;
		return Boolean.hashCode(this.isLoading) + combined;
	}

	@Override
	public boolean equals(Object other) {
		// Two states are equal when they are the same object, or when all five fields match, with
		// adapters compared by their own equals.
		if (this != other) {
			if (other instanceof WatchlistRowState) {
				WatchlistRowState state = (WatchlistRowState) other;
				if (this.watchlistId != state.watchlistId) {
					return false;
				}

				if (!this.adapter.equals(state.adapter)) {
					return false;
				}

				if (this.currentPage != state.currentPage) {
					return false;
				}

				if (this.hasMorePages != state.hasMorePages) {
					return false;
				}

				if (this.isLoading != state.isLoading) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;
	}
}
