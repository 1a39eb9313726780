/*
 * Handles clicks and selections on play-progress items shown by a HistoryGuidedFragment. A click
 * opens the player at the saved position. A selection schedules a background change and may ask
 * the fragment for its next page. Both handlers ignore items that are not PlayProgress. Selection
 * reads and writes the fragment's pendingTitle, handler, retryRunnable, actionsAdapter and paging
 * flags.
 */
package app.account.ui;

import android.content.Intent;
import android.os.Handler;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.List;

import navigation.PlayerIntents;

import uz.nirvanatv.app.domain.model.PlayProgress;

public final class PlayProgressCallbacks implements OnItemViewClickedListener, OnItemViewSelectedListener {

	public final HistoryGuidedFragment fragment;

	public PlayProgressCallbacks(HistoryGuidedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
		Row presenterRow = row;

		HistoryGuidedFragment fragment = this.fragment;
		PlayProgress p = item instanceof PlayProgress ? (PlayProgress) item : null;
		if (p == null) {
			return;
		}

		// Only a positive saved position resumes playback, and anything else starts from 0. For
		// example, 125 stays 125, while 0 or -3 become 0.
		Integer resumePosition = p.getPosition() > 0 ? p.getPosition() : null;
		int position = resumePosition != null ? resumePosition : 0;
		// The title is null when the progress entry carries no movie.
		Intent intent = PlayerIntents.newIntent(fragment.requireContext(), p.getMovieId(), p.getFileId(), p.getMovie() != null ? p.getMovie().getTitle() : null, position);

		fragment.startActivity(intent, null);
	}

	@Override
	public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
		Row presenterRow = row;

		HistoryGuidedFragment fragment = this.fragment;
		PlayProgress item1 = item instanceof PlayProgress ? (PlayProgress) item : null;
		if (item1 != null) {
			// The background source falls back in order: the movie's background URL, then the
			// 340x450 poster URL, then the plain poster URL.
			String bgSource = item1.getMovie() != null ? item1.getMovie().getBackgroundUrl() : null;
			if (bgSource == null) {
				if (item1.getMovie() != null && item1.getMovie().getPoster() != null) {
					bgSource = item1.getMovie().getPoster().getUrl340x450();
				} else {
					bgSource = null;
				}

				if (bgSource == null) {
					bgSource = item1.getMovie() != null ? item1.getMovie().getPosterUrl() : null;
				}
			}

			// Removing any pending run before a 300 ms postDelayed debounces fast scrolling, so
			// crossing several items quickly updates the background once. Empty sources and the
			// one already pending are skipped.
			if (bgSource != null && bgSource.length() != 0 && !bgSource.equals(fragment.pendingTitle)) {
				fragment.pendingTitle = bgSource;
				Handler handler = fragment.handler;
				handler.removeCallbacks(fragment.retryRunnable);
				handler.postDelayed(fragment.retryRunnable, 300L);
			}

			ArrayObjectAdapter actions = fragment.actionsAdapter;
			int position = -1;
			List origActions = actions.unmodifiableList();
			int index = 0;

			for (int count = origActions.size(); index < count; index = index + 1) {
				Object progress = origActions.get(index);
				PlayProgress prog = progress instanceof PlayProgress ? (PlayProgress) progress : null;
				// Entries are matched by file id, and the first match gives the index; position
				// stays -1 when nothing matches, which blocks paging below.
				if (prog != null && prog.getFileId() == item1.getFileId()) {
					position = index;
					break;
				}
			}

			// Fetch the next page once the selection is among the last items.
			if (position >= 0 && position >= origActions.size() - 5 && !fragment.loadInProgress && fragment.hasMore) {
				// Example: with 20 entries, selecting index 15 or later requests page pageIndex +
				// 1, unless a load is running or hasMore is false.
				fragment.loadPage(fragment.pageIndex + 1);
			}
		}

	}
}
