package uz.nirvanatv.app.presentation.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.episode.load.PlayerFragment;
import stubserver.StubServer;

/** PlayerActivity against the stub server: what reaches the player and what reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends PlayerTestBase {

    boolean requested(String method, String path) {
        return stub.requests().stream().anyMatch(r -> r.method().equals(method) && r.path().equals(path));
    }

    MediaItem item(PlayerFragment fragment) {
        return fragment.player == null ? null : fragment.player.p.getCurrentMediaItem();
    }

    /** Plays a free movie from start_from: the title and files from the server, the DASH stream URL prepared. */
    @Test
    public void playsTheFileTheServerGives() {
        PlayerFragment fragment = open(101, 0, 42);
        waitFor(() -> item(fragment) != null);
        assertEquals(stub.baseUrl() + "/media/file-1011.wav", item(fragment).localConfiguration.uri.toString());
        assertEquals(42_000L, fragment.player.L());
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/file/play/1011") && "dash".equals(r.param("type"))));
        waitFor(() -> "Тихая гавань".equals(fragment.movieTitle));
    }

    /** Leaving the player saves the position with POST /file/played. */
    @Test
    public void leavingSavesTheProgress() {
        PlayerFragment fragment = open(101, 0, 42);
        waitFor(() -> item(fragment) != null);
        player.get().onBackPressed();
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
        player.pause().stop();
        waitFor(() -> requested("POST", "/api/v1/file/played/1011"));
        StubServer.Request post = stub.requests().stream().filter(r -> r.path().equals("/api/v1/file/played/1011")).findFirst().get();
        assertEquals("42", post.param("time_position"));
    }

    /** Three quick right presses seek 30 s from one base. */
    @Test
    public void dpadSeeksAreBatched() {
        PlayerFragment fragment = open(101, 0, 42);
        waitFor(() -> item(fragment) != null);
        for (int i = 0; i < 3; i++) {
            player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals(72_000L, fragment.pendingSeekMs);
    }

    /** A movie the user has not paid for: the subscription dialog, then the subscriptions for its services; nothing plays; paid, it asks again. */
    @Test
    public void thePaywallOpensTheSubscriptions() {
        PlayerFragment fragment = open(102, 0, 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(item(fragment));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(player.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("uz.nirvanatv.app.presentation.subscriptions.SubscriptionsActivity", next.getComponent().getClassName());
        assertEquals(List.of(1, 2), next.getIntegerArrayListExtra("required_services"));
        // Back from the subscriptions with RESULT_OK: the player asks for the stream again.
        shadowOf(player.get()).receiveResult(next, android.app.Activity.RESULT_OK, null);
        waitFor(() -> stub.requests().stream().filter(r -> r.path().equals("/api/v1/file/play/1021")).count() == 2);
    }
}
