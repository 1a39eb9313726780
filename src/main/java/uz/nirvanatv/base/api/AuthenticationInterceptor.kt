/*
 * OkHttp interceptor that reads the session token on each request, so a token saved from one
 * answer goes out with the next request. After a successful answer it copies the body, and only
 * bodies that mention an api_token key are parsed with Gson and stored in the session.
 */
package uz.nirvanatv.base.api

import okhttp3.Interceptor
import okhttp3.Response
import sessions.Session
import uz.nirvanatv.base.api.response.ApiTokenResponse
import core.SpeedTestEngine

/**
 * Sends the session's token with every request and keeps the tokens that the sign-in answers
 * carry.
 */
class AuthenticationInterceptor(private val session: Session) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // With no token the request goes out without an Authorization header.
        session.token?.let { builder.header("Authorization", "Bearer $it") }
        val response = chain.proceed(builder.build())
        // Only 2xx answers are looked at for a token.
        if (response.isSuccessful) {
            saveToken(response)
        }
        return response
    }

    private fun saveToken(response: Response) {
        // peekBody returns a copy, so the caller can still read the real body; Long.MAX_VALUE
        // buffers the whole of it.
        val body = response.peekBody(Long.MAX_VALUE).string()
        // A text check spares a JSON parse of every answer that carries no token.
        if (!body.contains("\"api_token\"")) {
            return
        }
        val type = `AuthenticationInterceptor$saveToken$type$1`().type
        val token: ApiSuccess<ApiTokenResponse>? = SpeedTestEngine.gson.fromJson(body, type)
        // A failed parse or a missing data field saves nothing.
        token?.data?.let { session.saveToken(it) }
    }
}
