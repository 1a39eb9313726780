/*
 * Drives the sign-in screen against the stub. A phone number typed with spaces, dashes and padding
 * reaches the stub as +998901234567, and a successful sign-in returns RESULT_OK, stores the token
 * and then loads the user's name. A blank email is rejected on the screen without any request. An
 * account that is registered but not yet active gets its activation mail sent again, and the
 * device-limit reply opens a dialog while the screen stays open.
 */
package uz.nirvanatv.app.section.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import core.SpeedTestEngine;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import login.DeviceLimitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.MainActivity;
import uz.nirvanatv.app.section.PhoneTestBase;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends PhoneTestBase {
    /**
     * Opens a fresh login screen, fills both fields and taps submit without waiting, so each
     * caller polls for the result it expects.
     */
    private LoginActivity login(String email, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        login.findViewById(R.pid.submit_button).performClick();
        return login;
    }

    @Test
    public void signsInFromTheDrawerKeepsTheTokenAndLoadsTheUser() throws Exception {
        internet(true);
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("type", "provider"));
        NavigationView navigation = (NavigationView) main.getSupportFragmentManager().findFragmentById(R.pid.navigation).getView();
        navigation.getHeaderView(0).findViewById(R.pid.header_login).performClick();
        // The drawer click only queues an intent; launch turns that queued intent into a running
        // LoginActivity.
        LoginActivity login = launch(LoginActivity.class, started(LoginActivity.class.getName()));

        login.emailInput.setText(" +998 90 123-45-67 ");
        login.passwordInput.setText("secret1");
        login.findViewById(R.pid.submit_button).performClick();
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(SpeedTestEngine.getPreferences().getString("api_token", null));
        // The email parameter arrives normalised: " +998 90 123-45-67 " becomes +998901234567,
        // with spaces, dashes and the outer padding removed.
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/login") && "+998901234567".equals(r.param("email"))));
        // The user record arrives on another thread after the screen has finished, so it gets a
        // poll of its own.
        waitFor(() -> SpeedTestEngine.account().userCache.data != null);
        assertEquals("Тестовый Зритель", SpeedTestEngine.account().userCache.data.getName());
    }

    @Test
    public void anEmptyEmailIsNotSent() {
        LoginActivity login = login("  ", "secret1");

        // A whitespace-only email counts as invalid: the error is shown on the field holder and no
        // POST reaches the stub.
        assertEquals(login.getString(R.string.email_invalid), login.emailHolder.getError().toString());
        assertFalse(received("POST", "/api/v1/login"));
    }

    @Test
    public void anAccountNotYetActivatedGetsItsActivationMailAgain() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.baseUrl() + "/api/v1/register").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("name=New&email=new@example.com&password=secret9".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());

        LoginActivity login = login("new@example.com", "secret9");
        // The resend request and the toast arrive separately, so the poll waits for both.
        waitFor(() -> received("POST", "/api/v1/register/resend") && ShadowToast.getLatestToast() != null);

        assertEquals(login.getString(R.string.activation_resent), ShadowToast.getTextOfLatestToast());
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/register/resend") && "new@example.com".equals(r.param("email"))));
        // The submit button is enabled again afterwards, so the user can try once more.
        assertTrue(login.submitButton.isEnabled());
    }

    @Test
    public void theDeviceLimitShowsItsDialog() throws Exception {
        // The test expects the stub to answer this account's login with the device-limit reply.
        LoginActivity login = login("second@example.com", "secret2");
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("device_limit") != null);

        DeviceLimitDialog dialog = (DeviceLimitDialog) login.getSupportFragmentManager().findFragmentByTag("device_limit");
        // The dialog's arguments hold the limit under device_limit as a serializable, here the
        // string "1".
        assertEquals("1", dialog.requireArguments().getSerializable("device_limit"));
        // The login screen stays open beneath the dialog.
        assertFalse(login.isFinishing());
    }
}
