/*
 * Exercises the phone settings screen reached through the main screen's settings destination: the
 * region list, the notification switch, the password entry, the PIN code and account deletion.
 * openSettings signs in, navigates, launches the SettingsActivity that was started and returns its
 * fragment once the current user has loaded. It keeps the activity in the settings field so tests
 * can later wait for it to finish. dialog and answer drive the AlertDialogs the preferences open,
 * running the main looper before and after so that the dialog is showing and its OK handler has
 * run. Deleting the account must end with one LogoutEvent, a cleared token and profile_id reset to
 * -1.
 */
package uz.nirvanatv.app.section;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import common.Destination;
import core.EventBus;
import core.SpeedTestEngine;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import services.LogoutEvent;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.activities.ChangePasswordActivity;

@RunWith(RobolectricTestRunner.class)
public class PhoneSettingsScreenTest extends PhoneTestBase {
    /**
     * Set by openSettings; the tests need the activity for strings, finishing checks and
     * currentUser after they only hold the fragment.
     */
    private SettingsActivity settings;

    /** Opens the settings from the drawer's destination, once the user and the entries are there. */
    private SettingsActivity.SettingsFragment openSettings() throws Exception {
        internet(true);
        signIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.navigateTo(Destination.SCREEN);
        settings = launch(SettingsActivity.class, started(SettingsActivity.class.getName()));
        // Waits for both the loaded user and the attached fragment, since the preferences read
        // below belong to that fragment.
        waitFor(() -> settings.currentUser != null && settings.getSupportFragmentManager().findFragmentById(R.pid.settings_container) != null);
        return (SettingsActivity.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.pid.settings_container);
    }

    private static AlertDialog dialog() {
        // Dialogs are shown by work posted to the main looper, so the looper is run before asking
        // for the latest one.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the dialog's (last) field and presses OK. */
    private static void answer(AlertDialog dialog, String text) {
        EditText field = null;
        // Breadth-first walk from the decor view. field ends as the last EditText met in that
        // order; if there is none it stays null and setText throws.
        for (ArrayDeque<View> views = new ArrayDeque<>(List.of(dialog.getWindow().getDecorView())); !views.isEmpty(); ) {
            View view = views.pop();
            if (view instanceof EditText) {
                field = (EditText) view;
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        field.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper after OK lets the dialog's handler and the toast or request it
        // triggers happen before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsRegionsSwitchesNotificationsOpensThePasswordAndDeletesTheAccount() throws Exception {
        SettingsActivity.SettingsFragment screen = openSettings();
        SharedPreferences preferences = SpeedTestEngine.getPreferences();

        ListPreference region = screen.findPreference("region");
        // The region preference stays disabled until the region list has arrived from the server.
        waitFor(region::isEnabled);
        assertArrayEquals(new CharSequence[] {"Uzbekistan", "Kazakhstan"}, region.getEntries());

        SwitchPreferenceCompat notify = screen.findPreference("is_notify_enabled");
        assertTrue(notify.isChecked());
        notify.performClick();
        // The preference is written as soon as the switch is clicked, while the post of
        // is_notify_enabled=0 to the server happens later, hence the wait.
        assertFalse(preferences.getBoolean("is_notify_enabled", true));
        waitFor(() -> stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/device/notifications") && r.body().equals("is_notify_enabled=0")));

        assertEquals(settings.getString(R.string.password_is_set_summary), String.valueOf(screen.findPreference("set_password").getSummary()));
        // With no PIN set, the password entry opens ChangePasswordActivity straight away; the
        // second test shows the gate once a PIN exists.
        screen.findPreference("set_password").performClick();
        started(ChangePasswordActivity.class.getName());

        List<Object> logouts = new ArrayList<>();
        // Subscribing before the deletion lets the test count exactly one LogoutEvent.
        EventBus.observe(LogoutEvent.class).subscribe(logouts::add);
        // profile_id is set to a known value so that its reset to -1 by the logout can be seen.
        preferences.edit().putInt("profile_id", 11).apply();
        screen.findPreference("delete_account").performClick();
        // The deletion asks for confirmation first; only pressing OK sends self-destroy.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertTrue(received("POST", "/api/v1/user/self-destroy"));
        assertEquals("You have logged out", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logouts.size());
        assertEquals(-1, preferences.getInt("profile_id", 0));
        assertNull(preferences.getString("api_token", null));
    }

    @Test
    public void thePinGateRefusesAWrongPinAndTheNewPinDeletesTheAccount() throws Exception {
        SettingsActivity.SettingsFragment screen = openSettings();
        screen.findPreference("set_pincode").performClick();
        // Entering 1234 posts it to reset-pincode, and screen.pinCode holds it once the reply
        // arrives, which also changes the summary.
        answer(dialog(), "1234");
        waitFor(() -> "1234".equals(screen.pinCode));
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/user/reset-pincode") && r.body().equals("pincode=1234")));
        assertEquals("PIN code is set", String.valueOf(screen.findPreference("set_pincode").getSummary()));

        screen.findPreference("set_password").performClick();
        // A wrong PIN shows the toast and starts no activity; the right one opens the password
        // screen.
        answer(dialog(), "0000");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screen.findPreference("set_password").performClick();
        answer(dialog(), "1234");
        started(ChangePasswordActivity.class.getName());

        // No PIN is typed for the deletion here, yet the request body still carries pincode=1234.
        screen.findPreference("delete_account").performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/user/self-destroy") && r.body().equals("pincode=1234")));
    }
}
