/*
 * Shows a person's films as one row per role, each row paged in by coroutines. Arguments supply
 * the person id and name. Once the view exists, the rows adapter is bound, the title is set, and
 * for a positive id a person load is launched. addRole creates a row, its card adapter and its
 * RoleRowState, then loads the first page; later pages are requested by MovieItemListener. J
 * cancels the scope, ending pending loads.
 */
package app.movie.detail;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import java.util.LinkedHashMap;

import app.profile2.MovieRepository;
import app.ui.presenter.MultiCardPresenter;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class PersonFragment extends BaseHiltFragment {
    /**
     * -1 marks a missing id; S starts no load for any id of 0 or below.
     */
    public int personId = -1;
    public String personName;
    public final CoroutineScope scope;

    public final MultiCardPresenter cardPresenter = new MultiCardPresenter(2);
    public final ArrayObjectAdapter rowsAdapter;
    public final LinkedHashMap<String, RoleRowState> rowsByRole = new LinkedHashMap<>();

    public MovieRepository sharedStore;

    public PersonFragment() {
        super();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
        // Coroutines in this scope start on the main dispatcher's immediate variant.
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher);
        ListRowPresenter rowPresenter = new ListRowPresenter();
        this.rowsAdapter = new ArrayObjectAdapter(rowPresenter);
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
        BaseBundle args = this.s;
        personId = args != null ? args.getInt("person_id", -1) : -1;
        BaseBundle args2 = this.s;
        personName = args2 != null ? args2.getString("person_name") : null;
        s0(new MovieItemListener(this));
        t0(new MovieItemListener(this));
    }

    @Override
    public final void J() {
        CoroutineScopeKt.cancel(scope, null);
        super.J();
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        super.S(view, savedInstanceState);
        k0(rowsAdapter);
        Activity activity = W();
        activity.setTitle(personName != null ? personName : "");
        if (personId <= 0) return;

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, completion) -> LoadPersonCoroutineKt.loadPerson(this, completion));

    }

    public final void addRole(int roleId, String role, String name) {
        // Non-positive role ids add nothing; the id is otherwise unused.
        if (roleId <= 0) return;
        ArrayObjectAdapter movieAdapter = new ArrayObjectAdapter(cardPresenter);
        // Header ids follow the map size, so the first role gets 1. A role key seen again adds
        // another row but replaces the earlier map entry.
        ListRow row = new ListRow(new HeaderItem(rowsByRole.size() + 1L, name), movieAdapter);
        rowsAdapter.add(row);
        RoleRowState state = new RoleRowState(role, row, movieAdapter);
        rowsByRole.put(role, state);
        loadNextPage(state);
    }

    public final void loadNextPage(RoleRowState state) {
        // A row that is already loading, or whose pagination reports no more pages, is left alone.
        // The flag is set before launching, so repeated selections start no second load while it
        // stays set. A current page of 0 asks for page 1.
        if (state.isLoading || !state.pagination.getHasMorePages()) return;
        state.isLoading = true;
        int page = state.pagination.getCurrentPage() + 1;

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, completion) -> LoadMorePagesCoroutineKt.loadMorePages(this, state, page, completion));
    }
}
