package app.network;

import C1.i;

import P5.C_2;
import P5.N_2;

import Z4.j;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import app.session.DeviceIdResolver;
import app.session.SessionStore;

/**
 * Adds the app, device and auth headers to every outgoing request.
 */
public final class ApiHeadersInterceptor implements C_2 {
    public final Context context;
    public final SessionStore tokenStorage;
    public final j userAgent;
    public final j versionName;

    public ApiHeadersInterceptor(Context context, SessionStore sessionStore) {
        o5.h_2.e(sessionStore, "tokenStorage");
        this.context = context;
        this.tokenStorage = sessionStore;
        // versionName is created before userAgent because the User-Agent provider reads
        // versionName.
        this.versionName = new j(new AgentInfoProvider(this, 0));
        this.userAgent = new j(new AgentInfoProvider(this, 1));
    }

    @Override // P5.C_2
    public final N_2 a(U5.f_2 chain) {
        SessionStore sessionStore = this.tokenStorage;
        String accessToken = sessionStore.getAccessToken();
        // The device id is looked up again from the session store on each request.
        String str = (String) y5.B_2.s(new DeviceIdResolver(sessionStore, null));
        i requestBuilder = chain.e.b();
        requestBuilder.l("Accept", "application/json");
        String language = Locale.getDefault().getLanguage();
        requestBuilder.l("Accept-Language", p1.f_2.j(language, "ru"));
        requestBuilder.l("User-Agent", (String) this.userAgent.getValue());
        requestBuilder.l("X-Nirvana-Device-Id", p1.f_2.j(str, "unknown"));
        requestBuilder.l("X-Nirvana-App", "tv");
        requestBuilder.l("X-Nirvana-Version", p1.f_2.j((String) this.versionName.getValue(), "unknown"));
        requestBuilder.l("X-Nirvana-Brand", p1.f_2.j(Build.BRAND, "unknown"));
        requestBuilder.l("X-Nirvana-Model", p1.f_2.j(Build.MODEL, "unknown"));
        requestBuilder.l("X-Nirvana-Manufacturer", p1.f_2.j(Build.MANUFACTURER, "unknown"));
        requestBuilder.l("X-Nirvana-OS-Version", p1.f_2.j(Build.VERSION.RELEASE, "unknown"));
        // A null or empty access token sends the request with no Authorization header.
        if (accessToken != null && accessToken.length() != 0) {
            requestBuilder.l("Authorization", "Bearer ".concat(p1.f_2.j(accessToken, "unknown")));
        }
        return chain.b(requestBuilder.h());
    }
}
