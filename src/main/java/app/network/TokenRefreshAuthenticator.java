/*
 * Handles OkHttp authentication challenges by retrying the request with a newer access token,
 * refreshing that token through the API when needed. authenticate gives up on the refresh endpoint
 * itself and on responses that already follow a retry. It reuses a token another call has already
 * stored, and otherwise runs fetchNewToken under a process-wide lock, so concurrent challenges
 * cause one refresh. New tokens go to the shared SessionStore, which ApiHeadersInterceptor reads
 * for later requests. Returning null makes OkHttp stop and hand the failed response to the caller.
 */
package app.network;

import com.google.ads.interactivemedia.v3.impl.x_2;

import java.util.Iterator;

import app.session.SessionStore;

import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import uz.nirvanatv.app.data.remote.dto.ApiResponse;
import uz.nirvanatv.app.data.remote.dto.TokenDto;

public final class TokenRefreshAuthenticator implements Authenticator {
    /**
     * Static, so it serialises refreshes across every instance in the process, not just within one
     * authenticator.
     */
    public static final Object LOCK = new Object();
    public final Json json;
    /**
     * A plain client with neither this authenticator nor the header interceptor, so the refresh
     * call cannot re-enter authenticate.
     */
    public final OkHttpClient httpClient = new OkHttpClient();
    public final SessionStore tokenStorage;

    public TokenRefreshAuthenticator(SessionStore sessionStore, Json json) {
        o5.h_2.e(sessionStore, "tokenStorage");
        o5.h_2.e(json, "json");
        this.tokenStorage = sessionStore;
        this.json = json;
    }

    @Override
    public final Request authenticate(Route route, Response response) throws java.io.IOException {
        o5.h_2.e(response, "response");
        Request request = response.request();
        String url = request.url().toString();
        // A challenge on the refresh endpoint itself gets null, so OkHttp returns it without
        // retrying.
        if (!url.contains("/api/v1/login/refresh-api-token")) {
            // counts this response together with the responses that came before it
            int count = 0;
            for (Iterator iterator = SequencesKt.generateSequence(response, ResponseExtractor.INSTANCE).iterator(); iterator.hasNext();) {
                iterator.next();
                if (++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            // A first challenge gives count 1. A response that already follows one retry gives 2
            // and gets null, which limits each call to one retry.
            if (count < 2) {
                String authHeader = request.header("Authorization");
                String sentToken = null;
                if (authHeader != null) {
                    // Recovers the token this request was sent with, for comparison against the
                    // stored one.
                    sentToken = StringsKt.trim((CharSequence) StringsKt.removePrefix(authHeader, "Bearer ")).toString();
                }
                SessionStore sessionStore = this.tokenStorage;
                String accessToken = sessionStore.getAccessToken();
                // If the stored token differs from the one sent, another call has already
                // refreshed it, so the request is retried with it and no network call is made. If
                // they are equal, the stored token is the one the server rejected.
                if (accessToken != null && !StringsKt.isBlank(accessToken)) {
                    if (accessToken.equals(sentToken)) {
                    } else {
                        Request.Builder requestBuilder = response.request().newBuilder();
                        requestBuilder.header("Authorization", "Bearer ".concat(accessToken));
                        return requestBuilder.build();
                    }
                }
                String refreshToken = sessionStore.getRefreshToken();
                if (refreshToken == null) {
                    refreshToken = "";
                }
                // With no refresh token, nothing can be renewed, so OkHttp gets null and returns
                // the failed response.
                if (StringsKt.isBlank(refreshToken)) {
                    return null;
                }
                synchronized (LOCK) {
                    // Re-read under the lock: a thread that waited here can find the token already
                    // replaced by the thread that held the lock, and so skips a second refresh.
                    String accessToken2 = this.tokenStorage.getAccessToken();
                    if (accessToken2 != null && !StringsKt.isBlank(accessToken2) && !accessToken2.equals(sentToken)) {
                        Request.Builder requestBuilder2 = response.request().newBuilder();
                        requestBuilder2.header("Authorization", "Bearer " + accessToken2);
                        return requestBuilder2.build();
                    }
                    // Blocks on the network while holding LOCK, using the refresh token read
                    // before the lock was taken.
                    TokenDto tokenDto = fetchNewToken(refreshToken);
                    if (tokenDto == null) {
                        return null;
                    }
                    // Saved before returning so that threads queued on LOCK see the new token when
                    // they re-check.
                    this.tokenStorage.saveTokensBlocking(tokenDto.getApiToken(), tokenDto.getApiRefreshToken());
                    Request.Builder requestBuilder3 = response.request().newBuilder();
                    requestBuilder3.header("Authorization", "Bearer " + tokenDto.getApiToken());
                    return requestBuilder3.build();
                }
            }
        }
        return null;
    }

    /**
     * Returns null on a non-success status or an unparsable body. A 404 (an unknown refresh token)
     * also signs the session out. The server is the API's: the system property api.base.url, as
     * for the Retrofit client, overrides the default.
     */
    public final TokenDto fetchNewToken(String str) throws java.io.IOException {
        // For example, a base URL plus a token "abc" gives
        // <base>/api/v1/login/refresh-api-token?api_refresh_token=abc. addQueryParameter
        // percent-encodes the token.
        HttpUrl.Builder urlBuilder = HttpUrl.get(System.getProperty("api.base.url", "https://api.mediahub.example")).newBuilder();
        urlBuilder.addPathSegments("api/v1/login/refresh-api-token");
        urlBuilder.addQueryParameter("api_refresh_token", str);
        HttpUrl refreshUrl = urlBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(refreshUrl);
        requestBuilder.method("GET", null);
        requestBuilder.header("Accept", "application/json");
        Request request = requestBuilder.build();
        Response response = this.httpClient.newCall(request).execute();
        TokenDto tokenDto;
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                Object objI = null;
                // string() consumes the body. A missing body becomes "", which fails to decode and
                // ends as a null result.
                String strC = responseBody != null ? responseBody.string() : null;
                try {
                    Json json = this.json;
                    if (strC == null) {
                        strC = "";
                    }
                    objI = (ApiResponse) json.decodeFromString(ApiResponse.Companion.serializer(TokenDto.Companion.serializer()), strC);
                } catch (Throwable th) {
                    objI = x_2.i(th);
                }
                // A kotlin.Result.Failure in objI maps to null; otherwise the envelope's data
                // field is the new token pair.
                ApiResponse apiResponse = (ApiResponse) (objI instanceof kotlin.Result.Failure ? null : objI);
                tokenDto = apiResponse != null ? (TokenDto) apiResponse.getData() : null;
            } else {
                if (response.code() == 404) {
                    this.tokenStorage.clearBlocking();
                }
                tokenDto = null;
            }
        } catch (Throwable th2) {
            // Closes the response while keeping th2 as the primary exception, then rethrows it. On
            // the normal paths the response is closed just below instead.
            CloseableKt.closeFinally(response, th2);
            throw th2;
        }
        response.close();
        return tokenDto;
    }
}
