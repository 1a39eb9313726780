/*
 * Handles one outcome of loading a collection for CollectionActivity. With selector 1 the value is
 * a Throwable whose message is toasted. Any other selector casts the value to ApiSuccess and hands
 * its data to showCollection.
 */
package screens;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.section.movie.activities.CollectionActivity;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.MovieCollection;

/** The collection of a link (selector 0) is shown; an error (1) is told in a toast. */
public final class CollectionHandler implements Consumer<Object> {
    private final CollectionActivity activity;
    /**
     * Fixed at construction, so one instance only ever takes one branch of accept.
     */
    private final int selector;

    public CollectionHandler(CollectionActivity activity, int collectionId, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void accept(Object value) {
        if (selector == 1) {
            Toast.makeText(activity, String.valueOf(((Throwable) value).getMessage()), Toast.LENGTH_LONG).show();
            return;
        }
        activity.showCollection(((ApiSuccess<MovieCollection>) value).data);
    }
}
