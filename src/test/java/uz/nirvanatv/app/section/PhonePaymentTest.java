/*
 * Exercises the phone payment screens against the stub. The first test opens PaymentActivity from
 * the drawer and relaunches it with a voucher deep link. It then redeems a typed code on the
 * voucher page, checks the status text and the request sent, and finally checks the snackbar shown
 * for a failure link. The second test drives the AllplayWebView checkout: which navigations its
 * WebViewClient lets load, which it intercepts, and how a callback URL or a card callback intent
 * ends the activity with a result.
 */
package uz.nirvanatv.app.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.activities.PaymentActivity;
import uz.nirvanatv.app.section.profile.activities.PaymentVoucherFragment;
import uz.nirvanatv.app.util.AllplayWebView;

@RunWith(RobolectricTestRunner.class)
public class PhonePaymentTest extends PhoneTestBase {
    /**
     * Builds a minimal main-frame GET with a user gesture, no redirect and no headers, so
     * shouldOverrideUrlLoading decides from the URL alone.
     */
    private static WebResourceRequest navigation(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void opensFromTheDrawerActivatesAVoucherAndTellsTheLinkStatus() throws Exception {
        internet(true);
        signIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        NavigationView drawer = (NavigationView) main.getSupportFragmentManager().findFragmentById(R.pid.navigation).getView();
        // The drawer item only starts PaymentActivity; its intent is taken from the started
        // activities and relaunched with a voucher deep link carrying a code.
        drawer.getMenu().performIdentifierAction(R.pid.payment, 0);
        PaymentActivity payment = launch(PaymentActivity.class, started(PaymentActivity.class.getName())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://example.com/profile?payment=voucher&code=SALE20")));
        // The pager fills asynchronously with two pages, and the deep link leaves page 1 selected.
        waitFor(() -> payment.pager.getAdapter().getCount() == 2);
        assertEquals(1, payment.pager.getCurrentItem());

        payment.pager.setCurrentItem(0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The voucher fragment is found by type and its views by child index: 0 is the code field,
        // 1 the button, 2 the status text.
        ViewGroup voucher = (ViewGroup) payment.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaymentVoucherFragment).findFirst().get().getView();
        ((EditText) voucher.getChildAt(0)).setText("FREE30");
        ((Button) voucher.getChildAt(1)).performClick();
        TextView status = (TextView) voucher.getChildAt(2);
        waitFor(() -> status.getText().length() > 0);
        assertEquals("Payment successful", status.getText().toString());
        // The request body holds the typed code, not the one from the deep link.
        assertTrue(stub.requests().stream().anyMatch(r -> r.path().equals("/api/v1/voucher/activate") && r.body().contains("FREE30")));

        PaymentActivity failed = launch(PaymentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/fail")));
        // Idling lets the snackbar with the failure message appear.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        TextView snackbar = failed.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Payment failed", snackbar.getText().toString());
    }

    @Test
    public void theCheckoutOpensOnlyAllowedHostsAndReturnsTheCallback() throws Exception {
        String checkout = stub.baseUrl() + "/checkout/1";
        AllplayWebView page = launch(AllplayWebView.class, new Intent().putExtra("url", checkout).putExtra("title", "Checkout"));
        assertFalse(page.isFinishing());
        // A start URL on the stub is accepted and loaded exactly as given.
        assertEquals(checkout, shadowOf(page.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A result of false lets the WebView load the page, and true means the client handled it.
        // Only the https page on the allowed host loads. The same host over http, and a host that
        // merely begins with the allowed name, are both intercepted without finishing.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, navigation("https://payme.uz/checkout/7")));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, navigation("https://payme.uz.evil.example/checkout/7")));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, navigation("http://payme.uz/checkout/7")));
        assertFalse(page.isFinishing());
        // A payment return URL is intercepted and ends the activity with RESULT_OK, callback_kind
        // payment, and the full URL as callback_url.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, navigation("https://streamco.example/payment/return/?id=1")));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("payment", shadowOf(page).getResultIntent().getStringExtra("callback_kind"));
        assertEquals("https://streamco.example/payment/return/?id=1", shadowOf(page).getResultIntent().getStringExtra("callback_url"));

        AllplayWebView card = launch(AllplayWebView.class, new Intent().putExtra("url", "https://payme.uz/card"));
        // A card callback that arrives as a new custom-scheme intent sets callback_kind to card.
        card.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("streamco://card?status=success")));
        assertEquals("card", shadowOf(card).getResultIntent().getStringExtra("callback_kind"));

        AllplayWebView foreign = launch(AllplayWebView.class, new Intent().putExtra("url", "https://evil.example/checkout/1"));
        // A start URL on a host that is not allowed finishes the activity at once with
        // RESULT_CANCELED.
        assertTrue(foreign.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(foreign).getResultCode());
    }
}
