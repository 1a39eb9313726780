package app.account.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.D0_2;
import androidx.leanback.widget.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.presentation.browse.UiTaskRunnable;
import app.profile2.MovieRepository;

import contract.Contract;
import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import host.ResultLauncher;
import internal.ContextScope;
import internal.MainDispatcherLoader;
import util.Hashing;

import uz.nirvanatv.app.domain.model.Movie;

public final class WatchlistFragment extends HiltGuidedFragment {

	public MovieRepository rowsBinding;
	public ResultLauncher detailLauncher;
	public ResultLauncher watchlistLauncher;
	public final g_2 rowsAdapter;
	public final LinkedHashMap rowStatesById;
	public final LinkedHashMap watchlistById;
	public String currentBackgroundUrl;
	/**
	 * Bound to the main looper, so posted background updates run on the UI thread.
	 */
	public final Handler mainHandler;

	// Background image update runnable.
	public final UiTaskRunnable backgroundUpdater = new UiTaskRunnable(24, this);

	public final ContextScope coroutineScope;

	public WatchlistFragment() {
		var defaultDispatcher = Dispatchers.DEFAULT;
		var mainDispatcher = MainDispatcherLoader.dispatcher.immediate;
		this.coroutineScope = Hashing.createScope(mainDispatcher, mainDispatcher);
		this.mainHandler = new Handler(Looper.getMainLooper());
		D0_2 rowPresenter = new D0_2();
		rowPresenter.g = false;
		this.rowsAdapter = new g_2(rowPresenter);
		this.watchlistById = new LinkedHashMap();
		this.rowStatesById = new LinkedHashMap();
	}

	/**
	 * Does nothing while a fetch is in flight. Page 1 is always allowed even when hasMorePages is
	 * false, so a reset row can reload.
	 */
	public final void loadNextPage(WatchlistRowState rowState) {
		if (rowState.isLoading) {
			return;
		}
		if (!rowState.hasMorePages && rowState.currentPage > 0) {
			return;
		}

		final int nextPage = rowState.currentPage + 1;
		// Set before launching so selection events arriving during the fetch return early instead
		// of starting duplicates.
		rowState.isLoading = true;
		FetchFilesCoroutine coroutine = new FetchFilesCoroutine(this, rowState, nextPage, null);
		CoroutineLauncher.launch(coroutineScope, null, coroutine, 3);
	}

	/**
	 * An unknown watchlist or movie removes nothing. A row left empty that still has pages fetches
	 * the next one so it does not stay blank.
	 */
	public final void removeMovieFromWatchlist(int watchlistId, int movieId) {
		Integer key = watchlistId;
		WatchlistRowState rowState = (WatchlistRowState) rowStatesById.get(key);
		if (rowState == null) {
			return;
		}

		g_2 adapter = rowState.adapter;
		int index = indexOfMovie(movieId, adapter);
		if (index >= 0) {
			adapter.k(index);
		}

		if (adapter.c.size() == 0 && rowState.hasMorePages) {
			loadNextPage(rowState);
		}
	}

	public final void reloadWatchlist(int watchlistId) {
		Integer key = watchlistId;
		WatchlistRowState rowState = (WatchlistRowState) rowStatesById.get(key);
		if (rowState == null) {
			return;
		}

		// Clearing isLoading lets this reload start even if an earlier fetch had not finished.
		rowState.currentPage = 0;
		rowState.hasMorePages = true;
		rowState.isLoading = false;
		rowState.adapter.j();
		loadNextPage(rowState);
	}

	/**
	 * Returns the first index of a Movie with this id, or -1; non-Movie items are skipped.
	 */
	public static int indexOfMovie(int movieId, g_2 adapter) {
		int foundIndex = -1;
		ArrayList items = adapter.c;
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

		// Activity-result launchers have to be registered before the fragment is started, hence
		// here.
		Contract contract0 = new Contract(2);
		WatchlistRowCallbacks callback0 = new WatchlistRowCallbacks(this, 0);
		detailLauncher = (ResultLauncher) registerForActivityResult(callback0, contract0);

		Contract contract1 = new Contract(2);
		WatchlistRowCallbacks callback1 = new WatchlistRowCallbacks(this, 1);
		watchlistLauncher = (ResultLauncher) registerForActivityResult(callback1, contract1);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setAdapter(rowsAdapter);
		setOnItemViewSelectedListener(new WatchlistRowCallbacks(this, 2));
		setOnItemViewClickedListener(new WatchlistRowCallbacks(this, 3));

		WatchlistLoader loader = new WatchlistLoader(this, null);
		CoroutineLauncher.launch(coroutineScope, null, loader, 3);
	}

	@Override
	public void onDestroy() {
		mCalled = true;
		Handler handler = mainHandler;
		handler.removeCallbacks(backgroundUpdater);
		// Dropping the pending background update and cancelling the scope keeps callbacks and
		// fetches from running after destruction.
		CoroutineLauncher.cancel(coroutineScope);
	}
}
