package api

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import uz.nirvanatv.app.data.remote.dto.ApiResponse
import uz.nirvanatv.app.data.remote.dto.PasswordResetRequestDto
import uz.nirvanatv.app.data.remote.dto.PasswordResetResponse
import uz.nirvanatv.app.data.remote.dto.QrCodeDto
import uz.nirvanatv.app.data.remote.dto.TokenDto
import uz.nirvanatv.app.data.remote.dto.UserMeDto

/**
 * Sign-in, registration, password reset and the current user. Form posts; a phone login without
 * code makes the server send one (answered 422 with errors.code), confirmCode then signs in.
 */
interface AuthApi {
    @FormUrlEncoded
    @POST("/api/v1/login")
    suspend fun login(@Field("login") login: String, @Field("password") password: String): ApiResponse<TokenDto>

    /** Signs in with a confirmed QR code or a device-limit token. */
    @FormUrlEncoded
    @POST("/api/v1/login/token")
    suspend fun loginWithToken(@Field("token") token: String): ApiResponse<TokenDto>

    @FormUrlEncoded
    @POST("/api/v1/login/phone")
    suspend fun loginByPhone(@Field("phone") phone: String, @Field("code") code: String?): ApiResponse<TokenDto>

    @FormUrlEncoded
    @POST("/api/v1/login/confirm-code")
    suspend fun confirmCode(@Field("login") login: String, @Field("code") code: String): ApiResponse<TokenDto>

    /** Signs in with the ID token of a Google account. */
    @FormUrlEncoded
    @POST("/api/v1/login/google")
    suspend fun loginWithGoogle(@Field("id_token") idToken: String): ApiResponse<TokenDto>

    @GET("/api/v1/login/qr-code")
    suspend fun getQrCode(@Query("refresh") refresh: Int): ApiResponse<QrCodeDto>

    @GET("/api/v1/user/me")
    suspend fun fetchCurrentUser(): ApiResponse<UserMeDto>

    @POST("/api/v1/logout")
    suspend fun logout(): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("/api/v1/register")
    suspend fun register(
        @Field("name") name: String,
        @Field("password") password: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("country_id") countryId: Int?
    ): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("/api/v1/password/email")
    suspend fun requestPasswordReset(@Field("email") email: String): ApiResponse<PasswordResetResponse>

    /** The answer is a bare PasswordResetResponse, not an envelope. */
    @POST("/api/v1/password/reset")
    suspend fun resetPassword(@Body request: PasswordResetRequestDto): PasswordResetResponse
}
