/*
 * Hosts an external login page in a WebView and hands its result back to the caller. The
 * constructor sets up two lazy URLs from UrlProvider: one to load, and one whose prefix marks the
 * redirect that ends the flow. onCreate configures the WebView, attaches AuthWebViewClient and the
 * refresh listener, and then loads the first URL. parseAuthResult recognises the redirect and
 * pulls a code from the query, or else an access_token from the fragment. It returns that value as
 * the auth_code extra with RESULT_OK and finishes.
 */
package uz.nirvanatv.app.section.profile.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;

import common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import profile.AuthWebViewClient;
import profile.UrlProvider;

import uz.nirvanatv.app.R;

public final class YandexLoginWebViewActivity extends BaseActivity {

    public static final int NO_RESULT = 0;

    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    public final Lazy authUrl;

    public final Lazy redirectUrl;

    /**
     * UrlProvider runs only on first access. authUrl is first read in onCreate, and redirectUrl on
     * the first parseAuthResult call that gets a non-null URI.
     */
    public YandexLoginWebViewActivity() {
        authUrl = LazyKt.lazy(new UrlProvider(this, 0));
        redirectUrl = LazyKt.lazy(new UrlProvider(this, 1));
    }

    public static boolean parseAuthResult(YandexLoginWebViewActivity activity, Uri uri) {
        // The prefix comparison is case-sensitive because of the false flag. A null URI, or one
        // outside the redirect URL, returns false without touching the result.
        if (uri != null && StringsKt.startsWith(uri.toString(), (String) activity.redirectUrl.getValue(), false)) {
            String verificationCode = uri.getQueryParameter("code");

            if (verificationCode == null) {
                // Without a code parameter, the access token is read from the fragment's key=value pairs
                String fragment = uri.getFragment();
                if (fragment == null) fragment = "";

                // Example: a fragment of access_token=abc&state=x splits into two parts, and each
                // part splits at most once on =, so a=b=c keeps b=c as its value. Keys and values
                // are URL-decoded, and the lookup yields abc. Parts without = are dropped, and for
                // a repeated key toMap keeps the last value.
                final List<String> pairList = StringsKt.split(fragment, new String[]{"&"}, false, 0);
                final ArrayList<Pair<String, String>> pairs = new ArrayList<>();

                for (String part : pairList) {
                    final List<String> kv = StringsKt.split(part, new String[]{"="}, false, 2);
                    Pair<String, String> pair = null;

                    if (kv.size() == 2) {
                        final String key = Uri.decode(kv.get(0));
                        final String value = Uri.decode(kv.get(1));

                        pair = new Pair<>(key, value);
                    }
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }

                verificationCode = (String) MapsKt.toMap(pairs).get("access_token");
            }

            // The extra is set even when neither the query nor the fragment produced a value, in
            // which case auth_code is null.
            activity.setResult(
                RESULT_OK,
                new Intent().putExtra("auth_code", verificationCode)
            );
            activity.finish();

            return true;
        }

        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_x_web_view);

        final View toolbarView = findViewById(R.id.webToolbar);
        if (toolbarView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final Toolbar toolbar = (Toolbar) toolbarView;
        u(toolbar);

        final c_2 supportActionBar = s();
        if (supportActionBar != null) {
            supportActionBar.D(true);
        }
        final c_2 titleActionBar = s();
        if (titleActionBar != null) {
            titleActionBar.H(getString(R.string.yandex_login));
        }

        final View webViewView = findViewById(R.id.webView);
        if (webViewView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        webView = (WebView) webViewView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setWebViewClient(new AuthWebViewClient(this, 0));

        final View swipeRefreshView = findViewById(R.id.swipeRefresh);
        if (swipeRefreshView == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        swipeRefresh = (SwipeRefreshLayout) swipeRefreshView;
        // Pull-to-refresh reloads whatever page the WebView currently shows.
        swipeRefresh.setOnRefreshListener(() -> webView.reload());

        // The load comes last, after the client and settings are in place, so the first page's
        // redirects already reach AuthWebViewClient.
        webView.loadUrl((String) authUrl.getValue());
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        webView.destroy();

        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish();
        return true;
    }
}
