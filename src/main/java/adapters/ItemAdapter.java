package adapters;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uz.nirvanatv.base.api.model.Movie;

/** A grid of movies; submit replaces them (the first list, of header rows, is not shown here). */
public final class ItemAdapter extends PosterAdapter<Movie> {
    public ItemAdapter(Function1 onClick, int selector) {
        super(onClick);
    }

    public void submit(List headers, List<Movie> movies) {
        items.clear();
        addAll(movies);
    }

    @Override
    protected String title(Movie movie) { return movie.displayTitle(); }

    @Override
    protected String image(Movie movie) { return movie.posterUrl(); }
}
