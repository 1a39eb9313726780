package app.subscription;

import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.ads.interactivemedia.v3.internal.M0_2;
import com.google.ads.interactivemedia.v3.internal.b3_2;
import com.google.ads.interactivemedia.v3.internal.e3_2;
import com.google.ads.interactivemedia.v3.internal.r3;

import java.util.Objects;
import java.util.Set;

import runtime.Intrinsics;
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity;

/**
 * One client serving two targets, chosen by the constructor. Kind 0 routes navigation to a
 * HostedWebActivity, and kind 1 handles renderer loss for the bridge target. Each override falls
 * back to the default behaviour for the other kind.
 */
public final class HostedWebViewClient extends WebViewClient {
    public final int kind;
    public final Object target;

    public HostedWebViewClient(HostedWebActivity activity) {
        super();
        this.kind = 0;
        this.target = activity;
    }

    public HostedWebViewClient(e3_2 nativeBridge) {
        super();
        this.kind = 1;
        Objects.requireNonNull(nativeBridge);
        this.target = nativeBridge;
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            case 1:
                // The builder capacity is the two string lengths plus 36 for the fixed text. It
                // only presizes the builder.
                String obj = renderProcessGoneDetail.toString();
                String obj2 = String.valueOf(webView);
                int length = String.valueOf(obj).length();
                int length2 = obj2.length();
                io.sentry.android.core.J_2.q("NativeBridge", M0_2.o(new StringBuilder(length + 36 + length2), "WebView renderer gone: ", obj, "for WebView: ", obj2));
                b3_2 bridge = (e3_2)this.target;
                // The bridge field b is replaced only when the lost renderer belongs to the
                // WebView that the target currently returns. Any other WebView is just destroyed.
                if (bridge.c() == webView) {
                    io.sentry.android.core.J_2.q("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    bridge.b = new r3(null);
                }
                // Returning true tells the system the crash was handled, and this holds only
                // because the dead WebView is destroyed here and not used again.
                webView.destroy();
                return true;
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                Uri url = request.getUrl();
                Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
                Set set = HostedWebActivity.HANDLED_URLS;

                // handleUrl decides the result: true stops the WebView from loading the URL, and
                // false lets it load.
                return ((HostedWebActivity)this.target).handleUrl(url);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * String-URL overload. The URL is parsed and goes through the same handleUrl decision as the
     * request overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                Uri uriParse = Uri.parse(str);
                Intrinsics.checkNotNullExpressionValue(uriParse, "parse(...)");
                Set set = HostedWebActivity.HANDLED_URLS;

                return ((HostedWebActivity)this.target).handleUrl(uriParse);
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

}
