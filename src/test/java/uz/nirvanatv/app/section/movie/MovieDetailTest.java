/*
 * Checks the movie detail screen. A known movie shows its title and tabs with the loading view
 * hidden, and its play button passes on the movie, season and file ids from the launch intent to
 * the player. An id the stub lacks (999) shows the default error toast and also hides the loading
 * view.
 */
package uz.nirvanatv.app.section.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.PhoneTestBase;
import uz.nirvanatv.app.section.movie.activities.MovieDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest extends PhoneTestBase {
    @Test
    public void showsTheMovieAndItsPlayButtonOpensThePlayer() throws Exception {
        // Ids 101, 2 and 3 are given at launch and must reach the player's intent unchanged.
        MovieDetailActivity detail = launch(MovieDetailActivity.class, new Intent()
                .putExtra("movie_id", 101).putExtra("season_id", 2).putExtra("file_id", 3));
        // Polls until the title view can be found in the layout.
        waitFor(() -> detail.findViewById(R.id.movie_info_title) != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tabs).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_loading_movie).getVisibility());
        assertTrue(((TextView) detail.findViewById(R.id.movie_info_title)).getText().length() > 0);

        detail.findViewById(R.id.movie_info_play).performClick();
        Intent play = started("uz.nirvanatv.app.section.movie.activities.MoviePlayerActivity");
        assertEquals(101, play.getIntExtra("movie_id", 0));
        assertEquals(2, play.getIntExtra("season_id", 0));
        assertEquals(3, play.getIntExtra("file_id", 0));
    }

    @Test
    public void aMovieTheServerLacksShowsTheError() throws Exception {
        MovieDetailActivity detail = launch(MovieDetailActivity.class, new Intent().putExtra("movie_id", 999));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.error_default_message), ShadowToast.getTextOfLatestToast());
        // On failure the loading view is hidden as well.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_loading_movie).getVisibility());
        assertTrue(received("GET", "/api/v1/movie/999"));
    }
}
