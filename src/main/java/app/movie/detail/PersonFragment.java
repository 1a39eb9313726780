package app.movie.detail;

import coroutines.CoroutineScope;
import coroutines.FetchFilesCoroutine;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.B0_2;
import androidx.leanback.widget.D0_2;
import androidx.leanback.widget.g_2;
import androidx.leanback.widget.p0;

import java.util.LinkedHashMap;

import app.profile2.MovieRepository;
import app.ui.presenter.MultiCardPresenter;

import dispatching.CoroutineDispatcher;

import mainthread.MainDispatcher;

import scopes.Hashing;

import concurrency.CoroutineLauncher;
import concurrency.Dispatchers;

public final class PersonFragment extends BaseHiltFragment {
    public int personId = -1;
    public String personName;
    public final CoroutineScope scope;

    public final MultiCardPresenter cardPresenter = new MultiCardPresenter(2);
    public final g_2 rowsAdapter;
    public final LinkedHashMap<String, RoleRowState> rowsByRole = new LinkedHashMap<>();

    public MovieRepository sharedStore;

    public PersonFragment() {
        super();
        CoroutineDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
        MainDispatcher mainDispatcher = FetchFilesCoroutine.instance.dispatcher;
        // The scope runs on the main dispatcher, so coroutines launched here may touch adapters
        // directly.
        this.scope = Hashing.scopeOf(mainDispatcher, mainDispatcher);
        D0_2 rowPresenter = new D0_2();
        this.rowsAdapter = new g_2(rowPresenter);
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
        BaseBundle args = this.s;
        // The id is -1 when the arguments or the key are missing. S treats any id of 0 or below as
        // nothing to load.
        personId = args != null ? args.getInt("person_id", -1) : -1;
        BaseBundle args2 = this.s;
        personName = args2 != null ? args2.getString("person_name") : null;
        s0(new MovieItemListener(this));
        t0(new MovieItemListener(this));
    }

    @Override
    public final void J() {
        // The scope is cancelled before the superclass teardown so running loads stop with the
        // fragment.
        CoroutineLauncher.cancel(scope);
        super.J();
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        super.S(view, savedInstanceState);
        // The adapter and title are set even when personId is invalid; only loading is skipped.
        k0(rowsAdapter);
        Activity activity = W();
        activity.setTitle(personName != null ? personName : "");
        if (personId <= 0) return;

        LoadPersonCoroutine coroutine = new LoadPersonCoroutine(this, null);
        CoroutineLauncher.launch(scope, null, coroutine, 3);

    }

    public final void addRole(int roleId, String role, String name) {
        // Roles with an id of 0 or below add no row.
        if (roleId <= 0) return;
        g_2 movieAdapter = new g_2(cardPresenter);
        // Header ids count from 1 by map size, so the third role gets id 3. A repeated role adds a
        // second row but replaces the map entry, so the earlier row stops paging.
        B0_2 row = new B0_2(new p0(rowsByRole.size() + 1L, name), movieAdapter);
        rowsAdapter.h(row);
        RoleRowState state = new RoleRowState(role, row, movieAdapter);
        rowsByRole.put(role, state);
        loadNextPage(state);
    }

    public final void loadNextPage(RoleRowState state) {
        if (state.isLoading || !state.pagination.getHasMorePages()) return;
        // The flag is set before launching so that repeated selections near the end start only one
        // request.
        state.isLoading = true;
        // For example, a currentPage of 2 requests page 3.
        int page = state.pagination.getCurrentPage() + 1;

        LoadMorePagesCoroutine coroutine = new LoadMorePagesCoroutine(this, state,
                page, null);
        CoroutineLauncher.launch(scope, null, coroutine, 3);
    }
}
