/*
 * Checks the collections screens against the stub's data. The list shows two collections, and
 * tapping the first opens CollectionActivity with three movies; tapping the first movie starts the
 * detail screen for movie 102. A collection link opens collection 2 by requesting the collection
 * and its movies.
 */
package uz.nirvanatv.app.section.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.PhoneTestBase;
import uz.nirvanatv.app.section.movie.activities.CollectionActivity;
import uz.nirvanatv.app.section.movie.activities.CollectionsActivity;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends PhoneTestBase {
    /**
     * The row must already be bound: findViewHolderForAdapterPosition returns null for a position
     * without a holder, and this line would then throw.
     */
    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void collectionsOpenACollectionWhoseMovieOpensItsDetails() throws Exception {
        CollectionsActivity collections = launch(CollectionsActivity.class, new Intent());
        RecyclerView grid = collections.findViewById(R.id.collection_list);
        // Waits for both items and a bound first row, because the click below needs a view holder.
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null);
        assertTrue(received("GET", "/api/v1/collections"));

        click(grid, 0);
        Intent opened = started(CollectionActivity.class.getName());
        CollectionActivity collection = launch(CollectionActivity.class, opened);
        RecyclerView movies = collection.findViewById(R.id.collection_list);
        waitFor(() -> movies.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Лучшее", collection.getTitle().toString());
        // "Лучшее", the first collection, holds three movies in the stub's data.
        assertEquals(3, movies.getAdapter().getItemCount());

        click(movies, 0);
        // The test expects the first movie of that collection to have id 102.
        assertEquals(102, started("uz.nirvanatv.app.section.movie.activities.MovieDetailActivity").getIntExtra("movie_id", 0));
    }

    @Test
    public void aCollectionLinkLoadsTheCollectionThenItsMovies() throws Exception {
        // A VIEW intent whose URL ends in /collection/2; the expected requests below use that same
        // id 2.
        CollectionActivity collection = launch(CollectionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/collection/2")));
        RecyclerView movies = collection.findViewById(R.id.collection_list);
        waitFor(() -> movies.getAdapter().getItemCount() == 2);
        assertEquals("Для всей семьи", collection.getTitle().toString());
        // Both the collection itself and its movie list are requested from the stub.
        assertTrue(received("GET", "/api/v1/collection/2"));
        assertTrue(received("GET", "/api/v1/collection/2/movies"));
    }
}
