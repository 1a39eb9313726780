/*
 * Covers the support section. The first menu row opens the chat. The chat lists a message posted
 * straight to the stub, sends typed text, and sends a picked file together with its text. The
 * speed test goes from READY to RESULT after downloading from the stub and shows the verdict for
 * the measured speed. When the server cannot be reached, the speed test shows REGION_ERROR with a
 * retry button, and the retry works once the address points back at the stub.
 */
package uz.nirvanatv.app.section.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import core.SpeedTestEngine;
import ui.TestPhase;
import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.PhoneTestBase;

@RunWith(RobolectricTestRunner.class)
public class SupportTest extends PhoneTestBase {
    @Test
    public void menuRowOpensTheChat() {
        SupportActivity menu = launch(SupportActivity.class, new Intent());
        menu.findViewById(R.pid.support_item_0).performClick();
        started(SupportChatActivity.class.getName());
    }

    @Test
    public void chatListsTheMessagesAndSendsTextAndFile() throws Exception {
        signIn();
        // Posts "Hello" as the signed-in user straight to the stub, with the stored token as a
        // Bearer header, so the chat has exactly one message to load.
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.baseUrl() + "/api/v1/support/message").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + SpeedTestEngine.getPreferences().getString("api_token", ""));
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("message=Hello".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());

        SupportChatActivity chat = launch(SupportChatActivity.class, new Intent());
        waitFor(() -> chat.chatAdapter.getItemCount() == 1);
        // Index 0 holds the newest message; after the send below, the new text takes that place.
        assertEquals("Hello", chat.chatAdapter.items.get(0).getMessage());

        chat.comment.setText("The picture freezes");
        chat.submit.performClick();
        waitFor(() -> chat.chatAdapter.getItemCount() == 2);
        assertEquals("The picture freezes", chat.chatAdapter.items.get(0).getMessage());
        // The input is cleared after a send.
        assertEquals("", chat.comment.getText().toString());
        // A plain-text send puts the message text in the request body.
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/support/message") && r.body().contains("The picture freezes")));

        // A file chosen through the attach button goes out with the typed text as one multipart message.
        File file = File.createTempFile("log", ".txt");
        Files.write(file.toPath(), "player log".getBytes(StandardCharsets.UTF_8));
        chat.comment.setText("My log");
        chat.picker.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the attach dialog's list is the choice that starts an activity for a result.
        shadowOf(dialog.getListView()).performItemClick(2);
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> chat.chatAdapter.getItemCount() == 3);
        assertEquals("My log", chat.chatAdapter.items.get(0).getMessage());
        // The stored file name begins with "media." rather than the temp file's own name.
        assertTrue(chat.chatAdapter.items.get(0).getFile().startsWith("media."));
        // The upload is multipart: a part named file with a filename beginning "media." and the
        // file's content "player log".
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/support/message")
                && r.body().contains("name=\"file\"; filename=\"media.") && r.body().contains("player log")));
    }

    @Test
    public void speedTestFromTheMenuEndsWithItsVerdict() throws Exception {
        SupportActivity menu = launch(SupportActivity.class, new Intent());
        menu.findViewById(R.pid.speed_test).performClick();
        SupportSpeedtestActivity test = launch(SupportSpeedtestActivity.class, started(SupportSpeedtestActivity.class.getName()));
        // Measure is tapped only after the screen has reached READY.
        waitFor(() -> test.mPhase == TestPhase.READY);
        test.mMeasure.performClick();
        waitFor(() -> test.mPhase == TestPhase.RESULT);
        assertTrue(received("GET", "/api/v1/speedtest/download"));
        // The first space-separated token of the average speed is parsed as a number; for example
        // "12.5 ..." gives 12.5.
        double mbps = Double.parseDouble(test.mAverageSpeed.getText().toString().split(" ")[0]);
        // Expected verdict by threshold: below 3 is SD, below 10 is HD, below 25 is fullHd,
        // otherwise UHD; 12.5 therefore gives fullHd.
        int verdict = mbps < 3 ? R.string.support_speedtest_verdict_sd : mbps < 10 ? R.string.support_speedtest_verdict_hd
                : mbps < 25 ? R.string.support_speedtest_verdict_fullHd : R.string.support_speedtest_verdict_uhd;
        assertEquals(View.VISIBLE, test.mVerdict.getVisibility());
        assertEquals(test.getString(verdict), test.mVerdict.getText().toString());
    }

    @Test
    public void unreachableSpeedTestServerOffersRetry() throws Exception {
        String stubUrl = System.getProperty("api.base.url");
        // Port 1 on localhost is expected to have nothing listening, so the speed-test server
        // lookup fails; the stub's address is kept in stubUrl to be restored later.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        SupportSpeedtestActivity test = launch(SupportSpeedtestActivity.class, new Intent());
        waitFor(() -> test.mPhase == TestPhase.REGION_ERROR);
        assertEquals(test.getString(R.string.support_speedtest_region_error), test.mStatus.getText().toString());
        assertEquals(test.getString(R.string.support_speedtest_retry_btn), test.mMeasure.getText().toString());

        // The stub's address is restored before the retry; stopStub clears the property afterwards
        // either way.
        System.setProperty("api.base.url", stubUrl);
        test.mMeasure.performClick();
        waitFor(() -> test.mPhase == TestPhase.READY);
        // The retry asks the stub for a speed-test server and returns the screen to READY.
        assertTrue(received("GET", "/api/v1/speedtest/server"));
    }
}
