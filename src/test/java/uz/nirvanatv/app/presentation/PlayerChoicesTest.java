/*
 * Robolectric tests of PlayerFragment's controls against the stub server. Each test opens a file
 * through PlayerTestBase.open and drives the leanback controls row the way the remote's OK does.
 * click finds the action and idles the main looper, so any dialog the action opens is already
 * recorded. dialog returns the latest AlertDialog, and played counts requests to a file's play
 * endpoint, which is the progress signal most waits use. The failed-stream test edits the stub's
 * user before open, because the refusal depends on the profile bound to the device.
 */
package uz.nirvanatv.app.presentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.episode.load.PlayerFragment;
import uz.nirvanatv.app.presentation.player.PlayerTestBase;

/** The player's controls against the stub server: other episodes, speed, tracks, a failed stream, leaving. */
@RunWith(RobolectricTestRunner.class)
public class PlayerChoicesTest extends PlayerTestBase {

    /**
     * Counts every request to that file's play path, so a retry or a return to an earlier episode
     * raises the count: 1033 reaches 2 after previous and then next.
     */
    long played(int fileId) {
        return stub.requests().stream().filter(r -> r.path().equals("/api/v1/file/play/" + fileId)).count();
    }

    /** Clicks the control of that class (primary row) or id (secondary row), as the remote's OK on it does. */
    static void click(PlayerFragment fragment, Class<?> type, long id) {
        PlaybackControlsRow row = fragment.playerControls.getControlsRow();
        // The primary adapter is searched before the secondary one, and the first matching action
        // wins. Both adapters are cast to ArrayObjectAdapter, so another adapter type throws
        // ClassCastException.
        for (ArrayObjectAdapter actions : new ArrayObjectAdapter[]{(ArrayObjectAdapter) row.getPrimaryActionsAdapter(), (ArrayObjectAdapter) row.getSecondaryActionsAdapter()})
            for (int i = 0; i < actions.size(); i++) {
                Action action = (Action) actions.get(i);
                // A specific subclass such as SkipNextAction is matched by class alone and the id
                // is ignored. Plain Action.class matches every action, so the id (for example
                // ACTION_EPISODES) selects the one wanted.
                if (type.isInstance(action) && (type != Action.class || action.getId() == id)) {
                    fragment.playerControls.onActionClicked(action);
                    // Idling runs the work the click posted, so a dialog it opens is already the
                    // latest one when click returns.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        throw new AssertionError("no control " + type.getSimpleName() + " " + id);
    }

    static AlertDialog dialog() {
        // This is null until some AlertDialog has been shown, and it stays the previous one until
        // a new one appears; the waits compare against the old instance for that reason.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Previous, the episode list and next each fetch the stream of another file of the series (none free but the first: each comes to its paywall). */
    @Test
    public void nextPreviousAndTheEpisodeList() {
        // File 1034 of movie 103 is at index 3. As a paid episode, its fetch ends in the paywall
        // dialog the wait expects.
        PlayerFragment fragment = open(103, 1034, 0);
        waitFor(() -> played(1034) == 1 && dialog() != null);
        assertEquals(3, fragment.currentIndex);

        AlertDialog paywall = dialog();
        click(fragment, PlaybackControlsRow.SkipPreviousAction.class, 0);
        // The comparison with the old paywall shows that a new dialog came up for file 1033.
        waitFor(() -> played(1033) == 1 && dialog() != paywall);
        assertEquals(2, fragment.currentIndex);

        click(fragment, Action.class, PlayerFragment.ACTION_EPISODES);
        // The four episode titles are listed in order. Clicking index 1 plays 1032 and sets
        // currentIndex to 1, as 1033 maps to 2 and 1034 to 3.
        assertArrayEquals(new CharSequence[]{"Новый жилец", "Свет погас", "Снова осень", "Праздник"}, shadowOf(dialog()).getItems());
        AlertDialog episodes = dialog();
        shadowOf(episodes).clickOnItem(1);
        waitFor(() -> played(1032) == 1 && dialog() != episodes);
        assertEquals(1, fragment.currentIndex);

        click(fragment, PlaybackControlsRow.SkipNextAction.class, 0);
        // Next from index 1 returns to index 2, the file already fetched once, so its count goes
        // from 1 to 2.
        waitFor(() -> played(1033) == 2);
        assertEquals(2, fragment.currentIndex);
    }

    /** The speed chosen is applied to the player and kept for the next playback. */
    @Test
    public void theSpeedChosenIsAppliedAndKept() {
        PlayerFragment fragment = open(101, 1011, 0);
        // The speed action is clicked only once the player exists and has a media item loaded.
        waitFor(() -> fragment.player != null && fragment.player.p.getCurrentMediaItem() != null);
        click(fragment, Action.class, PlayerFragment.ACTION_SPEED);
        // Index 5 of the speed list is "1.5x". Choosing it sets the player's speed, stores it
        // under "playback_speed" and closes the dialog.
        assertEquals("1.5x", shadowOf(dialog()).getItems()[5].toString());
        shadowOf(dialog()).clickOnItem(5);
        assertEquals(1.5f, fragment.player.p.getPlaybackParameters().speed, 0f);
        assertEquals(1.5f, fragment.prefs.getFloat("playback_speed", 1f), 0f);
        assertFalse(dialog().isShowing());
    }

    /** Subtitles can be turned off; the audio list names the stream's audio track and choosing it overrides the player's pick. */
    @Test
    public void subtitleAndAudioChoices() {
        PlayerFragment fragment = open(101, 1011, 0);
        ExoPlayer[] exo = new ExoPlayer[1];
        // The assignment inside the condition keeps the ExoPlayer in a one-element array, because
        // a Java lambda cannot assign a captured local.
        waitFor(() -> fragment.player != null && (exo[0] = fragment.player.p).getCurrentMediaItem() != null);
        click(fragment, Action.class, PlayerFragment.ACTION_SUBTITLES);
        // Entry 0 of the subtitle list is "Off". Choosing it adds TRACK_TYPE_TEXT to the disabled
        // track types instead of selecting a track.
        assertEquals("Off", shadowOf(dialog()).getItems()[0].toString());
        shadowOf(dialog()).clickOnItem(0);
        assertTrue(exo[0].getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));

        // The audio list is built from the current tracks, so it waits for an audio track. The
        // stream has one, which gives a single item, and choosing it adds exactly one override.
        waitFor(() -> exo[0].getCurrentTracks().containsType(C.TRACK_TYPE_AUDIO));
        click(fragment, Action.class, PlayerFragment.ACTION_AUDIO);
        assertEquals(1, shadowOf(dialog()).getItems().length);
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(1, exo[0].getTrackSelectionParameters().overrides.size());
    }

    /** A stream the server refuses (a children's profile, a 12+ series): the error with a retry, which asks for the stream again. */
    @Test
    public void aFailedStreamShowsTheErrorAndRetries() {
        // Finds the user whose phone equals PHONE; get() throws if none matches.
        JsonObject user = stub.state().getAsJsonArray("users").asList().stream().map(JsonElementCast::obj)
                .filter(u -> u.has("phone") && PHONE.equals(u.get("phone").getAsString())).findFirst().get();
        // Adds a profile with id 99 and max_age 6, creating the array when missing, and binds
        // every device of the user to it. The play request then runs under that profile.
        if (!user.has("profiles")) user.add("profiles", new com.google.gson.JsonArray());
        user.getAsJsonArray("profiles").add(JsonParser.parseString("{\"id\": 99, \"name\": \"Дети\", \"max_age\": 6}"));
        user.getAsJsonArray("devices").forEach(d -> d.getAsJsonObject().addProperty("profile_id", 99));

        PlayerFragment fragment = open(103, 1031, 0);
        waitFor(() -> dialog() != null && played(1031) == 1);
        assertEquals("Playback error", shadowOf(dialog()).getMessage().toString());
        // After the refusal the player has no media item. The dialog's positive button is the
        // retry, seen as a second play request for 1031.
        assertNull(fragment.player.p.getCurrentMediaItem());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> played(1031) == 2);
    }

    /** One Back only warns; the player stays. */
    @Test
    public void oneBackDoesNotLeave() {
        open(101, 1011, 0);
        // A single back press leaves the activity running and only shows the toast asking for a
        // second one.
        player.get().onBackPressed();
        assertFalse(player.get().isFinishing());
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The static method gives the stream a method reference that turns each JsonElement into a
     * JsonObject.
     */
    interface JsonElementCast {
        static JsonObject obj(com.google.gson.JsonElement e) {
            return e.getAsJsonObject();
        }
    }
}
