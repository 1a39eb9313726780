/*
 * Robolectric tests for each sign-in route of LoginActivity, run against a StubServer that is
 * started fresh for each test. The stub's base URL is set as a system property before the activity
 * is built. The tests drive the guided steps through GuidedSteps and read one-time codes and
 * recorded requests from the stub. Success is judged by assertSignedIn: the login activity
 * finishes with RESULT_OK and the session store holds an access token. Screens that login starts,
 * such as devices and QR, are built from the recorded intent, and their results are delivered back
 * by hand.
 */
package uz.nirvanatv.app.presentation.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uz.nirvanatv.app.presentation.auth.GuidedSteps.click;
import static uz.nirvanatv.app.presentation.auth.GuidedSteps.current;
import static uz.nirvanatv.app.presentation.auth.GuidedSteps.type;
import static uz.nirvanatv.app.presentation.auth.GuidedSteps.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import java.time.Duration;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.account.steps.EmailEntryStep;
import app.account.steps.GuidedFormFragment;
import app.account.steps.OtpVerificationFragment;
import app.account.steps.PhoneEntryStep;
import app.account.steps.ProfileEditStep;
import app.account.steps.SignInStepFragment;
import app.auth.AuthRepository;
import app.device.DeviceItem;
import app.device.DeviceListFragment;
import app.di.AppComponentImpl;
import app.session.SessionStore;
import stubserver.StubServer;
import uz.nirvanatv.app.App;
import uz.nirvanatv.app.R;
import uz.nirvanatv.app.presentation.devices.DevicesActivity;

/** The sign-in jobs of LoginActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A new stub and a new login activity for each test; the stub is stopped in stop.
     */
    StubServer stub;
    ActivityController<LoginActivity> login;

    @Before
    public void start() {
        stub = StubServer.start(0);
        // Set before setup(), so the app built next can pick up the stub's address.
        System.setProperty("api.base.url", stub.baseUrl());
        // setup() brings the activity through create, start and resume, so the hub step is showing
        // when the test begins.
        login = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    static SessionStore session() {
        // The session store taken from the app's generated component, read to check tokens and
        // stored preferences.
        return (SessionStore) ((AppComponentImpl) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).sessionStoreProvider.get();
    }

    @After
    public void stop() {
        stub.stop();
    }

    Activity activity() {
        return login.get();
    }

    void assertSignedIn() {
        // Both a finished login screen with RESULT_OK and a stored access token are needed to
        // count as signed in.
        waitFor(() -> activity().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity()).getResultCode());
        assertNotNull(session().getAccessToken());
    }

    /** Phone login: the hub's sign-in action, the phone step, the code the stub sent, signed in. */
    @Test
    public void phoneLoginWithTheCodeFromTheStub() {
        // Hub action 1, then action 1 on the next step, reaches phone entry.
        click(login.get(), 1);
        click(login.get(), 1);
        assertTrue(current(login.get()) instanceof PhoneEntryStep);
        // The number is typed with spaces, while the stub's code is looked up by the digits alone.
        type(login.get(), 1, "+998 90 555 11 22");
        // Action 0 sends each step.
        click(login.get(), 0);
        waitFor(() -> current(login.get()) instanceof OtpVerificationFragment);
        type(login.get(), 1, stub.lastOtp("+998905551122"));
        click(login.get(), 0);
        assertSignedIn();
    }

    @Test
    public void aWrongCodeShowsTheError() {
        click(login.get(), 1);
        click(login.get(), 1);
        type(login.get(), 1, "+998901234567");
        click(login.get(), 0);
        waitFor(() -> current(login.get()) instanceof OtpVerificationFragment);
        // This picks a code that always differs from the one the stub sent.
        String wrong = "0000".equals(stub.lastOtp("+998901234567")) ? "1111" : "0000";
        type(login.get(), 1, wrong);
        click(login.get(), 0);
        waitFor(() -> "Неверный код".equals(ShadowToast.getTextOfLatestToast()));
        // After the error the login screen stays open.
        assertTrue(!activity().isFinishing());
    }

    @Test
    public void emailCodeLogin() {
        // Hub action 3 opens email entry directly.
        click(login.get(), 3);
        assertTrue(current(login.get()) instanceof EmailEntryStep);
        type(login.get(), 1, "user@example.com");
        click(login.get(), 0);
        waitFor(() -> current(login.get()) instanceof OtpVerificationFragment);
        type(login.get(), 1, stub.lastOtp("user@example.com"));
        click(login.get(), 0);
        assertSignedIn();
    }

    /**
     * Hub action 1, then action 2, opens the password form; field 1 takes the login and field 2
     * the password.
     */
    void loginWithPassword(String login, String password) {
        click(this.login.get(), 1);
        click(this.login.get(), 2);
        assertTrue(current(this.login.get()) instanceof GuidedFormFragment);
        type(this.login.get(), 1, login);
        type(this.login.get(), 2, password);
        click(this.login.get(), 0);
    }

    @Test
    public void loginAndPassword() {
        loginWithPassword("user@example.com", "secret1");
        assertSignedIn();
    }

    @Test
    public void aWrongPasswordShowsTheFieldError() {
        loginWithPassword("user@example.com", "wrong-password");
        waitFor(() -> "Неверный логин или пароль".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnconfirmedAccountShowsTheServersMessage() {
        // A _confirm_code on the first seed user makes the correct password end in the
        // unconfirmed-account message.
        stub.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("_confirm_code", "5555");
        loginWithPassword("user@example.com", "secret1");
        waitFor(() -> "Аккаунт не подтверждён".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Register: the form, the confirmation code sent to the new phone, signed in. */
    @Test
    public void register() {
        // Hub action 4 opens the profile form; field 3 takes the name, field 1 the phone and field
        // 2 the password.
        click(login.get(), 4);
        assertTrue(current(login.get()) instanceof ProfileEditStep);
        type(login.get(), 3, "Новый Зритель");
        type(login.get(), 1, "+998 93 111 22 33");
        type(login.get(), 2, "secret3");
        click(login.get(), 0);
        waitFor(() -> current(login.get()) instanceof OtpVerificationFragment);
        // The confirmation code is looked up under the new phone's digits.
        type(login.get(), 1, stub.lastOtp("+998931112233"));
        click(login.get(), 0);
        assertSignedIn();
    }

    /** Device limit: the account's devices are listed, one is removed, and the next login passes. */
    @Test
    public void deviceLimitThenRemoveADeviceThenLoginAgain() {
        // The second seed account is at its device limit, so login starts DevicesActivity instead
        // of finishing.
        loginWithPassword("second@example.com", "secret2");
        waitFor(() -> shadowOf(activity()).peekNextStartedActivity() != null);
        Intent devicesIntent = shadowOf(activity()).getNextStartedActivity();
        assertEquals(DevicesActivity.class.getName(), devicesIntent.getComponent().getClassName());
        ActivityController<DevicesActivity> devices = Robolectric.buildActivity(DevicesActivity.class, devicesIntent).setup();
        // The list fragment sits in android.R.id.content; it shows two devices once loaded, the
        // first with id 22.
        DeviceListFragment list = (DeviceListFragment) devices.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> list.getRowAdapter().size() == 2);
        assertEquals("22", ((DeviceItem) list.getRowAdapter().get(0)).device.getId());
        // Row 0 picks device 22 and row 1 sends the removal, whose request body must name 22.
        clickGridRow(devices.get(), 0);
        clickGridRow(devices.get(), 1);
        waitFor(() -> devices.get().isFinishing());
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/auth/remove-devices") && r.body().contains("22")));
        // Back on the password form, sending it again now signs in.
        click(login.get(), 0);
        assertSignedIn();
    }

    static void clickGridRow(Activity activity, int position) {
        VerticalGridView grid = activity.findViewById(R.id.browse_grid);
        // Rows get view holders only after layout, and 1920 by 1080 is enough for both rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1920, 1080);
        // The presenter's own view takes the click (the grid's row may wrap it).
        ((ItemBridgeAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(position)).getViewHolder().view.performClick();
        GuidedSteps.idle();
    }

    /** Google sign-in: the account the sign-in screen hands back is signed in with its ID token at the server. */
    @Test
    public void googleSignInSendsTheIdTokenToTheServer() {
        // The stub maps this ID token to the given Google account.
        stub.googleAccount("id-token-1", "google@example.com");
        SignInStepFragment hub = (SignInStepFragment) current(login.get());
        // Without Play services on this host the sign-in client is never built: the action only says so.
        click(login.get(), 5);
        assertEquals(login.get().getString(R.string.api_not_available), ShadowToast.getTextOfLatestToast());
        // What the sign-in screen answers (SignInDispatcher launches it through the hub's launcher).
        hub.requestCode = 9004;
        Intent signIn = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        hub.signInLauncher.launch(signIn);
        // The account carries the same ID token that was registered at the stub.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, "id-token-1", "google@example.com", null, null, null, null, 0L, "google-user", new HashSet<>());
        // The result carries the account and a success status as extras.
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // The launch is recorded as a start for a result; answering it with OK hands the data to
        // the hub's launcher.
        shadowOf(login.get()).receiveResult(shadowOf(login.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        assertSignedIn();
        // The ID token reaches the server through /api/v1/login/google.
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/login/google")));
    }

    /** QR login from the hub: the screen shows the stub's code and, once a phone confirms it, signs in. */
    @Test
    public void qrLoginOnceTheCodeIsConfirmed() {
        // Hub action 2 starts QR login for a result.
        click(login.get(), 2);
        Intent qrIntent = shadowOf(activity()).getNextStartedActivityForResult().intent;
        ActivityController<QrLoginActivity> qr = Robolectric.buildActivity(QrLoginActivity.class, qrIntent).setup();
        // The code text appears once the stub has issued it, and the QR image is visible by then.
        waitFor(() -> qr.get().otpView.getText().length() > 0);
        assertEquals(View.VISIBLE, qr.get().qrImage.getVisibility());
        // Confirming at the stub takes the place of the phone's part in the flow.
        stub.confirmQr(qr.get().otpView.getText().toString(), "user@example.com");
        // The screen asks about its code at most every 3 seconds of the countdown.
        waitFor(() -> {
            // Each round moves the clock 500 ms, so the countdown advances until the next check
            // fires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return qr.get().isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(qr.get()).getResultCode());
        // The QR result is passed back to the login screen, which then completes the sign-in.
        shadowOf(activity()).receiveResult(qrIntent, Activity.RESULT_OK, null);
        assertSignedIn();
    }

    @Test
    public void qrLoginIsCanceledWhenTheCodeRunsOut() {
        // Built without an intent, since only its own timeout matters here.
        ActivityController<QrLoginActivity> qr = Robolectric.buildActivity(QrLoginActivity.class).setup();
        waitFor(() -> qr.get().otpView.getText().length() > 0);
        // Moving the clock 121 seconds runs the code out; the screen finishes with
        // RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(qr.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(qr.get()).getResultCode());
    }

    /** Logout: the server is told, the session and the age/PIN preferences are cleared. */
    @Test
    public void logoutClearsTheSessionAndTheAgeAndPinPreferences() throws Exception {
        AuthRepository auth = (AuthRepository) ((AppComponentImpl) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).authRepositoryProvider.get();
        // runBlocking called from Java: the lambda gets the continuation and passes it on to the
        // suspend login.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> auth.login("user@example.com", "secret1", continuation));
        assertNotNull(session().getAccessToken());
        // Stores a user id, a PIN and age limits, so logout has values to clear.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> session().storeUserMe(1, 11, 12, 18, "1234", continuation));
        ActivityController<LogoutActivity> logout = Robolectric.buildActivity(LogoutActivity.class).setup();
        // Action 1 of the logout step confirms the logout.
        click(logout.get(), 1);
        waitFor(() -> logout.get().isFinishing());
        assertNull(session().getAccessToken());
        assertNull(session().getUserId());
        assertNull(session().getPincode());
        assertNull(session().getMinAge());
        assertNull(session().getMaxAge());
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/logout")));
    }
}
