/*
 * Step function that maps an OkHttp Response to its priorResponse. TokenRefreshAuthenticator
 * passes it to generateSequence to walk back through earlier responses until priorResponse returns
 * null.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class ResponseExtractor extends Lambda implements Function1 {
    public static final ResponseExtractor INSTANCE = new ResponseExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        Response response = (Response) obj;
        o5.h_2.e(response, "it");
        return response.priorResponse();
    }

    public ResponseExtractor(int arity) {
        super(arity);
    }
}
