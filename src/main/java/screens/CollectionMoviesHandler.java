/*
 * Handles one outcome of loading a collection's movies for CollectionActivity. Selector 1 toasts
 * the Throwable's message. Any other selector casts the value to ApiSuccessMeta and submits its
 * movie list to the activity's adapter.
 */
package screens;

import android.widget.Toast;

import collections.EmptyItems;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import uz.nirvanatv.app.section.movie.activities.CollectionActivity;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.model.Movie;

/** A collection's movies (selector 0) fill the grid; an error (1) is told in a toast. */
public final class CollectionMoviesHandler implements Consumer<Object> {
    private final CollectionActivity activity;
    private final int selector;

    public CollectionMoviesHandler(CollectionActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void accept(Object value) {
        if (selector == 1) {
            // String.valueOf turns a null message into the text "null" rather than throwing.
            Toast.makeText(activity, String.valueOf(((Throwable) value).getMessage()), Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<Movie> movies = ((ApiSuccessMeta<ArrayList<Movie>, ?>) value).data;
        // A null list is replaced by EmptyItems.EMPTY, so the adapter never receives null as the
        // movies.
        activity.adapter.submit(EmptyItems.EMPTY, movies != null ? movies : EmptyItems.EMPTY);
    }
}
