/*
 * Opens the detail screen for one movie. The movie id comes from a positive "movie_id" extra or,
 * failing that, from the link path segment that follows "movie". Season and file ids come from
 * extras or link query parameters through parseIdParam. Without a positive movie id the activity
 * finishes. Otherwise it sets up the toolbar with an empty title, hides the tabs, shows a progress
 * view and fetches the movie. MovieLoadedHandler receives the pager, tabs, season and file ids and
 * the progress view. Errors go to a ViewAction that is given the progress view.
 */
package uz.nirvanatv.app.section.movie.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import callbacks.CallbackAdapter;

import collections.EmptyItems;
import collections.ListLookups;

import com.bumptech.glide.c_2;
import com.google.android.material.tabs.TabLayout;

import common.ViewAction;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import errors.ErrorUtil;

import java.util.List;

import listeners.ClickHandler;

import observers.CallbackObserver;

import operators.ObserveOnObserver;

import io.reactivex.Single;

import schedulers.UiSchedulers;

import screens.MovieLoadedHandler;

import text.Numbers;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Movie;

public final class MovieDetailActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    public ViewPager pager;
    public Integer seasonId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_movie_detail);

        Intent intent = getIntent();
        int i = intent.getIntExtra("movie_id", 0);
        // An extra of 0 or less is treated as absent, and the link is tried instead.
        Integer extraMovieId = i > 0 ? Integer.valueOf(i) : null;
        
        int movieId;
        if (extraMovieId != null) {
            movieId = extraMovieId.intValue();
        } else {
            Uri movieIdFromLink = intent.getData();
            List<String> pathSegments = movieIdFromLink != null ? movieIdFromLink.getPathSegments() : null;
            if (pathSegments == null) {
                pathSegments = EmptyItems.EMPTY;
            }
            // /movie/77/watch gives 77. If "movie" is not in the path, indexOf returns -1, so the
            // first segment is read. A missing or non-numeric segment leaves movieId at 0.
            int indexOfMovie = pathSegments.indexOf("movie");
            String str = (String) ListLookups.getOrNull(indexOfMovie + 1, pathSegments);
            if (str != null) {
                Integer lastSegment = Numbers.toIntOrNull(str);
                movieId = lastSegment != null ? lastSegment.intValue() : 0;
            } else {
                movieId = 0;
            }
        }

        // Season and file ids are read before the movie id is checked, but they are used only when
        // the movie loads.
        Intent seasonIdIntent = getIntent();
        Integer seasonId = parseIdParam(seasonIdIntent, "season_id", "season");

        Intent fileIdIntent = getIntent();
        Integer fileId = parseIdParam(fileIdIntent, "file_id", "file");

        // With no usable movie id the screen closes before any view or request is set up.
        if (movieId <= 0) {
            finish();
            return;
        }

        Toolbar toolbar = findViewById(2131363342);
        setSupportActionBar(toolbar);
        c_2 actionBar = s();
        if (actionBar != null) {
            actionBar.D(true);
        }
        c_2 actionBar2 = s();
        if (actionBar2 != null) {
            actionBar2.H("");
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationContentDescription(getString(R.string.back));
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 4));

        pager = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        View detailProgress = findViewById(R.id.detail_loading_movie);
        tabLayout.setVisibility(View.GONE);
        // 0 is VISIBLE: the progress view shows while the movie request runs.
        detailProgress.setVisibility(0);

        Single<ApiSuccess<Movie>> single = SpeedTestEngine.api()
                .getMovie(movieId);
        CallbackObserver disposable = new CallbackObserver(new CallbackAdapter(23, new MovieLoadedHandler(movieId, this, pager, tabLayout, seasonId, fileId, detailProgress)), 1, new CallbackAdapter(24, new ViewAction(this, 18, detailProgress)));
        try {
            single.subscribe(new ObserveOnObserver(disposable, UiSchedulers.main(), 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorUtil.subscribeFailure(e, "subscribeActual failed", e);
        }

        DisposableBag compositeDisposable = this.compositeDisposable;
        compositeDisposable.add(disposable);
    }

    /**
     * A positive extra under key wins. Otherwise the link's query parameter key1 is used, but only
     * if it parses to a number above 0. ?season=3 gives 3, while ?season=0, ?season=x or no link
     * give null.
     */
    public static Integer parseIdParam(Intent intent, String key, String key1) {
        int i = intent.getIntExtra(key, 0);
        Integer value = i > 0 ? Integer.valueOf(i) : null;
        if (value == null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String query = uri.getQueryParameter(key1);
                if (query != null) {
                    Integer num = Numbers.toIntOrNull(query);
                    if (num != null && num.intValue() > 0) {
                        return num;
                    }
                }
            }
            return null;
        }
        return value;
    }
}
