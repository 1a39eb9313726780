/*
 * Drives MainActivity through the shared phone-test launcher against the stub server. One test
 * checks the provider section after sign-in: the section spinner, the catalogue list, the drawer
 * menu, the user header, and the API calls that fed them. The other feeds deep links and a message
 * intent, then checks where each is routed: either into a started activity's extras or to the
 * fragment shown in the content container.
 */
package uz.nirvanatv.app.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import iptv.IptvFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import provider.ProviderFragment;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.notifications.NotificationActivity;
import uz.nirvanatv.app.section.profile.AuthQRCodeActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends PhoneTestBase {
    @Test
    public void showsTheSectionsTheDrawerAndTheCatalogue() throws Exception {
        internet(true);
        signIn();
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("type", "provider"));
        Spinner spinner = (Spinner) main.binding.spinner;

        // Spinner entries and list items arrive asynchronously, so both are awaited together: 6
        // sections and 4 catalogue items.
        waitFor(() -> spinner.getCount() == 6 && main.findViewById(R.pid.list) != null
                && ((RecyclerView) main.findViewById(R.pid.list)).getAdapter().getItemCount() == 4);

        assertEquals("Кинотеатр", ((TextView) spinner.getSelectedView()).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.pid.content_container) instanceof ProviderFragment);
        NavigationView navigation = (NavigationView) main.getSupportFragmentManager().findFragmentById(R.pid.navigation).getView();
        Menu menu = navigation.getMenu();
        // Drawer section items get ids offset from SectionHelper.MENU_ID_BASE; one is expected at
        // offset 6.
        assertNotNull(menu.findItem(helpers.SectionHelper.MENU_ID_BASE + 6));
        assertEquals("Тестовый Зритель", ((TextView) navigation.getHeaderView(0).findViewById(R.pid.user_display_name)).getText().toString());
        // The stub records each request, which shows that both the profile and the movies were
        // fetched from it.
        assertTrue(received("GET", "/api/v1/user/me"));
        assertTrue(received("GET", "/api/v1/movies"));
    }

    @Test
    public void routesDeepLinksAndMessages() throws Exception {
        internet(true);
        // Path and query become int extras: the number after movie becomes movie_id, season
        // becomes season_id, and file becomes file_id.
        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/movie/101?season=2&file=3")));
        Intent details = started("uz.nirvanatv.app.section.movie.activities.MovieDetailActivity");
        assertEquals(101, details.getIntExtra("movie_id", 0));
        assertEquals(2, details.getIntExtra("season_id", 0));
        assertEquals(3, details.getIntExtra("file_id", 0));

        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/qr/123456")));
        // The segment after qr is passed on unchanged as the string extra auth_code.
        assertEquals("123456", started(AuthQRCodeActivity.class.getName()).getStringExtra("auth_code"));

        MainActivity tv = launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://tv")));
        // A custom-scheme link swaps the content container to IptvFragment, whose list is awaited
        // until it holds 2 items.
        waitFor(() -> tv.getSupportFragmentManager().findFragmentById(R.pid.content_container) instanceof IptvFragment
                && ((RecyclerView) tv.findViewById(R.pid.list)).getAdapter().getItemCount() == 2);

        MainActivity cartoons = launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://cartoons")));
        waitFor(() -> cartoons.findViewById(R.pid.list) != null && ((RecyclerView) cartoons.findViewById(R.pid.list)).getAdapter().getItemCount() == 1);

        // An intent with the action GENERIC_MESSAGE is routed to NotificationActivity, which
        // receives a notification_data extra.
        launch(MainActivity.class, new Intent("GENERIC_MESSAGE").putExtra("title", "Hello").putExtra("body", "News"));
        assertTrue(started(NotificationActivity.class.getName()).hasExtra("notification_data"));
    }
}
