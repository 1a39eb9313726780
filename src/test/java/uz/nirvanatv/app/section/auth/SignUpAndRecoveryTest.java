/*
 * Follows three sign-in routes, each spanning several screens. Registration goes from login to
 * register to a confirm screen; the confirm screen takes the code the stub issued and signs the
 * user in. Password recovery goes from login to the lost-password screen, where an unknown email
 * shows the server's message on the field, and then to the reset screen, whose code and new
 * password change the password stored at the stub. The QR route shows a token and finishes only
 * after the stub has confirmed that token for a user. Each next screen is launched by hand from
 * the intent the previous screen fired.
 */
package uz.nirvanatv.app.section.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;

import core.SpeedTestEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.PhoneTestBase;

@RunWith(RobolectricTestRunner.class)
public class SignUpAndRecoveryTest extends PhoneTestBase {
    @Test
    public void registersThenTheTypedCodeSignsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.pid.register).performClick();
        RegisterActivity register = launch(RegisterActivity.class, started(RegisterActivity.class.getName()));
        register.name.setText("Ann");
        register.email.setText("ann@example.com");
        register.phone.setText("+998 90 111 22 33");
        register.password.setText("secret5");
        register.passwordConfirmation.setText("secret5");
        register.offerChecker.setChecked(true);
        register.submit.performClick();

        // The confirm screen is started only after the register request has returned, so its
        // intent has to be polled for.
        Intent confirmIntent = waitForStart(RegisterConfirmActivity.class);
        assertEquals("ann@example.com", confirmIntent.getStringExtra("email"));
        RegisterConfirmActivity confirm = launch(RegisterConfirmActivity.class, confirmIntent);
        // stub.lastOtp returns the latest code the stub issued for this email.
        confirm.code.setText(stub.lastOtp("ann@example.com"));
        confirm.submit.performClick();
        waitFor(confirm::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertNotNull(SpeedTestEngine.getPreferences().getString("api_token", null));
        // Handing the confirm screen's RESULT_OK back to the register screen makes the register
        // screen finish too.
        shadowOf(register).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
    }

    @Test
    public void aLostPasswordIsResetWithTheMailedCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.pid.password_reset).performClick();
        LostPasswordActivity lost = launch(LostPasswordActivity.class, started(LostPasswordActivity.class.getName()));
        lost.emailInput.setText("nobody@example.com");
        lost.submitButton.performClick();
        waitFor(() -> lost.emailInput.getError() != null);
        assertEquals("Пользователь с таким email не найден", lost.emailInput.getError().toString());
        // The trailing space does not block the request: the reset screen still opens below.
        lost.emailInput.setText("user@example.com ");
        lost.submitButton.performClick();

        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, waitForStart(ResetPasswordActivity.class));
        reset.code.setText(stub.lastOtp("user@example.com"));
        reset.newPassword.setText("secret8");
        reset.repeatedPassword.setText("secret8");
        reset.submit.performClick();
        waitFor(reset::isFinishing);

        JsonElement user = stub.state().getAsJsonArray("users").get(0);
        assertEquals("secret8", user.getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void theQrCodeSignsInOnceADeviceConfirmedIt() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.pid.qr_login).performClick();
        QRCodeActivity qr = launch(QRCodeActivity.class, started(QRCodeActivity.class.getName()));
        waitFor(() -> qr.token != null);

        assertEquals(qr.token, qr.otpView.getText().toString());
        assertNotNull(qr.qrCodeImage.getDrawable());
        // This first tap on continue comes before any confirmation, so the token request reaches
        // the stub but the screen stays open.
        qr.findViewById(R.pid.continue_button).performClick();
        waitFor(() -> received("POST", "/api/v1/login/token"));
        assertFalse(qr.isFinishing());

        stub.confirmQr(qr.token, "user@example.com");
        qr.findViewById(R.pid.continue_button).performClick();
        waitFor(qr::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        assertNotNull(SpeedTestEngine.getPreferences().getString("api_token", null));
    }

    private static Intent waitForStart(Class<?> screen) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it found; once one is found it is
        // reused, so later polls take no more intents from the queue.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            try {
                found[0] = found[0] != null ? found[0] : started(screen.getName());
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return found[0];
    }
}
