/*
 * Feeds PosterAdapter each collection's display name as its title and its first movie's poster URL
 * as its image.
 */
package common;

import adapters.PosterAdapter;

import kotlin.jvm.functions.Function1;

import uz.nirvanatv.base.api.model.Movie;
import uz.nirvanatv.base.api.model.MovieCollection;

/** The grid of collections: each with its name and its first movie's poster. */
public final class CollectionsAdapter extends PosterAdapter<MovieCollection> {
    public CollectionsAdapter(Function1 onClick, int selector) {
        super(onClick);
    }

    @Override
    protected String title(MovieCollection collection) { return collection.displayName(); }

    @Override
    protected String image(MovieCollection collection) {
        // An empty collection returns null instead of reading index 0, so it has no image.
        return collection.getMovies().isEmpty() ? null : collection.getMovies().get(0).posterUrl();
    }
}
