package app.network;

import A6.v_2;

import C1.i;

import P5.A_2;
import P5.G_2;
import P5.H_2;
import P5.J_2;
import P5.N_2;
import P5.P_2;
import P5.Q_2;

import Z4.g_2;

import com.google.ads.interactivemedia.v3.impl.x_2;

import java.util.Iterator;

import app.session.RefreshTokenReader;
import app.session.SessionStore;

import uz.nirvanatv.app.data.remote.dto.ApiResponse;
import uz.nirvanatv.app.data.remote.dto.TokenDto;

/**
 * Decides whether a failed response gets one retry with a current or refreshed access token.
 */
public final class TokenRefreshAuthenticator implements P5.b_2 {
    /**
     * Static, so only one refresh runs at a time across all instances.
     */
    public static final Object LOCK = new Object();
    public final M5.b_2 json;
    public final H_2 httpClient = new H_2(new G_2());
    public final SessionStore tokenStorage;

    public TokenRefreshAuthenticator(SessionStore sessionStore, M5.b_2 json) {
        o5.h_2.e(sessionStore, "tokenStorage");
        o5.h_2.e(json, "json");
        this.tokenStorage = sessionStore;
        this.json = json;
    }

    @Override // P5.b_2
    public final J_2 a(Q_2 route, N_2 response) {
        o5.h_2.e(response, "response");
        J_2 request = response.m;
        String url = request.a.b();
        // When the URL matches the refresh path this returns null, so the refresh call never
        // starts another refresh.
        if (!w5.f_2.S(url, "/api/v1/login/refresh-api-token", false)) {
            // counts this response together with the responses that came before it
            int count = 0;
            for (Iterator iterator = new v5.h_2(new v_2(22, response), ResponseExtractor.INSTANCE).iterator(); iterator.hasNext();) {
                iterator.next();
                if (++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            // A count below 2 means no earlier response. The first failure is retried, and a
            // failure of that retry gives up.
            if (count < 2) {
                String authHeader = request.c.a("Authorization");
                String sentToken = null;
                if (authHeader != null) {
                    sentToken = w5.f_2.w0(w5.f_2.i0(authHeader, "Bearer ")).toString();
                }
                SessionStore sessionStore = this.tokenStorage;
                String accessToken = sessionStore.getAccessToken();
                if (accessToken != null && !w5.f_2.b0(accessToken)) {
                    // If the stored token differs from the one sent, another call already
                    // refreshed it, so the request is retried with the stored token.
                    if (accessToken.equals(sentToken)) {
                    } else {
                        i requestBuilder = response.m.b();
                        requestBuilder.l("Authorization", "Bearer ".concat(accessToken));
                        return requestBuilder.h();
                    }
                }
                String refreshToken = (String) y5.B_2.s(new RefreshTokenReader(sessionStore, null));
                if (refreshToken == null) {
                    refreshToken = "";
                }
                // A missing or blank refresh token gives up without any network call.
                if (w5.f_2.b0(refreshToken)) {
                    return null;
                }
                synchronized (LOCK) {
                    String accessToken2 = this.tokenStorage.getAccessToken();
                    // Checked again under the lock because a thread that held it may have
                    // refreshed the token in the meantime.
                    if (accessToken2 != null && !w5.f_2.b0(accessToken2) && !accessToken2.equals(sentToken)) {
                        i requestBuilder2 = response.m.b();
                        requestBuilder2.l("Authorization", "Bearer " + accessToken2);
                        return requestBuilder2.h();
                    }
                    TokenDto tokenDto = fetchNewToken(refreshToken);
                    if (tokenDto == null) {
                        return null;
                    }
                    // The retry uses the token from the response directly rather than reading it
                    // back from storage.
                    y5.B_2.s(new SaveTokenJob(this, tokenDto, null));
                    i requestBuilder3 = response.m.b();
                    requestBuilder3.l("Authorization", "Bearer " + tokenDto.getApiToken());
                    return requestBuilder3.h();
                }
            }
        }
        return null;
    }

    /**
     * Returns null on a non-success status or an unparsable body. A 404 also starts
     * ResetSessionJob.
     */
    public final TokenDto fetchNewToken(String str) {
        A_2 baseBuilder = new A_2(0);
        baseBuilder.g(null, "https://api.mediahub.example");
        A_2 urlBuilder = baseBuilder.c().f();
        int start = 0;
        // appends the path one segment at a time
        do {
            // The path is 30 characters long. Segments end at 3, 6, 12 and 30, and the loop stops
            // when start reaches 31.
            int end = Q5.b_2.g("api/v1/login/refresh-api-token", start, 30, "/\\");
            urlBuilder.h("api/v1/login/refresh-api-token", start, end, end < 30, false);
            start = end + 1;
        } while (start <= 30);
        urlBuilder.a("api_refresh_token", str);
        P5.B_2 refreshUrl = urlBuilder.c();
        i requestBuilder = new i();
        requestBuilder.m = refreshUrl;
        requestBuilder.n("GET", null);
        requestBuilder.l("Accept", "application/json");
        J_2 request = requestBuilder.h();
        N_2 response = this.httpClient.a(request).f();
        TokenDto tokenDto;
        try {
            if (response.n()) {
                P_2 responseBody = response.s;
                Object objI = null;
                String strC = responseBody != null ? responseBody.C() : null;
                try {
                    M5.b_2 json = this.json;
                    if (strC == null) {
                        strC = "";
                    }
                    objI = (ApiResponse) json.b(ApiResponse.Companion.serializer(TokenDto.Companion.serializer()), strC);
                } catch (Throwable th) {
                    objI = x_2.i(th);
                }
                // A parse failure was turned into a value above, so a bad body gives null instead
                // of throwing.
                ApiResponse apiResponse = (ApiResponse) (objI instanceof g_2 ? null : objI);
                tokenDto = apiResponse != null ? (TokenDto) apiResponse.getData() : null;
            } else {
                if (response.p == 404) {
                    y5.B_2.s(new ResetSessionJob(this, null));
                }
                tokenDto = null;
            }
        } catch (Throwable th2) {
            // On any error the response goes to this helper together with the cause, and the error
            // is rethrown. Otherwise it is closed below.
            android.support.v4.media.session.b_2.x(response, th2);
            throw th2;
        }
        response.close();
        return tokenDto;
    }
}
