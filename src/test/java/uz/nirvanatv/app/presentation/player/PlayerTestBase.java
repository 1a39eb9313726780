/*
 * Before each test a fresh StubServer is started and its URL is published as api.base.url. The
 * app's AuthRepository then completes a two-step phone sign-in whose second step uses the code the
 * stub recorded for that phone. Subclasses call open to launch PlayerActivity and waitFor to pump
 * the main looper until background work lands; the stub and player fields carry this state from
 * start to stop.
 */
package uz.nirvanatv.app.presentation.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.auth.AuthRepository;
import app.di.AppComponentImpl;
import app.episode.load.PlayerFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import stubserver.StubServer;
import uz.nirvanatv.app.App;

/** Starts the stub, signs the seeded phone user in with the code the stub sent, and opens PlayerActivity. */
public abstract class PlayerTestBase {
    protected static final String PHONE = "+998905557700";
    protected StubServer stub;
    protected ActivityController<PlayerActivity> player;

    @Before
    public void start() throws Exception {
        stub = StubServer.start(0);
        System.setProperty("api.base.url", stub.baseUrl());
        AuthRepository auth = (AuthRepository) ((AppComponentImpl) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).authRepositoryProvider.get();
        // Each suspend call is bridged from Java by passing the lambda's Continuation argument,
        // blocking on the IO dispatcher until it returns.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> auth.loginByPhone(PHONE, c));
        // Must follow the line above: lastOtp is read inside the lambda, after the stub has issued
        // a code for this phone.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> auth.confirmCode(PHONE, stub.lastOtp(PHONE), c));
    }

    @After
    public void stop() {
        // player stays null when a test never calls open; otherwise the activity goes through
        // pause, stop and destroy before the stub stops.
        if (player != null) player.pause().stop().destroy();
        stub.stop();
    }

    /** The player for the movie's file (0: the one the server gives first), from startFrom seconds. */
    protected PlayerFragment open(int movieId, int fileId, int startFrom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("movie_id", movieId).putExtra("start_from", startFrom);
        // A fileId of 0 or less leaves file_id out of the intent.
        if (fileId > 0) intent.putExtra("file_id", fileId);
        player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // A fragment of another type in the content view throws ClassCastException here.
        return (PlayerFragment) player.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // A condition that already holds returns at once; otherwise it is rechecked every 20 ms
        // and fails with "timed out" after 10 seconds.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
