/*
 * Opens a login page in a WebView whose navigation is handled by AuthWebViewClient. onCreate
 * finishes at once if the "url" extra is missing or fails urls.UrlUtils.isAllowedUri, or if
 * "redirect_url" is missing. Otherwise it stores both values, sets up the toolbar and
 * pull-to-refresh, and loads the link. The up arrow finishes with RESULT_CANCELED, and onDestroy
 * destroys the WebView.
 */
package uz.nirvanatv.app.util;

import profile.AuthWebViewClient;

import urls.UrlUtils;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.BaseActivity;

import uz.nirvanatv.app.R;

public final class LoginWebView extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public WebView webView;

    public String link;

    public String redirectUrl;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_view_layout);

        String android_link = getIntent().getStringExtra("url");
        // The null check comes first, so Uri.parse never receives null.
        if (android_link == null || !UrlUtils.isAllowedUri(Uri.parse(android_link))) {
            finish();
            return;
        }

        link = android_link;

        String mainUrl = getIntent().getStringExtra("redirect_url");
        // Only presence is checked here; an empty string passes.
        if (mainUrl == null) {
            finish();
            return;
        }

        redirectUrl = mainUrl;

        String title = getIntent().getStringExtra("title");
        // A missing title becomes an empty toolbar title instead of stopping the screen.
        if (title == null) title = "";

        //Add top app bar
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(true);
        if (actionBar != null) actionBar.setTitle(title);

        swipeRefresh = findViewById(R.id.swipeRefresh);

        //Add view for content
        this.webView = findViewById(R.id.webView);

        webView.setWebViewClient(new AuthWebViewClient(this, 1));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        webView.loadUrl(link);

        swipeRefresh.setOnRefreshListener(() -> {
            webView.reload();
        });

    }
    @Override
    public final void onDestroy() {
        // The view is null when onCreate finished early, before it was looked up.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // This is the only place in this class that sets a result.
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }
}
