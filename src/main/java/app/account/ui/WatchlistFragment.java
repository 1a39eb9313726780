/*
 * Shows one leanback row per watchlist and pages movies into each row on demand. Each row's paging
 * state is a WatchlistRowState kept in rowStatesById under its watchlist id. loadNextPage launches
 * FetchFilesCoroutine on coroutineScope. Results from the detail and watchlist screens come back
 * through WatchlistRowCallbacks, which call removeMovieFromWatchlist or reloadWatchlist.
 * onViewCreated launches WatchlistLoader to build the rows, and onDestroy cancels the scope and
 * any pending background update.
 */
package app.account.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;

import java.util.LinkedHashMap;
import java.util.List;

import app.presentation.browse.UiTaskRunnable;
import app.profile2.MovieRepository;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import uz.nirvanatv.app.domain.model.Movie;

public final class WatchlistFragment extends HiltGuidedFragment {

	public MovieRepository rowsBinding;
	public ActivityResultLauncher detailLauncher;
	public ActivityResultLauncher watchlistLauncher;
	public final ArrayObjectAdapter rowsAdapter;
	/**
	 * Maps a watchlist id, boxed as Integer, to that row's paging state; the row callbacks look
	 * rows up here by header id.
	 */
	public final LinkedHashMap rowStatesById;
	/**
	 * Maps a watchlist id to its Watchlist. The row callbacks read titles from it when opening the
	 * full list or the delete dialog.
	 */
	public final LinkedHashMap watchlistById;
	/**
	 * Last background URL scheduled by the selection callback, compared so the same image is not
	 * posted twice.
	 */
	public String currentBackgroundUrl;
	public final Handler mainHandler;

	// Background image update runnable.
	public final UiTaskRunnable backgroundUpdater = new UiTaskRunnable(24, this);

	public final CoroutineScope coroutineScope;

	public WatchlistFragment() {
		CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
		MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
		// Coroutines run on the immediate main dispatcher, so work launched from the main thread
		// starts without waiting for a re-dispatch.
		this.coroutineScope = CoroutineScopeKt.CoroutineScope(mainDispatcher);
		this.mainHandler = new Handler(Looper.getMainLooper());
		ListRowPresenter rowPresenter = new ListRowPresenter();
		rowPresenter.setSelectEffectEnabled(false);
		this.rowsAdapter = new ArrayObjectAdapter(rowPresenter);
		this.watchlistById = new LinkedHashMap();
		this.rowStatesById = new LinkedHashMap();
	}

	public final void loadNextPage(WatchlistRowState rowState) {
		if (rowState.isLoading) {
			return;
		}
		// The first page is always fetched, because hasMorePages only stops loading once
		// currentPage is above 0. For example, page 0 with hasMorePages false still requests page
		// 1.
		if (!rowState.hasMorePages && rowState.currentPage > 0) {
			return;
		}

		final int nextPage = rowState.currentPage + 1;
		// Setting isLoading before the launch makes further calls return early until the flag is
		// cleared; within this class only reloadWatchlist clears it.
		rowState.isLoading = true;
		FetchFilesCoroutine coroutine = new FetchFilesCoroutine(this, rowState, nextPage, null);
		BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
	}

	public final void removeMovieFromWatchlist(int watchlistId, int movieId) {
		Integer key = watchlistId;
		WatchlistRowState rowState = (WatchlistRowState) rowStatesById.get(key);
		if (rowState == null) {
			return;
		}

		ArrayObjectAdapter adapter = rowState.adapter;
		int index = indexOfMovie(movieId, adapter);
		if (index >= 0) {
			adapter.removeItems(index, 1);
		}

		// If removal empties a row that still has more pages, the next page is fetched so the row
		// does not stay blank.
		if (adapter.size() == 0 && rowState.hasMorePages) {
			loadNextPage(rowState);
		}
	}

	public final void reloadWatchlist(int watchlistId) {
		Integer key = watchlistId;
		WatchlistRowState rowState = (WatchlistRowState) rowStatesById.get(key);
		if (rowState == null) {
			return;
		}

		rowState.currentPage = 0;
		rowState.hasMorePages = true;
		// isLoading is cleared before loadNextPage so that a reload starts even while an earlier
		// fetch is marked as running.
		rowState.isLoading = false;
		rowState.adapter.clear();
		loadNextPage(rowState);
	}

	/**
	 * Linear scan that returns the first index whose Movie has movieId, or -1. Items that are not
	 * Movie objects are skipped.
	 */
	public static int indexOfMovie(int movieId, ArrayObjectAdapter adapter) {
		int foundIndex = -1;
		List items = adapter.unmodifiableList();
		int count = items.size();
		for (int i = 0; i < count; i = i + 1) {
			Object obj = items.get(i);
			obj = Movie.class.isInstance(obj) ? (Movie) obj : (Movie) null;
			Movie movie = (Movie) obj;
			if (movie != null && movie.getId() == movieId) {
				foundIndex = i;
				break;
			}
		}
		return foundIndex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityResultContracts.StartActivityForResult contract0 = new ActivityResultContracts.StartActivityForResult();
		WatchlistRowCallbacks callback0 = new WatchlistRowCallbacks(this, 0);
		// Launchers must be registered before the fragment is started, so both are created here.
		// Kind 0 handles detail results and kind 1 handles watchlist-screen results.
		detailLauncher = registerForActivityResult(contract0, callback0);

		ActivityResultContracts.StartActivityForResult contract1 = new ActivityResultContracts.StartActivityForResult();
		WatchlistRowCallbacks callback1 = new WatchlistRowCallbacks(this, 1);
		watchlistLauncher = registerForActivityResult(contract1, callback1);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setAdapter(rowsAdapter);
		setOnItemViewSelectedListener(new WatchlistRowCallbacks(this, 2));
		setOnItemViewClickedListener(new WatchlistRowCallbacks(this, 3));

		WatchlistLoader loader = new WatchlistLoader(this, null);
		BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loader);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Handler handler = mainHandler;
		// Dropping the pending background update and cancelling the scope stops both from running
		// against a destroyed fragment.
		handler.removeCallbacks(backgroundUpdater);
		CoroutineScopeKt.cancel(coroutineScope, null);
	}
}
