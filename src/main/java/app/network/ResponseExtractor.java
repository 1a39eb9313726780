package app.network;

import P5.N_2;

import n5.l_2;

import o5.i;

/**
 * Step function for walking back through earlier responses in TokenRefreshAuthenticator. Arity 1
 * matches invoke.
 */
public final class ResponseExtractor extends i implements l_2 {
    public static final ResponseExtractor INSTANCE = new ResponseExtractor(1);

    @Override // n5.l_2
    public final Object invoke(Object obj) {
        N_2 response = (N_2) obj;
        o5.h_2.e(response, "it");
        return response.v;
    }

    public ResponseExtractor(int arity) {
        super(arity);
    }
}
