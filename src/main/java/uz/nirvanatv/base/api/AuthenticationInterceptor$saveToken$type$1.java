/*
 * Captures the generic type ApiSuccess of ApiTokenResponse so Gson can deserialize into it.
 */
package uz.nirvanatv.base.api;

import com.google.gson.reflect.TypeToken;

import uz.nirvanatv.base.api.response.ApiTokenResponse;

public final class AuthenticationInterceptor$saveToken$type$1 extends TypeToken<ApiSuccess<ApiTokenResponse>> {
}
