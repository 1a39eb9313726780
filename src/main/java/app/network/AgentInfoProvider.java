/*
 * Computes one of two strings for ApiHeadersInterceptor, chosen by the int passed at construction:
 * 0 reads the installed package's version name, and any other value builds a User-Agent string.
 * The interceptor wraps each instance in a Lazy, so each value is computed once per interceptor.
 * The User-Agent case reads the interceptor's versionName Lazy, so it relies on the case-0
 * provider.
 */
package app.network;

import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AgentInfoProvider extends Lambda implements Function0 {
    public final int switch_field;
    public final ApiHeadersInterceptor interceptor;

    public AgentInfoProvider(ApiHeadersInterceptor apiHeadersInterceptor, int i2) {
        super(0);
        this.switch_field = i2;
        this.interceptor = apiHeadersInterceptor;
    }

    @Override
    public final Object invoke() {
        ApiHeadersInterceptor apiHeadersInterceptor = this.interceptor;
        switch (this.switch_field) {
            case 0:
                try {
                    // getPackageInfo can throw if the package lookup fails; that exception and a
                    // null versionName both end in "unknown".
                    String str = apiHeadersInterceptor.context.getPackageManager().getPackageInfo(apiHeadersInterceptor.context.getPackageName(), 0).versionName;
                    if (str != null) {
                        return str;
                    }
                } catch (Exception unused) {
                }
                return "unknown";
            default:
                String str2 = (String) apiHeadersInterceptor.versionName.getValue();
                String strJ = p1.f_2.j(Build.VERSION.RELEASE, "unknown");
                String strJ2 = p1.f_2.j(Build.MODEL, "unknown");
                String strJ3 = p1.f_2.j(Build.BRAND, "unknown");
                String strJ4 = p1.f_2.j(Build.DEVICE, "unknown");
                String displayLanguage = Locale.getDefault().getLanguage();
                // Fields go in this order: app tag, version, OS release, model, brand, device,
                // language. For example: "tv/1.2 (Android 13; Pixel 7; google panther; en)
                // okhttp/4.12.0".
                return String.format(Locale.US, "%s/%s (Android %s; %s; %s %s; %s) okhttp/4.12.0", Arrays.copyOf(new Object[]{"tv", str2, strJ, strJ2, strJ3, strJ4, p1.f_2.j(displayLanguage, "ru")}, 7));
        }
    }
}
