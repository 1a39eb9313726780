package app.account.ui;

import android.content.Intent;
import android.os.Handler;

import androidx.leanback.widget.L0_2;
import androidx.leanback.widget.Y0_2;
import androidx.leanback.widget.d1_2;
import androidx.leanback.widget.g_2;
import androidx.leanback.widget.i1_2;
import androidx.leanback.widget.u_2;

import java.util.ArrayList;

import playback.DefaultValues;

import uz.nirvanatv.app.domain.model.PlayProgress;

/**
 * Selection and click handling for the play-progress row, mirroring the watchlist row callbacks.
 */
public final class PlayProgressCallbacks implements L0_2, u_2 {

	public final MediaViewModel fragment;

	public PlayProgressCallbacks(MediaViewModel fragment) {
		this.fragment = fragment;
	}

	@Override
	public void d(Y0_2 itemViewHolder, Object item, i1_2 rowViewHolder, Object row) {
		d1_2 presenterRow = (d1_2) row;

		MediaViewModel fragment = this.fragment;
		PlayProgress p = item instanceof PlayProgress ? (PlayProgress) item : null;
		if (p == null) {
			return;
		}

		// Only a positive saved position resumes playback; zero or negative starts from 0.
		Integer resumePosition = p.getPosition() > 0 ? p.getPosition() : null;
		int position = resumePosition != null ? resumePosition : 0;
		// The title is null when the entry has no movie attached.
		Intent intent = DefaultValues.buildPlayerIntent(fragment.requireContext(), p.getMovieId(), p.getFileId(), p.getMovie() != null ? p.getMovie().getTitle() : null, position);

		fragment.startActivity(intent, null);
	}

	@Override
	public void f(Y0_2 itemViewHolder, Object item, i1_2 rowViewHolder, Object row) {
		d1_2 presenterRow = (d1_2) row;

		MediaViewModel fragment = this.fragment;
		PlayProgress item1 = item instanceof PlayProgress ? (PlayProgress) item : null;
		if (item1 != null) {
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

			// Same 300 ms debounce as the watchlist rows: only the last selected item's image is
			// posted, and an unchanged URL posts nothing.
			if (bgSource != null && bgSource.length() != 0 && !bgSource.equals(fragment.pendingTitle)) {
				fragment.pendingTitle = bgSource;
				Handler handler = fragment.mainHandler;
				handler.removeCallbacks(fragment.retryRunnable);
				handler.postDelayed(fragment.retryRunnable, 300L);
			}

			g_2 actions = fragment.actionsAdapter;
			int position = -1;
			ArrayList origActions = actions.c;
			int index = 0;

			for (int count = origActions.size(); index < count; index = index + 1) {
				Object progress = origActions.get(index);
				PlayProgress prog = progress instanceof PlayProgress ? (PlayProgress) progress : null;
				// Entries are matched by file id, so two entries with the same file id resolve to
				// the first.
				if (prog != null && prog.getFileId() == item1.getFileId()) {
					position = index;
					break;
				}
			}

			// Fetch the next page once the selection is among the last items.
			if (position >= 0 && position >= origActions.size() - 5 && !fragment.loadInProgress && fragment.resumed) {
				fragment.loadPage(fragment.pageIndex + 1);
			}
		}

	}
}
