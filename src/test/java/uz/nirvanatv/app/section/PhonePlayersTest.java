/*
 * Drives the phone's movie player, IPTV player, voucher list and like box under Robolectric
 * against the stub HTTP server, and checks both what the screens show and which requests reach the
 * stub. Most player tests begin with playSerial, which signs in, opens the detail screen of movie
 * 103, presses play and launches the player activity from the intent that click started.
 * openChannel does the same for a channel in the TV section's list. The bodies helper pulls the
 * recorded form bodies for one method and path, so tests can compare what the app posted. The app
 * and the tests share state through SpeedTestEngine's preferences, which the tests read and write
 * directly to steer later screens.
 */
package uz.nirvanatv.app.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import core.EventBus;
import core.ProfileEvent;

import core.SpeedTestEngine;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.iptv.IptvPlayerActivity;
import uz.nirvanatv.app.section.movie.activities.AllVouchersActivity;
import uz.nirvanatv.app.section.movie.activities.MovieDetailActivity;
import uz.nirvanatv.app.section.movie.activities.MoviePlayerActivity;
import uz.nirvanatv.app.section.movie.fragments.LikeBoxFragment;

/** The phone's movie player, IPTV player, vouchers and like box against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PhonePlayersTest extends PhoneTestBase {
    /**
     * Returns only once the player has a current media item, so callers can read its URI or press
     * its buttons right away; the click on the detail screen only starts an intent, and launch
     * builds the player from it.
     */
    private MoviePlayerActivity playSerial() throws Exception {
        signIn();
        MovieDetailActivity detail = launch(MovieDetailActivity.class, new Intent().putExtra("movie_id", 103));
        // The click waits until the play button exists, because the detail content may appear only
        // after the movie has loaded.
        waitFor(() -> detail.findViewById(R.id.movie_info_play) != null);
        detail.findViewById(R.id.movie_info_play).performClick();
        MoviePlayerActivity player = launch(MoviePlayerActivity.class, started(MoviePlayerActivity.class.getName()));
        waitFor(() -> player.player.getCurrentMediaItem() != null);
        return player;
    }

    private String url(MoviePlayerActivity player) {
        // Reads the URI from the current media item's local configuration; with no current item
        // this throws a NullPointerException, so call it only after playSerial's wait.
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * Matches on both method and path and keeps the stub's arrival order; the result is an empty
     * list when nothing matched, which makes the contains checks below simply wait.
     */
    private List<String> bodies(String method, String path) {
        return stub.requests().stream().filter(r -> r.method().equals(method) && r.path().equals(path))
                .map(StubServer.Request::body).collect(Collectors.toList());
    }

    @Test
    public void theDetailsPlayButtonPlaysTheFirstFileAndNextAsksForTheNext() throws Exception {
        MoviePlayerActivity player = playSerial();
        assertTrue(received("GET", "/api/v1/files/103"));
        // The first file of movie 103 is 1031, so the previous button is disabled and the next one
        // is enabled.
        assertEquals(stub.baseUrl() + "/media/file-1031.wav", url(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnNext).getVisibility());
        assertTrue(player.findViewById(R.id.btnNext).isEnabled());
        assertFalse(player.findViewById(R.id.btnPrev).isEnabled());
        assertEquals("Новый жилец", player.getSupportActionBar().getTitle().toString());
        player.onOptionsItemSelected(new RoboMenuItem(R.id.btnPlaylist));
        // The playlist dialog has one row for each file the stub lists for movie 103, four here.
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();

        // Pressing next asks the server for file 1032's play data; the refusal shows up as a toast
        // once that reply has arrived, hence the wait on the toast rather than on the request.
        player.findViewById(R.id.btnNext).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(received("GET", "/api/v1/file/play/1032"));
        // the second episode needs a subscription the user lacks
        assertEquals(player.getString(R.string.player_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileIsWatchedOnlyAbove80PercentAndThenTheNextStartsFromZero() throws Exception {
        MoviePlayerActivity player = playSerial();
        // Positions and durations are in milliseconds and the server receives seconds. 2,400,000
        // of 3,000,000 is exactly 80 percent and posts is_ended=0, while 2,401,000 is just above
        // it and posts is_ended=1; crossing the line also posts position 0 for the next file,
        // 1032.
        player.saveProgress(2_400_000L, 3_000_000L, false);
        player.saveProgress(2_401_000L, 3_000_000L, false);
        // the two saves run side by side, so they may arrive in either order, and the stub's short
        // file may have ended and been saved before them
        waitFor(() -> bodies("POST", "/api/v1/file/played/1031").containsAll(List.of("time_position=2400&is_ended=0", "time_position=2401&is_ended=1"))
                && bodies("POST", "/api/v1/file/played/1032").contains("time_position=0&is_ended=0"));
        // Saving progress also sets first_video_played, the flag the like box tests below depend
        // on.
        assertTrue(SpeedTestEngine.prefs().getBoolean("first_video_played", false));
    }

    @Test
    public void atTheEndTheNextFileFollowsAfterTheCountdown() throws Exception {
        MoviePlayerActivity player = playSerial();
        // onPlaybackEnded is called directly instead of waiting for the media to run out, so the
        // countdown overlay can be checked at once.
        player.onPlaybackEnded();
        assertEquals(View.VISIBLE, player.findViewById(R.id.next_file_loader).getVisibility());
        // Running the main looper eleven seconds ahead lets the countdown finish; only then does
        // the player request file 1032 and hide the overlay.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        waitFor(() -> received("GET", "/api/v1/file/play/1032"));
        assertEquals(View.GONE, player.findViewById(R.id.next_file_loader).getVisibility());
    }

    @Test
    public void withoutAutoPlayNextTheEndClosesThePlayer() throws Exception {
        MoviePlayerActivity player = playSerial();
        // The flag is written before playback ends because it is read at that moment; with
        // auto-play off, the end finishes the activity instead of counting down.
        SpeedTestEngine.prefs().edit().putBoolean("auto_play_next", false).apply();
        player.onPlaybackEnded();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aFileOpenedAloneTakesItsNeighboursFromItsUrl() throws Exception {
        // Launching with both movie_id and file_id skips the detail screen, so the movie's file
        // list is never fetched; the neighbours for next and previous come from the file's own
        // play data.
        MoviePlayerActivity player = launch(MoviePlayerActivity.class, new Intent().putExtra("movie_id", 103).putExtra("file_id", 1031));
        waitFor(() -> player.player.getCurrentMediaItem() != null);
        assertFalse(received("GET", "/api/v1/files/103"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.btnNext).getVisibility());
        assertTrue(player.findViewById(R.id.btnNext).isEnabled());
        assertFalse(player.findViewById(R.id.btnPrev).isEnabled());
    }

    @Test
    public void aFileTheServerLacksIsNotFound() throws Exception {
        // The stub has no file 9999, so the play request fails and the player closes with the
        // file_not_found toast.
        MoviePlayerActivity player = launch(MoviePlayerActivity.class, new Intent().putExtra("movie_id", 101).putExtra("file_id", 9999));
        waitFor(player::isFinishing);
        assertTrue(received("GET", "/api/v1/file/play/9999"));
        assertEquals(player.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A RecyclerView has no view holders until it is measured and laid out, so the list is first
     * sized to an exact 1080 by 1920 screen. findViewHolderForAdapterPosition returns null for a
     * row that was not laid out, which would make this click throw.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private IptvPlayerActivity openChannel(int position) throws Exception {
        internet(true);
        MainActivity tv = launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://tv")));
        waitFor(() -> tv.findViewById(R.pid.list) != null && ((RecyclerView) tv.findViewById(R.pid.list)).getAdapter().getItemCount() == 2);
        click(tv.findViewById(R.pid.list), position);
        return launch(IptvPlayerActivity.class, started(IptvPlayerActivity.class.getName()));
    }

    @Test
    public void aChannelOfTheTvSectionPlaysAndItsFavouriteToggles() throws Exception {
        signIn();
        IptvPlayerActivity channel = openChannel(0);
        waitFor(() -> channel.player.getCurrentMediaItem() != null);
        assertTrue(received("GET", "/api/v1/channel/play/201"));
        assertEquals(stub.baseUrl() + "/media/channel-201.wav", channel.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertFalse(channel.channelFavorite);
        // The favourite button is part of the player controls, so the controller is shown before
        // its visibility is checked.
        channel.playerView.showController();
        assertEquals(View.VISIBLE, channel.favoriteButton.getVisibility());

        // Each click posts add-favorite or remove-favorite for channel 201, and channelFavorite
        // flips only after the stub replies, so each step waits on the field.
        channel.favoriteButton.performClick();
        waitFor(() -> channel.channelFavorite);
        assertTrue(received("POST", "/api/v1/channel/add-favorite/201"));
        channel.favoriteButton.performClick();
        waitFor(() -> !channel.channelFavorite);
        assertTrue(received("POST", "/api/v1/channel/remove-favorite/201"));
    }

    @Test
    public void aChannelWithoutItsSubscriptionIsRefused() throws Exception {
        signIn();
        IptvPlayerActivity channel = openChannel(1);
        waitFor(channel::isFinishing);
        assertEquals(channel.getString(R.string.player_error), ShadowToast.getTextOfLatestToast());
        // The refused channel finishes without ever setting a media item.
        assertEquals(null, channel.player.getCurrentMediaItem());
    }

    @Test
    public void myVouchersListsTheActivatedVoucherAndDownloadsIt() throws Exception {
        signIn();
        String token = SpeedTestEngine.getPreferences().getString("api_token", null);
        // The voucher FREE30 is activated straight over HTTP with the signed-in user's token,
        // bypassing the UI, so that the list has exactly one entry to show.
        HttpURLConnection activate = (HttpURLConnection) new URL(stub.baseUrl() + "/api/v1/voucher/activate").openConnection();
        activate.setRequestProperty("Authorization", "Bearer " + token);
        activate.setDoOutput(true);
        try (OutputStream out = activate.getOutputStream()) {
            out.write("code=FREE30".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, activate.getResponseCode());

        AllVouchersActivity vouchers = launch(AllVouchersActivity.class, new Intent());
        RecyclerView list = vouchers.findViewById(R.id.xv_vouchers_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, vouchers.findViewById(R.id.activity_loading).getVisibility());
        // reachedEnd shows the first page was also the last one, so scrolling will not request
        // more.
        assertTrue(vouchers.reachedEnd);

        // Clicking the voucher queues exactly one DownloadManager request; the Robolectric shadow
        // records it instead of downloading anything.
        click(list, 0);
        assertEquals(1, shadowOf(vouchers.getSystemService(DownloadManager.class)).getRequestCount());
        DownloadManager.Request request = shadowOf(vouchers.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(stub.baseUrl() + "/api/v1/voucher/download/1", shadowOf(request).getUri().toString());
        // The first request header carries the same bearer token, so the download is authorized as
        // the signed-in user.
        assertEquals("Bearer " + token, shadowOf(request).getRequestHeaders().get(0).second);
    }

    @Test
    public void vouchersOfNoSignedInUserAreAnErrorAndTheListMayLoadAgain() throws Exception {
        // With no user signed in, the voucher request fails; the error toast appears, the loading
        // view is hidden and isLoading is cleared, so a later load is not blocked.
        AllVouchersActivity vouchers = launch(AllVouchersActivity.class, new Intent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(vouchers.getString(R.string.error_default_message), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, vouchers.findViewById(R.id.activity_loading).getVisibility());
        assertFalse(vouchers.isLoading);
    }

    /**
     * Each call builds a new host and a new fragment, so the box's visibility reflects the
     * preferences at that moment; commitNow attaches it synchronously so requireView works right
     * away.
     */
    private LikeBoxFragment likeBox() {
        FragmentActivity host = launch(FragmentActivity.class, new Intent());
        LikeBoxFragment box = new LikeBoxFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, box).commitNow();
        return box;
    }

    @Test
    public void theLikeBoxShowsOnceAVideoWasWatchedAndNotNowHidesItForDays() {
        assertEquals(View.GONE, likeBox().requireView().getVisibility());

        SpeedTestEngine.prefs().edit().putBoolean("first_video_played", true).apply();
        LikeBoxFragment box = likeBox();
        View view = box.requireView();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(box.getString(R.string.like), ((android.widget.TextView) view.findViewById(R.id.like_box_like)).getText().toString());

        // The time is taken before the click so the stored delay can be checked against a lower
        // bound.
        long before = System.currentTimeMillis();
        view.findViewById(R.id.like_box_not_now).performClick();
        // Running the main looper for a second lets the work posted by the click finish before the
        // visibility is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, view.getVisibility());
        // like_box_delayed holds a time at least three days after the click; until then a new box
        // stays hidden, as the next line checks.
        assertTrue(SpeedTestEngine.prefs().getLong("like_box_delayed", 0) >= before + TimeUnit.DAYS.toMillis(3));
        assertEquals(View.GONE, likeBox().requireView().getVisibility());
    }

    @Test
    public void likeOpensTheStorePageAndTheBoxNeverShowsAgain() {
        SpeedTestEngine.prefs().edit().putBoolean("first_video_played", true).apply();
        LikeBoxFragment box = likeBox();
        box.requireView().findViewById(R.id.like_box_like).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store intent uses the market details link for the app's own package, and liking sets
        // like_box_disabled so no later box shows.
        assertEquals("market://details?id=" + box.requireContext().getPackageName(), store.getDataString());
        assertTrue(SpeedTestEngine.prefs().getBoolean("like_box_disabled", false));

        LikeBoxFragment again = likeBox();
        assertEquals(View.GONE, again.requireView().getVisibility());
        SpeedTestEngine.prefs().edit().putBoolean("like_box_disabled", false).apply();
        // A ProfileEvent on the bus makes a box that is already showing re-read its preferences,
        // so clearing the flag brings the same view back without recreating it.
        EventBus.bus.onNext(new ProfileEvent());
        assertEquals(View.VISIBLE, again.requireView().getVisibility());
    }
}
