package app.movies.loader;

import app.presentation.browse.UiTaskRunnable;
import app.profile2.MovieRepository;
import app.ui.presenter.MultiCardPresenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.leanback.widget.L0_2;
import androidx.leanback.widget.P1_2;
import androidx.leanback.widget.Q1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import y5.B_2;
import y5.J_2;

/**
 * A grid of movies for one category and filter set, loaded page by page as focus nears the end.
 */
public final class MovieListFragment extends HiltFragment {
    public final androidx.leanback.widget.g_2 adapter;

    public String categoryId;

    public HashMap filters;

    public final Handler handler;

    public final UiTaskRunnable loadMoreRunnable;

    public final D5.e_2 scope;
    public MovieRepository navigator;
    public boolean isLoading = false;
    public int currentPage = 0;
    public int maxPage = 1;
    public int focusedPosition = 0;
    public String lastPosterUrl;

    public MovieListFragment() {
        F5.d_2 ioDispatcher = J_2.a;
        z5.c_2 mainDispatcher = D5.o_2.a;
        this.scope = N1.a.f(mainDispatcher, mainDispatcher);
        this.handler = new Handler(Looper.getMainLooper());
        androidx.leanback.widget.g_2 listAdapter = new androidx.leanback.widget.g_2(new MultiCardPresenter(2));
        this.adapter = listAdapter;
        this.categoryId = "";
        this.filters = new HashMap();
        this.loadMoreRunnable = new UiTaskRunnable(1, this);
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        Bundle bundle2 = this.s;
        this.categoryId = bundle2 != null ? bundle2.getString("arg_category_id") : null;
        // A missing argument falls back to an empty category id, never null.
        if (this.categoryId == null) {
            this.categoryId = "";
        }
        Bundle bundle3 = this.s;
        Serializable serializable = bundle3 != null ? bundle3.getSerializable("arg_filters") : null;
        HashMap map = null;
        // A filters argument that is absent or not a HashMap becomes an empty map.
        if (serializable instanceof HashMap) {
            map = (HashMap) serializable;
        }
        if (map == null) {
            map = new HashMap();
        }
        this.filters = map;
        Q1_2 q1_2 = new Q1_2(3, false);
        DisplayMetrics displayMetrics = t().getDisplayMetrics();
        // Columns are the screen width in dp divided by 180, floored, with a minimum of 1. For
        // example, 1920 px at density 2.0 gives 960 / 180, which floors to 5 columns.
        int iFloor = (int) Math.floor((displayMetrics.widthPixels / displayMetrics.density) / 180.0f);
        if (iFloor < 1) {
            iFloor = 1;
        }
        if (iFloor < 0) {
            throw new IllegalArgumentException("Invalid number of columns");
        }
        if (q1_2.b != iFloor) {
            q1_2.b = iFloor;
        }
        this.G0 = q1_2;
        q1_2.g = this.N0;
        L0_2 l0_2 = this.J0;
        if (l0_2 != null) {
            q1_2.h = l0_2;
        }
        // Five placeholder items are shown until the first page arrives.
        ArrayList arrayList = new ArrayList(5);
        for (int i2 = 0; i2 < 5; i2++) {
            arrayList.add(new Object());
        }
        androidx.leanback.widget.g_2 listAdapter = this.adapter;
        listAdapter.i(0, arrayList);
        this.F0 = listAdapter;
        P1_2 p1_2 = this.H0_3;
        if (p1_2 != null) {
            Q1_2 q1_22 = this.G0;
            q1_22.c(p1_2, listAdapter);
            int i3 = this.L0;
            if (i3 != -1) {
                this.H0_3.c.setSelectedPosition(i3);
            }
        }
        MovieCardListener clickListener = new MovieCardListener(this);
        this.J0 = clickListener;
        Q1_2 q1_23 = this.G0;
        if (q1_23 != null) {
            q1_23.h = clickListener;
        }
        this.I0 = new MovieCardListener(this);
    }

    @Override
    public final void I() {
        this.P = true;
        // Removing the pending loadMoreRunnable stops it from running after this point.
        this.handler.removeCallbacks(this.loadMoreRunnable);
        B_2.e(this.scope);
    }

    @Override
    public final void Q() {
        super.Q();
        // Loads only on the first resume. Later resumes keep the current list and page state.
        if (this.currentPage == 0 && !this.isLoading) {
            loadMovies();
        }
    }

    public final void loadMovies() {
        // Always resets to placeholders and page bounds. If a load is already running, the method
        // returns after the reset without starting another.
        androidx.leanback.widget.g_2 listAdapter = this.adapter;
        listAdapter.j();
        ArrayList arrayList = new ArrayList(5);
        for (int i2 = 0; i2 < 5; i2++) {
            arrayList.add(new Object());
        }
        listAdapter.i(0, arrayList);
        this.currentPage = 0;
        this.maxPage = 1;
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        B_2.p(this.scope, null, new LoadMoviePageContinuation(this, 1, null), 3);
    }
}
