/*
 * Checks that the trailer screen asks the stub for trailer 301's URL, loads it into its player and
 * sets playback to start when ready.
 */
package uz.nirvanatv.app.section.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.nirvanatv.app.section.PhoneTestBase;
import uz.nirvanatv.app.section.movie.activities.TrailerPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class TrailerPlayerTest extends PhoneTestBase {
    @Test
    public void playsTheTrailersUrl() throws Exception {
        TrailerPlayerActivity trailer = launch(TrailerPlayerActivity.class, new Intent().putExtra("trailer_id", 301));
        waitFor(() -> trailer.player.getCurrentMediaItem() != null);
        assertTrue(received("GET", "/api/v1/trailer/url/301"));
        // The media item's URI is the stub's address followed by /media/trailer-301.wav.
        assertEquals(stub.baseUrl() + "/media/trailer-301.wav",
                trailer.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(trailer.player.getPlayWhenReady());
    }
}
