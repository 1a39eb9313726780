/*
 * Coroutine body that returns the access token from the fragment's httpClient SessionStore. f
 * creates a fresh instance through j, bound to the given continuation, and runs its m with
 * Z4.u_2.a. When httpClient is null, m calls o5.h_2.k with "tokenStorage" and then executes throw
 * null, which raises a NullPointerException if that call returns.
 */
package app.episode.load;

import kotlin.jvm.functions.Function2;

import app.session.SessionStore;

public final class TokenFetchLambda extends f5.i implements Function2 {
    public final PlayerFragment playerFragment;

    public TokenFetchLambda(PlayerFragment playerFragment, d5.d_2 continuation) {
        super(2, continuation);
        this.playerFragment = playerFragment;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((TokenFetchLambda) j((d5.d_2) obj2, (y5.A_2) obj)).m(Z4.u_2.a);
    }

    @Override // f5.i
    public final d5.d_2 j(d5.d_2 continuation, Object obj) {
        return new TokenFetchLambda(this.playerFragment, continuation);
    }

    @Override // f5.i
    public final Object m(Object obj) {
        e5.a coroutineSingletons = e5.a.COROUTINE_SUSPENDED;
        com.google.ads.interactivemedia.v3.impl.x_2.R(obj);
        SessionStore sessionStore = this.playerFragment.httpClient;
        if (sessionStore != null) {
            return sessionStore.getAccessToken();
        }
        o5.h_2.k("tokenStorage");
        throw null;
    }
}
