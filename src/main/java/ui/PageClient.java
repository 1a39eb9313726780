package ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import checkout.UrlUtils;

import uz.nirvanatv.app.util.AllplayWebView;

/**
 * The checkout web view's client: a return link finishes the screen with its result, other pages
 * open only on the allowed hosts; a loaded page ends the pull-to-refresh indicator.
 */
public final class PageClient extends WebViewClient {
    private final AllplayWebView activity;
    private final SwipeRefreshLayout swipeRefresh;

    public PageClient(AllplayWebView activity, SwipeRefreshLayout swipeRefresh) {
        this.activity = activity;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (("streamco".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && activity.handleCallbackUri(uri)) {
            return true;
        }
        return !UrlUtils.isAllowedUri(uri);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        swipeRefresh.setRefreshing(false);
    }
}
