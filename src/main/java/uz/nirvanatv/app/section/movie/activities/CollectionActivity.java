/*
 * Shows one movie collection as a grid of movies. The collection arrives either as a serialized
 * "collection" extra or as a link whose path is /collection/<id>. Both onCreate and onNewIntent
 * route it through loadCollection. With an extra, showCollection sets the title and shows the
 * movies it carries, or fetches them by id when it carries none. With a link, the collection is
 * fetched by id, and the result goes to CollectionHandler. Movie requests are filtered by the
 * stored min_age and max_age. The adapter holds a reference to openMovie, which opens a movie's
 * detail screen.
 */
package uz.nirvanatv.app.section.movie.activities;

import adapters.ItemAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import callbacks.CallbackAdapter;

import collections.EmptyItems;

import com.bumptech.glide.c_2;

import common.MethodReference;

import core.SpeedTestEngine;

import disposables.DisposableBag;

import errors.ErrorUtil;

import grid.SpanSizes;

import java.util.ArrayList;
import java.util.List;

import listeners.ClickHandler;

import observers.CallbackObserver;

import operators.ObserveOnObserver;

import io.reactivex.Single;

import schedulers.UiSchedulers;

import screens.CollectionHandler;
import screens.CollectionMoviesHandler;
import screens.Navigator;

import text.Blanks;
import text.Numbers;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.Meta;
import uz.nirvanatv.base.api.model.Movie;
import uz.nirvanatv.base.api.model.MovieCollection;

public final class CollectionActivity extends BaseActivity {

    public final ItemAdapter adapter = new ItemAdapter(new MethodReference(1, this, CollectionActivity.class, "openMovie", "openMovie(Luz/nirvanatv/base/api/model/Movie;)V", 0, 0, 22), 1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_collection);

        View toolbarView = findViewById(2131361991);
        if (toolbarView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Toolbar toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
        c_2 detailActionBar = s();
        if (detailActionBar != null) {
            detailActionBar.D(true);
        }
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 2));

        // Cards are 180 dp wide, and the span count is the number of whole cards that fit. A 1080
        // px screen at density 3 gives 1080 / 540 = 2 columns. A screen narrower than one card
        // gives 0, which is raised to 1.
        float cardW = 180 * getResources().getDisplayMetrics().density;
        int spanCount = (int) (getResources().getDisplayMetrics().widthPixels / cardW);
        if (spanCount < 1) {
            spanCount = 1;
        }

        RecyclerView list = findViewById(R.id.collection_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setSpanSizeLookup(new SpanSizes(spanCount, 2, this));
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        Intent intent = getIntent();
        loadCollection(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls see the new link rather than
        // the one that first started the activity.
        setIntent(intent);
        loadCollection(intent);
    }

    public final void loadCollection(Intent intent) {
        Object extra = intent.getSerializableExtra("collection");
        // An extra of any other type is treated as absent, and the link is tried instead.
        MovieCollection collection = extra instanceof MovieCollection ? (MovieCollection) extra : null;
        if (collection != null) {
            showCollection(collection);
            return;
        }

        Uri uri = intent.getData();
        // A missing URI becomes an empty list, so the size check below rejects it instead of
        // failing on null.
        List<String> segments = uri != null ? uri.getPathSegments() : null;
        if (segments == null) {
            segments = EmptyItems.EMPTY;
        }
        // Only paths of at least two segments whose first segment is "collection" are accepted.
        // /collection/15 loads id 15, /movie/15 is rejected, and /collection/abc is dropped when
        // the number is parsed. In every rejected case nothing is loaded and the screen stays
        // empty.
        if (segments.size() < 2 || !"collection".equals(segments.get(0))) {
            segments = null;
        }
        if (segments != null) {
            String idString = segments.get(1);
            if (idString != null) {
                Integer id = Numbers.toIntOrNull(idString);
                if (id != null) {
                    // The generic title is shown until the fetched collection replaces it.
                    setTitle(getString(R.string.collection));

                    Single<ApiSuccess<MovieCollection>> single = SpeedTestEngine.api()
                            .getCollection(id.intValue());
                    // The success and failure callbacks are the same handler class with the same
                    // id, told apart by the last argument, 0 or 1.
                    CallbackObserver disposable = new CallbackObserver(new CallbackAdapter(16, new CollectionHandler(this, id.intValue(), 0)), 1, new CallbackAdapter(17, new CollectionHandler(this, id.intValue(), 1)));
                    // A NullPointerException from subscribe is rethrown as is. Any other Throwable
                    // is wrapped by ErrorUtil.subscribeFailure with the message "subscribeActual
                    // failed".
                    try {
                        single.subscribe(new ObserveOnObserver(disposable, UiSchedulers.main(), 1));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw ErrorUtil.subscribeFailure(e, "subscribeActual failed", e);
                    }

                    DisposableBag compositeDisposable = this.compositeDisposable;
                    compositeDisposable.add(disposable);
                    return;
                }
            }
        }
    }

    public final void loadCollectionMovies(int collectionId) {
        // A stored value of -1, or no value, becomes null so that no age bound is sent. Only
        // negatives are dropped, so a stored 0 is still sent as a real bound.
        Integer minAge = SpeedTestEngine.prefs().getInt("min_age", -1);
        if (minAge < 0) minAge = null;
        Integer maxAge = SpeedTestEngine.prefs().getInt("max_age", -1);
        if (maxAge < 0) maxAge = null;

        Single<ApiSuccessMeta<ArrayList<Movie>, Meta>> single = SpeedTestEngine.api()
                .getCollectionMovies(collectionId, minAge, maxAge);
        CallbackObserver disposable = new CallbackObserver(new CallbackAdapter(18, new CollectionMoviesHandler(this, 0)), 1, new CallbackAdapter(19, new CollectionMoviesHandler(this, 1)));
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

    public final void showCollection(MovieCollection collection) {
        collection.getId();
        String rawTitle = collection.displayName();
        String title = rawTitle;
        // A blank display name falls back to the generic "collection" title.
        if (Blanks.isBlank(rawTitle)) {
            title = getString(R.string.collection);
        }
        setTitle(title);

        // Movies that come with the collection are shown directly. An empty list costs a network
        // request for that collection's movies.
        if (!collection.getMovies().isEmpty()) {
            adapter.submit(EmptyItems.EMPTY, collection.getMovies());
        } else {
            loadCollectionMovies(collection.getId());
        }
    }

    /** A movie opens its details. */
    public final void openMovie(Movie movie) {
        startActivity(Navigator.movieIntent(this, movie.getId(), null, null, 12));
    }
}
