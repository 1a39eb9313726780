/*
 * Robolectric tests that feed Firebase intents to AllplayFirebaseMessagingService through the
 * library's own handleIntent. A new-episode data message has to post a notification in the stored
 * language that opens the movie. A new token has to be saved and registered with the server for
 * the signed-in user, and a disabled notification setting has to suppress posting. Before each
 * test the channels are created, POST_NOTIFICATIONS is granted and the language is set to "uz".
 */
package uz.nirvanatv.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import core.SpeedTestEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.ChannelHelper;

import uz.nirvanatv.app.section.PhoneTestBase;
import uz.nirvanatv.app.section.movie.activities.MovieDetailActivity;

/** Push messages and tokens, delivered to the messaging service the way Firebase delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends PhoneTestBase {
    /**
     * The test application, shared by the setup and every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read through its Robolectric shadow to find what the service posted.
     */
    private NotificationManager notifications;

    @Before
    public void allowNotifications() {
        // The start screen made the channels and the user allowed notifications when MainActivity asked.
        ChannelHelper.initializeChannelId(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = app.getSystemService(NotificationManager.class);
        // With "uz" stored, the handler has to pick the "uz" entry from the JSON title and body.
        SpeedTestEngine.getPreferences().edit().putString("language", "uz").apply();
    }

    /** The intent Firebase hands the started service: the library reads it and calls the app's handler. */
    private static void deliver(Intent intent) {
        // setupService creates the service and runs its onCreate before the intent is handed over.
        Robolectric.setupService(AllplayFirebaseMessagingService.class).handleIntent(intent);
    }

    /**
     * Builds the message in the form FCM delivers it: every data value is a string, the title and
     * body are JSON maps keyed by language, and the RECEIVE action marks a message rather than a
     * token event.
     */
    private static Intent newEpisode(String messageId) {
        return new RemoteMessage.Builder("4711@fcm.googleapis.com").setMessageId(messageId)
                .addData("type", "new_episode").addData("movie_id", "301").addData("season_id", "3")
                .addData("title", "{\"uz\":\"Yangi qism\",\"ru\":\"Новая серия\"}")
                .addData("body", "{\"uz\":\"3-fasl chiqdi\",\"ru\":\"Вышел 3 сезон\"}")
                .build().toIntent().setAction("com.google.android.c2dm.intent.RECEIVE");
    }

    @Test
    public void newEpisodeMessageShowsLocalizedNotificationThatOpensTheMovie() throws Exception {
        deliver(newEpisode("push-1"));

        // The notification is found by tag "nirvana-event" and an id taken from the message id's
        // hashCode with the sign bit masked off by 0x7FFFFFFF, so the id is never negative.
        Notification posted = shadowOf(notifications).getNotification("nirvana-event", "push-1".hashCode() & 0x7FFFFFFF);
        assertNotNull(posted);
        assertEquals("Yangi qism", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("3-fasl chiqdi", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("content", posted.getChannelId());
        // The content intent has to open MovieDetailActivity with the string data turned into
        // ints: "301" becomes 301 and "3" becomes 3; the default 0 makes a missing extra fail.
        Intent target = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MovieDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(301, target.getIntExtra("movie_id", 0));
        assertEquals(3, target.getIntExtra("season_id", 0));
    }

    @Test
    public void newTokenIsStoredAndRegisteredForTheSignedInUser() throws Exception {
        // Registration is checked for a signed-in user, so the test signs in first.
        signIn();

        // The NEW_TOKEN action with a "token" extra is the intent form that Firebase routes to the
        // service's token callback.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));

        // The token is checked as saved right after delivery, while the server call is polled for:
        // a request to /api/v1/device/fcm-token carrying the token and the stored language "uz".
        assertEquals("fcm-token-1", SpeedTestEngine.getPreferences().getString("fcm_token", null));
        waitFor(() -> stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/device/fcm-token")
                && "fcm-token-1".equals(r.param("fcm_token")) && "uz".equals(r.param("language"))));
    }

    @Test
    public void nothingIsShownWhenNotificationsAreOff() throws Exception {
        // Turning off is_notify_enabled must stop any notification from being posted for an
        // otherwise valid message.
        SpeedTestEngine.getPreferences().edit().putBoolean("is_notify_enabled", false).apply();

        deliver(newEpisode("push-2"));

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
