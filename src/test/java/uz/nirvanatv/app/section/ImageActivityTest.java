/*
 * Launches ImageActivity with an image URL on the stub and a title extra, and checks that the
 * title becomes the activity title. It then sends a fake up-arrow menu item (id android.R.id.home)
 * straight to onOptionsItemSelected and expects the activity to be finishing.
 */
package uz.nirvanatv.app.section;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest extends PhoneTestBase {
    @Test
    public void showsTheTitledImageAndTheUpArrowCloses() {
        ImageActivity image = launch(ImageActivity.class, new Intent()
                .putExtra("url", stub.baseUrl() + "/img/t301.png").putExtra("title", "Постер"));
        assertEquals("Постер", image.getTitle().toString());

        MenuItem up = new RoboMenuItem(android.R.id.home);
        image.onOptionsItemSelected(up);
        assertEquals(true, image.isFinishing());
    }
}
