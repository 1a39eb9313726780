/*
 * WebViewClient that hands each navigation in the hosted page to HostedWebActivity.handleUrl,
 * whose boolean answer tells the WebView whether the load was taken over. Both the request-based
 * and the string-based overrides turn their input into a Uri first, so the activity sees one type
 * either way.
 */
package app.subscription;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity;

/**
 * Kind 0 routes navigation to a HostedWebActivity. The other kind (the ads SDK bridge's renderer
 * loss) is taken out with that SDK. Each override falls back to the default behaviour otherwise.
 */
public final class HostedWebViewClient extends WebViewClient {
    public final int kind;
    public final Object target;

    public HostedWebViewClient(HostedWebActivity activity) {
        super();
        // The only constructor fixes kind at 0, so instances built here never reach the fallback
        // to the default behaviour.
        this.kind = 0;
        this.target = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.kind) {
            case 0:
                // These checks throw for a null view or request before the activity is consulted.
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                Uri url = request.getUrl();
                Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
                Set set = HostedWebActivity.HANDLED_URLS;

                return ((HostedWebActivity)this.target).handleUrl(url);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                // Uri.parse does no validation, so a malformed string still reaches handleUrl as a
                // Uri instead of failing here.
                Uri uriParse = Uri.parse(str);
                Intrinsics.checkNotNullExpressionValue(uriParse, "parse(...)");
                Set set = HostedWebActivity.HANDLED_URLS;

                return ((HostedWebActivity)this.target).handleUrl(uriParse);
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

}
