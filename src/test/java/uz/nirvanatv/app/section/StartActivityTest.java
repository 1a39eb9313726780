/*
 * Checks the start screen in two cases. With internet, it asks the stub for the sections and hands
 * off to MainActivity, carrying over the launch intent's action and extras. Without internet, it
 * shows the retry and skip buttons and the turn-on-internet message and sends nothing; a retry
 * after the connection returns goes on to MainActivity.
 */
package uz.nirvanatv.app.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.nirvanatv.app.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends PhoneTestBase {
    @Test
    public void loadsSectionsThenOpensDefaultSectionPassingTheMessageOn() throws Exception {
        internet(true);
        Intent launch = new Intent("GENERIC_MESSAGE").putExtra("title", "Hello").putExtra("body", "News");
        StartActivity start = launch(StartActivity.class, launch);

        // The start screen finishes itself once it has forwarded, so its finishing marks the
        // hand-off as done.
        waitFor(start::isFinishing);

        Intent next = started(MainActivity.class.getName());
        assertEquals("provider", next.getStringExtra("type"));
        assertEquals("GENERIC_MESSAGE", next.getAction());
        assertEquals("News", next.getStringExtra("body"));
        // The sections request must carry support_uzbek=1 in its query string.
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/sections") && r.query().contains("support_uzbek=1")));
    }

    @Test
    public void withoutNetworkShowsRetryWhichLoadsOnceOnline() throws Exception {
        internet(false);
        StartActivity start = launch(StartActivity.class, new Intent());

        View retry = start.findViewById(R.id.retry_button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.skip_button).getVisibility());
        assertEquals(start.getString(R.string.message_turn_on_internet), ((TextView) start.findViewById(R.id.message_text)).getText().toString());
        // While offline, no sections request may reach the stub.
        assertFalse(received("GET", "/api/v1/sections"));

        // The internet capability is restored before the click, so the retry takes the online
        // path.
        internet(true);
        retry.performClick();
        waitFor(start::isFinishing);

        started(MainActivity.class.getName());
    }
}
