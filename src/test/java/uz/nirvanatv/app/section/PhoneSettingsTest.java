/*
 * Phone tests for authorizing a TV by its code behind the PIN gate, the notification list and a
 * single article, and the password and login change flows, all against the stub server. call makes
 * raw requests with the stored token, either to set up server state such as the PIN or to check
 * results outside the UI, for example by logging in with the new password. newTvCode asks the stub
 * for a fresh TV login code. enterPin answers whatever PIN dialog is showing. authorizeCalls
 * counts how many authorize-code requests reached the stub, which tells a refused PIN from an
 * accepted one. The class-level time-zone change makes date formatting visible in the article
 * test.
 */
package uz.nirvanatv.app.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import common.Destination;
import core.SpeedTestEngine;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.notifications.NotificationActivity;
import uz.nirvanatv.app.section.notifications.NotificationsActivity;
import uz.nirvanatv.app.section.profile.AuthQRCodeActivity;
import uz.nirvanatv.app.section.profile.activities.ChangeLoginActivity;
import uz.nirvanatv.app.section.profile.activities.ChangePasswordActivity;
import uz.nirvanatv.app.section.profile.activities.ConfirmChangeLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class PhoneSettingsTest extends PhoneTestBase {
    /** A zone other than UTC, set before the API's JSON reader is made (each test class has its own JVM). */
    @BeforeClass
    public static void zoneAheadOfUtc() {
        // The notification date check below depends on this UTC+5 offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tashkent"));
    }

    /** Calls the stub as the signed-in user; returns the body. */
    private String call(String method, String path, String form) throws Exception {
        // Without a form the request has no body; setRequestMethod must come before any output is
        // opened.
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // An empty token is sent when nobody is signed in.
        connection.setRequestProperty("Authorization", "Bearer " + SpeedTestEngine.getPreferences().getString("api_token", ""));
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException on an error status, so a failing setup call stops
        // the test there.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String newTvCode() throws Exception {
        // Expects the reply's code at data.code; any other shape makes Gson throw.
        return com.google.gson.JsonParser.parseString(call("GET", "/api/v1/login/qr-code", null))
                .getAsJsonObject().getAsJsonObject("data").get("code").getAsString();
    }

    /**
     * Depth-first in child order; returns the first EditText found, or null when the tree has
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the PIN dialog that is showing. */
    private static void enterPin(String pin) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting that the dialog is showing makes a flow that skipped the gate fail here, not
        // at the null text field.
        assertTrue(dialog.isShowing());
        editText(dialog.getWindow().getDecorView()).setText(pin);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private long authorizeCalls() {
        // Counts authorize-code requests of any method, from the start of the test.
        return stub.requests().stream().filter(r -> r.path().equals("/api/v1/auth/authorize-code")).count();
    }

    @Test
    public void authorizesATvByItsCodeBehindThePinGate() throws Exception {
        internet(true);
        signIn();
        // The PIN is set on the server first so that the gate has something to check.
        call("POST", "/api/v1/user/reset-pincode", "pincode=1234");
        MainActivity main = launch(MainActivity.class, new Intent());
        NavigationView navigation = (NavigationView) main.getSupportFragmentManager().findFragmentById(R.pid.navigation).getView();
        // This header view opens AuthQRCodeActivity, which the next line launches from the started
        // intent.
        navigation.getHeaderView(0).findViewById(2131363015).performClick();
        AuthQRCodeActivity qr = launch(AuthQRCodeActivity.class, started(AuthQRCodeActivity.class.getName()));
        waitFor(() -> qr.user != null);

        String code = newTvCode();
        qr.code.setText(code);
        assertTrue(qr.enterCode.isEnabled());
        qr.enterCode.performClick();
        // A wrong PIN leaves the screen open with the scan view still visible and sends no
        // authorize-code request.
        enterPin("0000");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, qr.scan.getVisibility());
        assertEquals(0, authorizeCalls());

        qr.enterCode.performClick();
        // The right PIN sends exactly one authorize-code request whose body holds the TV's code,
        // then closes the screen.
        enterPin("1234");
        waitFor(qr::isFinishing);
        assertEquals(1, authorizeCalls());
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/auth/authorize-code") && r.body().contains(code)));
    }

    @Test
    public void thePinGateDoesNotAskAgainWithinTenMinutes() throws Exception {
        internet(true);
        signIn();
        call("POST", "/api/v1/user/reset-pincode", "pincode=1234");
        long elevenMinutes = 11 * 60_000L;
        // The last check is placed eleven minutes back, outside the ten-minute window, so the
        // first activity must ask for the PIN.
        SpeedTestEngine.getPreferences().edit().putLong("pincode_check_timeout", System.currentTimeMillis() - elevenMinutes).apply();
        // Passing auth_code in the intent starts authorization without typing; the request waits
        // behind the PIN dialog, so the count is still zero.
        AuthQRCodeActivity asked = launch(AuthQRCodeActivity.class, new Intent().putExtra("auth_code", newTvCode()));
        waitFor(() -> asked.user != null);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, authorizeCalls());
        enterPin("1234");
        waitFor(asked::isFinishing);

        // Resetting drops the remembered dialog, so a null afterwards proves the second activity
        // showed none.
        ShadowDialog.reset();
        AuthQRCodeActivity again = launch(AuthQRCodeActivity.class, new Intent().putExtra("auth_code", newTvCode()));
        waitFor(again::isFinishing);
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The second activity authorizes without asking, because the PIN was just checked, so each
        // activity made one call.
        assertEquals(2, authorizeCalls());
    }

    @Test
    public void listsTheNotificationsAndOpensOne() throws Exception {
        internet(true);
        signIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.navigateTo(Destination.NOTIFICATIONS);
        NotificationsActivity list = launch(NotificationsActivity.class, started(NotificationsActivity.class.getName()));
        // The three items come from two requests, the general notifications and the user's own,
        // both checked next.
        waitFor(() -> list.adapter.getItemCount() == 3);
        assertTrue(received("GET", "/api/v1/notifications"));
        assertTrue(received("GET", "/api/v1/user/notifications"));

        RecyclerView view = list.notificationsList;
        // Measuring with zero specs means unspecified size; the layout then creates view holders
        // for the visible rows.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        view.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = started(NotificationActivity.class.getName());
        NotificationActivity one = launch(NotificationActivity.class, opened);
        assertFalse(((TextView) one.findViewById(R.id.subject)).getText().toString().isEmpty());

        // An article_id in the intent makes the activity fetch that notification by itself instead
        // of taking it from the list.
        NotificationActivity article = launch(NotificationActivity.class, new Intent().putExtra("article_id", "g2"));
        waitFor(() -> "Технические работы".equals(((TextView) article.findViewById(R.id.subject)).getText().toString()));
        assertTrue(received("GET", "/api/v1/notification/g2"));
        // 2024-04-20T09:00:00.000Z is 14:00 in UTC+5
        assertEquals("20.04.2024 14:00", ((TextView) article.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void changesThePassword() throws Exception {
        internet(true);
        signIn();
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class, new Intent());
        // Input typed before the first load ends could be replaced, so the test waits for it.
        waitFor(() -> !screen.isFirstLoad);
        screen.currentPasswordInput.setText("secret1");
        screen.newPasswordInput.setText("abc");
        screen.confirmPasswordInput.setText("abc");
        screen.submitButton.performClick();
        // A three-character password is rejected locally with a field error, before any request.
        assertEquals("At least 6 characters", String.valueOf(screen.newPasswordLayout.getError()));

        screen.newPasswordInput.setText("better22");
        screen.confirmPasswordInput.setText("better22");
        screen.submitButton.performClick();
        waitFor(screen::isFinishing);
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());
        // The change is confirmed by logging in with the new password straight against the stub.
        assertTrue(call("POST", "/api/v1/login", "login=user@example.com&password=better22").contains("api_token"));
    }

    @Test
    public void changesTheLoginWithTheCodeSentToIt() throws Exception {
        internet(true);
        signIn();
        ChangeLoginActivity screen = launch(ChangeLoginActivity.class, new Intent());
        screen.newEmailInput.setText("new@example.com");
        screen.currentPasswordInput.setText("secret1");
        screen.submitButton.performClick();
        // Submitting makes the stub send a one-time code to the new address; the button is enabled
        // again once the reply arrives and the confirm screen has been started.
        waitFor(() -> stub.lastOtp("new@example.com") != null && screen.submitButton.isEnabled());
        Intent confirm = started(ConfirmChangeLoginActivity.class.getName());
        assertEquals("new@example.com", confirm.getStringExtra("extra_new_email"));

        ConfirmChangeLoginActivity code = launch(ConfirmChangeLoginActivity.class, confirm);
        assertEquals("new@example.com", code.emailView.getText().toString());
        // Picks a code certain to be wrong: 1111 when the real one is 0000, otherwise 0000.
        code.codeInput.setText("0000".equals(stub.lastOtp("new@example.com")) ? "1111" : "0000");
        code.submitButton.performClick();
        waitFor(() -> code.submitButton.isEnabled());
        assertEquals("Invalid code", String.valueOf(code.codeInputLayout.getError()));
        code.codeInput.setText(stub.lastOtp("new@example.com"));
        code.submitButton.performClick();
        waitFor(code::isFinishing);
        // The confirm screen returns RESULT_OK to its caller, and the account's profile now shows
        // the new address.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(code).getResultCode());
        assertTrue(call("GET", "/api/v1/user/me", null).contains("new@example.com"));
    }
}
