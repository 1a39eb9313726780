/*
 * Intercepts navigation in one of two login web views and stops the swipe-refresh spinner once a
 * page finishes. Both shouldOverrideUrlLoading overloads, request-based and string-based, go
 * through handle, and a true result keeps the WebView from loading that address.
 */
package profile;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import uz.nirvanatv.app.section.profile.activities.YandexLoginWebViewActivity;
import uz.nirvanatv.app.util.LoginWebView;

/**
 * The web logins' pages, by selector: 0 YandexLoginWebViewActivity, 1 LoginWebView. A page at the
 * redirect address is not loaded: the screen closes with its "code" as "auth_code".
 */
public final class AuthWebViewClient extends WebViewClient {
    private final Object activity;
    private final int selector;

    public AuthWebViewClient(Object activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(Uri.parse(url));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (selector == 0) {
            ((YandexLoginWebViewActivity) activity).swipeRefresh.setRefreshing(false);
        } else {
            ((LoginWebView) activity).swipeRefresh.setRefreshing(false);
        }
    }

    private boolean handle(Uri uri) {
        // Selector 0 hands the decision to that activity's static parseAuthResult; every other
        // selector is treated as LoginWebView.
        if (selector == 0) {
            return YandexLoginWebViewActivity.parseAuthResult((YandexLoginWebViewActivity) activity, uri);
        }
        LoginWebView login = (LoginWebView) activity;
        // A plain prefix test: redirectUrl + "?code=abc" matches and yields "abc" as auth_code,
        // while a matching address with no code parameter puts null.
        if (!uri.toString().startsWith(login.redirectUrl)) {
            return false;
        }
        login.setResult(LoginWebView.RESULT_OK, new Intent().putExtra("auth_code", uri.getQueryParameter("code")));
        login.finish();
        return true;
    }
}
