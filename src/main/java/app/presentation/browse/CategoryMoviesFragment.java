package app.presentation.browse;

import D5.o_2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.HeaderItem;

import app.profile2.MovieRepository;
import app.ui.presenter.MultiCardPresenter;

import y5.B_2;
import y5.J_2;

public final class CategoryMoviesFragment extends BaseGridFragment {
    public MovieRepository repository;
    /**
     * Set to true before every LoadPageCoroutine launch, both here and in MoviePresenterListener;
     * while it is true, neither place requests another page.
     */
    public boolean loadingMore;
    /**
     * The last background URL that was scheduled; UiTaskRunnable case 0 reads it when the delayed
     * task runs.
     */
    public String backgroundUrl;
    public final D5.e_2 scope;
    public final Handler handler;
    public final androidx.leanback.widget.g_2 rowAdapter;
    public final androidx.leanback.widget.g_2 gridAdapter;
    public String categoryId;
    public String categoryName;
    public int pageIndex;
    /**
     * Starts at 1, so with pageIndex at its default of 0 a selection can request page 1 at most
     * until pageLimit grows.
     */
    public int pageLimit;
    public final UiTaskRunnable backgroundUpdater;

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        BaseBundle baseBundle = this.s;
        String categoryName2 = null;
        this.categoryId = baseBundle != null ? baseBundle.getString("arg_category_id") : null;
        // A missing argument falls back to the empty string, so categoryId is never null after G.
        if (categoryId == null) {
            categoryId = "";
        }
        BaseBundle baseBundle2 = this.s;
        if (baseBundle2 != null) {
            categoryName2 = baseBundle2.getString("arg_category_name");
        }
        this.categoryName = categoryName2;
        if (categoryName == null) {
            this.categoryName = "";
        }
        s0(new MoviePresenterListener(this));
        t0(new MoviePresenterListener(this));
    }

    @Override
    public final void I() {
        P = true;
        handler.removeCallbacks(backgroundUpdater);
        B_2.e(scope);
    }

    @Override
    public final void S(View view, Bundle bundle) {
        o5.h_2.e(view, "view");
        super.S(view, bundle);
        androidx.leanback.widget.g_2 adapter = gridAdapter;
        k0(adapter);
        adapter.h(new ListRow(new HeaderItem(0L, categoryName), rowAdapter));
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        LoadPageCoroutine task = new LoadPageCoroutine(this, 1, null);
        B_2.p(scope, null, task, 3);
    }

    public CategoryMoviesFragment() {
        super();
        kotlinx.coroutines.CoroutineDispatcher dispatcher = J_2.a;
        z5.c_2 mainDispatcher = o_2.a.q;
        scope = N1.a.f(mainDispatcher, mainDispatcher);
        this.handler = new Handler(Looper.getMainLooper());
        this.rowAdapter = new androidx.leanback.widget.g_2(new MultiCardPresenter(2));
        this.gridAdapter = new androidx.leanback.widget.g_2(new ListRowPresenter());
        this.categoryId = "";
        this.categoryName = "";
        this.pageLimit = 1;
        this.backgroundUpdater = new UiTaskRunnable(0, this);
    }
}
