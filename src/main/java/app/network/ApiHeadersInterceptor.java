/*
 * OkHttp interceptor that adds the same headers to every outgoing request: JSON accept, language,
 * User-Agent, device and app identity, and a bearer token when the session holds one. It reads the
 * access token and device id from SessionStore on every call, so a token saved by
 * TokenRefreshAuthenticator reaches the next request. The version name and User-Agent come from
 * two AgentInfoProvider lambdas held as Lazy fields and are computed on the first request, not at
 * construction.
 */
package app.network;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.session.SessionStore;

public final class ApiHeadersInterceptor implements Interceptor {
    public final Context context;
    public final SessionStore tokenStorage;
    public final Lazy userAgent;
    public final Lazy versionName;

    public ApiHeadersInterceptor(Context context, SessionStore sessionStore) {
        o5.h_2.e(sessionStore, "tokenStorage");
        this.context = context;
        this.tokenStorage = sessionStore;
        // versionName has to be usable before userAgent is first read, because the User-Agent
        // provider calls versionName.getValue().
        this.versionName = LazyKt.lazy(new AgentInfoProvider(this, 0));
        this.userAgent = LazyKt.lazy(new AgentInfoProvider(this, 1));
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        SessionStore sessionStore = this.tokenStorage;
        String accessToken = sessionStore.getAccessToken();
        String str = sessionStore.getDeviceId();
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any existing value with the same name, so these values override
        // headers a caller set on the original request.
        requestBuilder.header("Accept", "application/json");
        String language = Locale.getDefault().getLanguage();
        requestBuilder.header("Accept-Language", p1.f_2.j(language, "ru"));
        requestBuilder.header("User-Agent", (String) this.userAgent.getValue());
        requestBuilder.header("X-Nirvana-Device-Id", p1.f_2.j(str, "unknown"));
        requestBuilder.header("X-Nirvana-App", "tv");
        requestBuilder.header("X-Nirvana-Version", p1.f_2.j((String) this.versionName.getValue(), "unknown"));
        requestBuilder.header("X-Nirvana-Brand", p1.f_2.j(Build.BRAND, "unknown"));
        requestBuilder.header("X-Nirvana-Model", p1.f_2.j(Build.MODEL, "unknown"));
        requestBuilder.header("X-Nirvana-Manufacturer", p1.f_2.j(Build.MANUFACTURER, "unknown"));
        requestBuilder.header("X-Nirvana-OS-Version", p1.f_2.j(Build.VERSION.RELEASE, "unknown"));
        // A null or empty token sends no Authorization header at all, rather than a bare "Bearer
        // ".
        if (accessToken != null && accessToken.length() != 0) {
            requestBuilder.header("Authorization", "Bearer ".concat(p1.f_2.j(accessToken, "unknown")));
        }
        return chain.proceed(requestBuilder.build());
    }
}
