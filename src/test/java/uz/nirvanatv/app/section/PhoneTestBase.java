/*
 * Gives each Robolectric phone test its own stub server and helpers to drive the app's screens
 * against it. Before each test the stub is started, its address goes into the api.base.url system
 * property, and SpeedTestEngine is initialised with the test application. After each test every
 * screen opened through launch is closed, the stub is stopped and the property is cleared, so no
 * server or screen carries over between tests. The helpers switch the internet capability, poll
 * for results that arrive asynchronously, sign the seeded user in over plain HTTP, find the
 * intents the app started, and check which requests the stub received.
 */
package uz.nirvanatv.app.section;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import core.SpeedTestEngine;

import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Starts the stub server for a phone test, points the app at it and ends the screens it opened. */
public abstract class PhoneTestBase {
    protected StubServer stub;
    /**
     * Every controller built by launch, kept so stopStub can take each activity through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startStub() {
        stub = StubServer.start(0);
        // The property is set before SpeedTestEngine.init runs, so anything init reads from it
        // already points at the stub; the value ends in a slash.
        System.setProperty("api.base.url", stub.baseUrl() + "/");
        SpeedTestEngine.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStub() {
        // Screens are wound down while the stub is still running, and only then is the stub
        // stopped.
        controllers.forEach(c -> c.pause().stop().destroy());
        stub.stop();
        System.clearProperty("api.base.url");
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Clearing the queue of started intents first means started() only sees intents fired by
        // this screen or later ones, never leftovers from an earlier screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The device's network has (or lacks) internet. */
    protected static void internet(boolean on) {
        // Adds or removes only the internet capability, and only on the network reported as
        // active.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (on) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            shadowOf(capabilities).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1200 times with a 25 ms sleep each round, about 30 seconds in all, idling
        // the main looper every round so callbacks posted from worker threads get run.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // One last idle and check after the loop, so a result posted during the final sleep still
        // counts; if the condition is already true at the start, the loop body never runs.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** Signs the seeded user in at the stub and keeps the token as the app's session does. */
    protected void signIn() throws Exception {
        // Sends the seeded user's credentials as a form body straight to the stub's login path,
        // without going through the app's login screen; setDoOutput makes the connection a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.baseUrl() + "/api/v1/login").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("login=user@example.com&password=secret1".getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Takes data.api_token from the JSON reply; a reply without that path throws here and
        // fails the test.
        String token = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("api_token").getAsString();
        // Stored under the api_token key, the same key the tests read to confirm a sign-in;
        // apply() writes to disk later, but the in-memory value is visible at once.
        SpeedTestEngine.getPreferences().edit().putString("api_token", token).apply();
    }

    /** The screen started by the app whose class is named, among those started since the last launch. */
    protected static Intent started(String className) {
        // Takes queued intents off one by one until one matches, so any skipped intents are gone
        // for later calls; an empty queue ends in an AssertionError.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Implicit intents carry no component and are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) {
                return intent;
            }
        }
        throw new AssertionError(className + " was not started");
    }

    protected boolean received(String method, String path) {
        // Compares method and path exactly; the query string is checked separately through
        // r.query(), as StartActivityTest does.
        return stub.requests().stream().anyMatch(r -> r.method().equals(method) && r.path().equals(path));
    }
}
