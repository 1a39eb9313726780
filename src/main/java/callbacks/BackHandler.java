package callbacks;

import android.webkit.WebView;

import uz.nirvanatv.app.util.AllplayWebView;

/** Back in the checkout web view (selector 11): the page's history first, then the screen closes. */
public final class BackHandler implements Runnable {
    private final AllplayWebView activity;

    public BackHandler(int selector, AllplayWebView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebView webView = activity.webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
