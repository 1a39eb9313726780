/*
 * Exercises user profiles as a signed-in user. openOwnProfile signs in over HTTP, opens the main
 * screen and reaches the user's own profile through the drawer header. search opens the toolbar's
 * search dialog and submits a name through the keyboard's search action. One test finds the second
 * user, then follows and unfollows them, checking the menu items, the followers list, the stats
 * line, the stub's request log and state, and the share text. The other checks that a search with
 * no match shows an error and opens no screen.
 */
package uz.nirvanatv.app.section.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import profile.SearchUserDialog;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.MainActivity;
import uz.nirvanatv.app.section.PhoneTestBase;

@RunWith(RobolectricTestRunner.class)
public class PhoneProfileTest extends PhoneTestBase {
    /** Signs in and opens the own profile from the drawer's header, as the user does. */
    private ProfileActivity openOwnProfile() throws Exception {
        // The token is stored before MainActivity launches, so that screen starts already signed
        // in.
        internet(true);
        signIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        NavigationView navigation = (NavigationView) main.getSupportFragmentManager().findFragmentById(R.pid.navigation).getView();
        navigation.getHeaderView(0).findViewById(R.pid.user_profile).performClick();
        ProfileActivity own = launch(ProfileActivity.class, started(ProfileActivity.class.getName()));
        // The profile's user loads asynchronously, so the helper returns only once it is set.
        waitFor(() -> own.user != null);
        return own;
    }

    private static Menu menu(ProfileActivity profile) {
        return ((Toolbar) profile.findViewById(R.pid.toolbar_profile)).getMenu();
    }

    private static String text(ProfileActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private static SearchUserDialog search(ProfileActivity profile, String name) {
        // performIdentifierAction runs the menu item's action as a tap would; idling the looper
        // lets the dialog fragment be added before it is looked up by tag.
        menu(profile).performIdentifierAction(R.pid.search, 0);
        ShadowLooper.idleMainLooper();
        SearchUserDialog dialog = (SearchUserDialog) profile.getSupportFragmentManager().findFragmentByTag("search_user_dialog_fragment");
        dialog.input.setText(name);
        // Sending IME_ACTION_SEARCH to the input starts the search, as the keyboard's search key
        // would.
        dialog.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return dialog;
    }

    @Test
    public void findsAUserFollowsAndUnfollowsThem() throws Exception {
        ProfileActivity own = openOwnProfile();
        assertEquals("Тестовый Зритель", String.valueOf(((Toolbar) own.findViewById(R.pid.toolbar_profile)).getTitle()));
        assertEquals(3, own.tabs.getTabCount());
        assertEquals("Followers", String.valueOf(own.tabs.getTabAt(1).getText()));
        // On the user's own profile the follow item is hidden.
        assertFalse(own.followItem.isVisible());

        SearchUserDialog dialog = search(own, "второй");
        waitFor(() -> dialog.results.getCount() == 1);
        // A null view with position 0 picks the only result.
        dialog.results.performItemClick(null, 0, 0);
        Intent opened = started(ProfileActivity.class.getName());
        ProfileActivity other = launch(ProfileActivity.class, opened);
        // followItem may still be null until the other profile's menu is built, hence the null
        // check before isVisible.
        waitFor(() -> other.user != null && other.followItem != null && other.followItem.isVisible());
        assertEquals("Второй Зритель", String.valueOf(((Toolbar) other.findViewById(R.pid.toolbar_profile)).getTitle()));
        assertEquals("Followers: 0 · Karma: 0 · Views: 0", text(other, R.id.profile_stats));
        assertFalse(other.unfollowItem.isVisible());

        menu(other).performIdentifierAction(R.pid.follow, 0);
        // Following completes asynchronously; afterwards the followers list on tab 1 holds the
        // signed-in user.
        waitFor(() -> other.unfollowItem.isVisible() && other.pagerAdapter.lists.get(1).getCount() == 1);
        assertTrue(received("POST", "/api/v1/user/follow/2"));
        assertEquals("Тестовый Зритель", other.pagerAdapter.lists.get(1).getItem(0));
        // Only the start is compared, and the trailing space matters: "Followers: 10 · ..." would
        // not match "Followers: 1 ".
        assertTrue(text(other, R.id.profile_stats).startsWith("Followers: 1 "));

        menu(other).performIdentifierAction(R.pid.share, 0);
        // Share starts a chooser intent, and the intent being shared sits inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Второй Зритель (ID 2)", share.getStringExtra(Intent.EXTRA_TEXT));

        menu(other).performIdentifierAction(R.pid.unfollow, 0);
        waitFor(() -> other.followItem.isVisible() && other.pagerAdapter.lists.get(1).getCount() == 0);
        assertTrue(received("POST", "/api/v1/user/unfollow/2"));
        // The stub's first user, the signed-in one, has an empty _follows list again.
        assertEquals(0, stub.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("_follows").size());
    }

    @Test
    public void aSearchThatFindsNobodySaysSoAndOpensNothing() throws Exception {
        ProfileActivity own = openOwnProfile();
        SearchUserDialog dialog = search(own, "Никто");
        waitFor(() -> dialog.input.getError() != null);
        // With no match the error goes on the input, the result list stays empty and no profile
        // screen is started.
        assertEquals("No users found", dialog.input.getError().toString());
        assertEquals(0, dialog.results.getCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
