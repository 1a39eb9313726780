/*
 * Shows a checkout page in a WebView and reports back to the caller through the activity result.
 * onCreate sets RESULT_CANCELED first, then checks the "url" extra with UrlUtils.isAllowedUri and
 * finishes at once if it fails. Otherwise it sets up the toolbar, the WebView, cookies,
 * pull-to-refresh and the back dispatcher, and loads the page. When a new intent arrives,
 * onNewIntent passes its data URI to handleCallbackUri; a matching URI replaces the result with
 * RESULT_OK plus the callback kind and URL, then finishes. When the activity is finishing,
 * onDestroy clears the WebView and the app-wide web storage and session cookies.
 */
package uz.nirvanatv.app.util;

import callbacks.BackHandler;

import text.StringExt;
import text.Strings;

import checkout.UrlUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import activity.BackCallback;
import androidx.activity.OnBackPressedDispatcher;

import androidx.appcompat.app.ActionBar;

import collections.Sets;

import ui.PageClient;

import java.util.Locale;
import java.util.Set;

import base.BaseActivity;

import uz.nirvanatv.app.R;

// Shows payment checkout pages. No JavaScript interface is added to this WebView, and the
// start URL must pass UrlUtils.isAllowedUri before anything is loaded.
public final class AllplayWebView extends BaseActivity {

    // The app's own host plus the payment-provider hosts.
    public static final Set trustedHosts = Sets.setOf(new String[]{
            "streamco.example",
            "multicard.uz",
            "payme.uz",
            "paycom.uz",
            "click.uz",
            "uzum.uz",
            "uzumbank.uz",
    });

    /**
     * Holds an empty string when the intent has no "url" extra, and that empty value still goes
     * through the allow check.
     */
    public String pageUrl;
    public String pageTitle;

    /**
     * Assigned only after loadUrl succeeds in onCreate, so it stays null when onCreate finishes
     * early; onDestroy checks for that.
     */
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_layout);
        // Set before any early exit, so a denied URL, back navigation or leaving the page all
        // report canceled; only handleCallbackUri replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        // Keeps the window out of screenshots and the recent-apps thumbnail.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        String url = getIntent().getStringExtra("url");
        pageUrl = url == null ? "" : url;
        String title = getIntent().getStringExtra("title");
        pageTitle = title == null ? "" : title;

        // Default-deny at the very first load, not just once the WebView exists.
        if (!UrlUtils.isAllowedUri(Uri.parse(pageUrl))) {
            Toast.makeText(this, R.string.error_video_player, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(true);
        if (actionBar != null) actionBar.setTitle(pageTitle);

        SwipeRefreshLayout swipeRefresh = findViewById(R.id.swipeRefresh);
        WebView webView = findViewById(R.id.webView);

        webView.setWebViewClient(new PageClient(this, swipeRefresh));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // No file:/// or content:// access from a checkout page.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled per WebView and apply only to this one.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.loadUrl(pageUrl);
        this.webView = webView;

        // The lambda captures the local view, so it does not depend on the field staying non-null.
        swipeRefresh.setOnRefreshListener(() -> webView.reload());

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        dispatcher.addCallback(this, new BackCallback(0, new BackHandler(11, this)));
    }

    @Override
    public final void onDestroy() {
        // Cleanup runs only on a real finish, not when the activity is destroyed to be recreated,
        // for example on rotation.
        if (isFinishing()) {
            WebView webView = this.webView;
            if (webView != null) {
                webView.stopLoading();
                // Replaces the checkout page before history, form data and the disk cache
                // (clearCache(true)) are cleared.
                webView.loadUrl("about:blank");
                webView.clearHistory();
                webView.clearFormData();
                webView.clearCache(true);

                webView.removeAllViews();
                webView.destroy();
            }
            this.webView = null;
            // Clears DOM storage for every WebView in the app, not only this one.
            WebStorage.getInstance().deleteAllData();
            // A WebView's cookies live in the process-wide CookieManager, so the session
            // cookies are cleared there.
            CookieManager.getInstance().removeSessionCookies(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent; the boolean from handleCallbackUri
        // is ignored here.
        setIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            handleCallbackUri(data);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through the same back callback as the system back button.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    // Finishes with a callback result when the URI is a known card or payment return URI,
    // either on the app's own scheme or as an allowed https URL on the app's hosts.
    public final boolean handleCallbackUri(Uri uri) {
        if (Strings.equalsIgnoreCase(uri.getScheme(), "streamco")) {
            String host = uri.getHost();
            String callbackKind = host != null ? host.toLowerCase(Locale.ROOT) : null;
            if ("payment".equals(callbackKind) || "card".equals(callbackKind)) {
                setResult(
                        RESULT_OK,
                        new Intent()
                                .putExtra("callback_kind", callbackKind)
                                .putExtra("callback_url", uri.toString()));
                finish();
                return true;
            }
        } else if (Strings.equalsIgnoreCase(uri.getScheme(), "https") && UrlUtils.isAllowedUri(uri)) {
            // Accepted only when the host is the app's own AND the path is a known
            // post-payment callback, so nothing else on the domain can finish this activity.
            String callbackKind;
            String host = uri.getHost();
            if (host == null) {
                callbackKind = null;
            } else {
                String lowerHost = host.toLowerCase(Locale.ROOT);
                // Only these two exact hosts can match. A subdomain that isAllowedUri accepts
                // still gives null here.
                if (lowerHost.equals("streamco.example") || lowerHost.equals("api.streamco.example")) {
                    String path = uri.getPath();
                    // Trailing slashes are trimmed, so "/payment/return//" becomes
                    // "/payment/return" and gives "payment".
                    String trimmedPath = path != null ? StringExt.trimEnd(path, '/') : null;
                    if (trimmedPath == null) {
                        callbackKind = null;
                    } else {
                        switch (trimmedPath) {
                            case "/card/decline":
                            case "/card/success":
                            case "/api/multicard/return/card/decline":
                            case "/api/multicard/return/card/success":
                                callbackKind = "card";
                                break;
                            case "/api/multicard/return/payment":
                            case "/payment/return":
                                callbackKind = "payment";
                                break;
                            default:
                                callbackKind = null;
                                break;
                        }
                    }
                } else {
                    callbackKind = null;
                }
            }
            if (callbackKind != null) {
                setResult(
                        RESULT_OK,
                        new Intent()
                                .putExtra("callback_kind", callbackKind)
                                .putExtra("callback_url", uri.toString()));
                finish();
                return true;
            }
            // An allowed https URL whose host or path is not a callback leaves the activity open.
            return false;
        }
        // Reached for any other scheme and for streamco hosts other than payment or card; it
        // returns true without setting a result or finishing.
        return true;
    }
}
