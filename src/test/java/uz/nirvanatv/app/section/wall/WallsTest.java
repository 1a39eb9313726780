/*
 * Robolectric tests for the login wall, the pay wall and the two web-login screens, run against
 * the server reached through the base class's stub field. Each test launches an activity with a
 * prepared intent, drives its views or its WebViewClient, then checks what it stored, which
 * activity it started and what result it set. The first test runs as one sequence: a language
 * choice is saved and shown again on a fresh launch, and that same wall then starts the auth
 * screen and finishes once it gets that screen's OK result.
 */
package uz.nirvanatv.app.section.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import core.SpeedTestEngine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.PhoneTestBase;
import uz.nirvanatv.app.section.profile.activities.PaymentActivity;
import uz.nirvanatv.app.section.profile.activities.YandexLoginWebViewActivity;
import uz.nirvanatv.app.util.LoginWebView;

@RunWith(RobolectricTestRunner.class)
public class WallsTest extends PhoneTestBase {
    @Test
    public void theLoginWallTakesTheLanguageThenSignsIn() throws Exception {
        LoginWallActivity wall = launch(LoginWallActivity.class, new Intent());
        // On first launch the Russian button carries a background; the second launch shows that
        // the background marks the selected language.
        assertNotNull(wall.langRu.getBackground());
        // A click on English has to write "en" under the "language" preference key right away.
        wall.langEn.performClick();
        assertEquals("en", SpeedTestEngine.getPreferences().getString("language", null));

        // A fresh launch reads the saved choice back, so the background moves to English and
        // Russian has none.
        LoginWallActivity again = launch(LoginWallActivity.class, new Intent());
        assertNotNull(again.langEn.getBackground());
        assertNull(again.langRu.getBackground());
        // The login button has to start LoginWallAuthActivity; the intent it was started with is
        // kept both to launch that screen and to answer the wall's request below.
        again.findViewById(R.id.btn_login).performClick();
        Intent authIntent = started(LoginWallAuthActivity.class.getName());
        LoginWallAuthActivity auth = launch(LoginWallAuthActivity.class, authIntent);
        // Opened from the wall, the auth screen hides its back button.
        assertEquals(View.GONE, auth.wallBackButton.getVisibility());
        auth.emailInput.setText("user@example.com");
        auth.passwordInput.setText("secret1");
        // Submitting signs in through the server, so the test polls until the auth screen finishes
        // instead of checking at once.
        auth.submitButton.performClick();
        waitFor(auth::isFinishing);

        // Robolectric does not pass results between activities by itself, so the auth result is
        // handed to the wall here; RESULT_OK makes the wall finish with RESULT_OK too.
        shadowOf(again).receiveResult(authIntent, Activity.RESULT_OK, null);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void thePayWallOpensTheSubscriptions() {
        // The wall receives the package ids [2] under extra_packages and has to pass them on.
        PayWallActivity pay = launch(PayWallActivity.class, new Intent().putExtra("extra_packages", new ArrayList<>(List.of(2))));
        // A tap anywhere on the content view opens PaymentActivity, and the same list has to
        // arrive there as required_services.
        pay.findViewById(android.R.id.content).performClick();
        assertEquals(List.of(2), started(PaymentActivity.class.getName()).getIntegerArrayListExtra("required_services"));

        // Launched without extra_packages, the wall still opens PaymentActivity from its pay
        // button and closes itself.
        PayWallActivity again = launch(PayWallActivity.class, new Intent());
        again.findViewById(R.id.btn_pay).performClick();
        started(PaymentActivity.class.getName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void webLoginsStopAtTheRedirectAndReturnTheCode() {
        // The page carries its own redirect_uri, but the activity learns the redirect only from
        // the separate redirect_url extra.
        String page = stub.baseUrl() + "/oauth/yandex?redirect_uri=https://app.example/yandex";
        YandexLoginWebViewActivity yandex = launch(YandexLoginWebViewActivity.class,
                new Intent().putExtra("auth_url", page).putExtra("redirect_url", "https://app.example/yandex"));
        // auth_url has to be loaded unchanged.
        assertEquals(page, shadowOf(yandex.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(yandex.webView).getWebViewClient();
        // A URL on the server host is not the redirect: the client returns false so the WebView
        // loads it, and the activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(yandex.webView, stub.baseUrl() + "/oauth/yandex"));
        assertFalse(yandex.isFinishing());
        // A URL starting with the redirect is intercepted (true); the token comes from the
        // fragment after '#', percent-decoded, so "y%201" is returned as "y 1" in auth_code with
        // RESULT_OK.
        assertTrue(client.shouldOverrideUrlLoading(yandex.webView, "https://app.example/yandex#access_token=y%201&expires_in=3600"));
        assertEquals(Activity.RESULT_OK, shadowOf(yandex).getResultCode());
        assertEquals("y 1", shadowOf(yandex).getResultIntent().getStringExtra("auth_code"));

        // LoginWebView takes its page under "url" and reads the code from the query instead:
        // "?code=42" gives auth_code "42".
        LoginWebView web = launch(LoginWebView.class, new Intent().putExtra("url", page).putExtra("redirect_url", "https://app.example/done"));
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://app.example/done?code=42"));
        assertEquals("42", shadowOf(web).getResultIntent().getStringExtra("auth_code"));
    }
}
