/*
 * Signs users in and out through a remote auth API and turns each response into an AuthResult, a
 * Result or a Boolean for callers. Each successful login or code confirmation saves the returned
 * token pair in the session store and then calls syncUserProfile, which fetches the current user
 * and writes its ids, age limits and pincode to the session store and its ids to Sentry. HTTP
 * errors from most calls go through parseLoginError, which decodes the error body into a
 * device-limit, field-error or general result. Logout clears the local session and the Sentry user
 * whether or not the server call succeeds.
 */
package app.profile2

import api.AuthApi
import app.auth.AuthRepository
import app.auth.QrCodeResult
import app.data.mapper.toUser
import app.session.SessionStore
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import uz.nirvanatv.app.data.remote.dto.LoginErrorResponse
import uz.nirvanatv.app.data.remote.dto.PasswordResetRequestDto
import uz.nirvanatv.app.data.remote.dto.PasswordResetResponse
import uz.nirvanatv.app.domain.model.AuthResult
import uz.nirvanatv.app.domain.model.User

/**
 * Implementation of AuthRepository using AuthApi
 */
class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val tokenStorage: SessionStore
) : AuthRepository {

    /**
     * Reads the session store on every access rather than caching the value, so it reflects tokens
     * saved or cleared by the methods below.
     */
    override val isLoggedIn: Boolean get() = tokenStorage.isLoggedIn()

    // Parser for error response bodies
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Success needs both the success flag and non-null data. Otherwise a non-empty errors map
     * becomes FieldErrors and anything else becomes GeneralError.
     */
    override suspend fun login(username: String, password: String): AuthResult {
        return try {
            val response = authApi.login(username, password)
            if (!response.success || response.data == null) {
                // Check for validation errors in the response
                if (!response.errors.isNullOrEmpty()) {
                    AuthResult.FieldErrors(
                        errors = response.errors,
                        message = response.message
                    )
                } else {
                    AuthResult.GeneralError(response.message ?: "Login failed")
                }
            } else {
                val tokenDto = response.data
                tokenStorage.saveTokens(token = tokenDto.apiToken, refreshToken = tokenDto.apiRefreshToken)
                // The returned Result is ignored, and syncUserProfile catches all its own
                // exceptions, so a failed profile fetch still leaves the login reported as
                // Success. It runs after saveTokens, so the profile fetch happens only once the
                // new tokens are stored.
                syncUserProfile()
                // The comparison maps a null isNew to false, so only an explicit true marks a new
                // account.
                AuthResult.Success(isNew = tokenDto.isNew == true)
            }
        } catch (e: HttpException) {
            // Parse error response body
            parseLoginError(e)
        } catch (e: Exception) {
            // Any non-HTTP exception, such as a network or parsing failure, ends here and uses the
            // exception's message when it has one.
            AuthResult.GeneralError(e.message ?: "Unknown error")
        }
    }

    /**
     * Reduces every outcome to a Boolean: a missing success flag, missing data and any exception,
     * HTTP or not, all give false, and no error body is parsed.
     */
    override suspend fun loginWithToken(password: String): Boolean {
        return try {
            val response = authApi.loginWithToken(password)
            if (!response.success || response.data == null) {
                false
            } else {
                val tokenDto = response.data
                tokenStorage.saveTokens(token = tokenDto.apiToken, refreshToken = tokenDto.apiRefreshToken)
                syncUserProfile()
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun loginByPhone(phone: String): AuthResult {
        return try {
            // The second argument is always passed as null here.
            val response = authApi.loginByPhone(phone, null)
            if (!response.success || response.data == null) {
                // Unlike login, this path does not check response.errors, so validation errors
                // from a 2xx response collapse into a single message.
                AuthResult.GeneralError(response.message ?: "Login failed")
            } else {
                val tokenDto = response.data
                tokenStorage.saveTokens(token = tokenDto.apiToken, refreshToken = tokenDto.apiRefreshToken)
                syncUserProfile()
                AuthResult.Success(isNew = tokenDto.isNew == true)
            }
        } catch (e: HttpException) {
            parseLoginError(e)
        } catch (e: Exception) {
            AuthResult.GeneralError(e.message ?: "Unknown error")
        }
    }

    override suspend fun loginWithGoogle(idToken: String): AuthResult {
        return try {
            // Only null data counts as failure here; the success flag is not checked. The return
            // inside the elvis exits the whole function with GeneralError.
            val tokenDto = authApi.loginWithGoogle(idToken).data ?: return AuthResult.GeneralError("Login failed")
            tokenStorage.saveTokens(token = tokenDto.apiToken, refreshToken = tokenDto.apiRefreshToken)
            syncUserProfile()
            AuthResult.Success(isNew = tokenDto.isNew == true)
        } catch (e: HttpException) {
            parseLoginError(e)
        } catch (e: Exception) {
            AuthResult.GeneralError(e.message ?: "Unknown error")
        }
    }

    override suspend fun getQrCode(): Result<QrCodeResult> {
        return try {
            // Always requests a QR code with refresh set to 1.
            val response = authApi.getQrCode(refresh = 1)
            if (response.success && response.data != null) {
                val data = response.data
                // qrCodeUrl falls back to data.url when qrCodeUrl is null.
                Result.success(
                    QrCodeResult(
                        timeout = data.timeout,
                        code = data.code,
                        qrCodeUrl = data.qrCodeUrl ?: data.url,
                        image = data.image
                    )
                )
            } else {
                // A false success flag or missing data becomes a failed Result carrying the server
                // message. Unlike the login methods, HTTP errors are not parsed and are returned
                // as the raw exception.
                Result.failure(Exception(response.message ?: "Failed to get QR code"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun confirmCode(email: String, code: String): AuthResult {
        return try {
            val response = authApi.confirmCode(email, code)
            if (!response.success || response.data == null) {
                // Check for validation errors in the response
                if (!response.errors.isNullOrEmpty()) {
                    AuthResult.FieldErrors(
                        errors = response.errors,
                        message = response.message
                    )
                } else {
                    AuthResult.GeneralError(response.message ?: "Confirmation failed")
                }
            } else {
                val tokenDto = response.data
                tokenStorage.saveTokens(token = tokenDto.apiToken, refreshToken = tokenDto.apiRefreshToken)
                syncUserProfile()
                // Confirmation always reports isNew = true and does not read isNew from the token
                // DTO.
                AuthResult.Success(isNew = true)
            }
        } catch (e: HttpException) {
            // Parse error response body
            parseLoginError(e)
        } catch (e: Exception) {
            AuthResult.GeneralError(e.message ?: "Unknown error")
        }
    }

    /**
     * Does the same storage and Sentry updates as syncUserProfile, then also maps the DTO to a
     * domain User.
     */
    override suspend fun fetchCurrentUser(): Result<User> {
        return try {
            val response = authApi.fetchCurrentUser()
            if (!response.success || response.data == null) {
                // This return leaves the function directly with a failure, so nothing is stored
                // and Sentry is not touched.
                return Result.failure(Exception(response.message ?: "Failed to get user"))
            }

            val dto = response.data
            val profile = dto.device?.profile
            val userId = dto.id
            // A profile id of zero or less is treated as no profile. For example, an id of 0
            // becomes null, so null is stored and the profile_id tag is removed.
            val profileId = profile?.id?.takeIf { it > 0 }
            val minAge = profile?.minAge
            val maxAge = profile?.maxAge
            val pincode = dto.meta?.pincode

            // Update DataStore
            tokenStorage.storeUserMe(userId, profileId, minAge, maxAge, pincode)

            // Update Crash Reporter
            val sentryUser = io.sentry.protocol.User().apply {
                id = userId.toString()
            }
            // The Sentry user carries only the numeric user id as a string.
            io.sentry.Sentry.setUser(sentryUser)
            if (profileId != null) {
                io.sentry.Sentry.setTag("profile_id", profileId.toString())
            } else {
                io.sentry.Sentry.removeTag("profile_id")
            }

            // Map DTO to Domain Model
            Result.success(dto.toUser())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Both branches clear local state. If authApi.logout throws, the catch branch still clears the
     * session and Sentry identity, so the user always ends logged out locally and the method never
     * throws.
     */
    override suspend fun logout() {
        try {
            // Call logout API
            authApi.logout()
            // Clear local storage
            tokenStorage.clear()
            // Clear crash reporter user
            io.sentry.Sentry.setUser(null)
            io.sentry.Sentry.removeTag("profile_id")
        } catch (e: Exception) {
            // Even if API call fails, clear local storage
            tokenStorage.clear()
            // Clear crash reporter user
            io.sentry.Sentry.setUser(null)
            io.sentry.Sentry.removeTag("profile_id")
        }
    }

    /**
     * Parse HTTP error response body to extract error details.
     * Handles device limit errors, validation errors, and general errors.
     */
    private fun parseLoginError(exception: HttpException): AuthResult {
        // Try to read error body from the HTTP error response
        val responseBody = exception.response()?.errorBody()?.string()

        // errorBody().string() reads the body stream, so the body is read once here and passed
        // along as text.
        return if (responseBody != null) {
            try {
                // Any decode failure, such as a body that is not the expected JSON, falls to the
                // catch below and becomes "Server error".
                val errorResponse = json.decodeFromString<LoginErrorResponse>(responseBody)

                // Check if this is a device limit error (data.token present)
                if (errorResponse.data?.token != null) {
                    // Checks run in order: a present data.token means a device-limit error, even
                    // if errors are also present; then errors; then message, error or the default
                    // text.
                    AuthResult.DeviceLimit(
                        token = errorResponse.data.token,
                        deviceLimit = errorResponse.data.deviceLimit
                    )
                } else if (!errorResponse.errors.isNullOrEmpty()) {
                    // Validation errors in response body
                    AuthResult.FieldErrors(
                        errors = errorResponse.errors,
                        message = errorResponse.message
                    )
                } else {
                    // General error from response
                    AuthResult.GeneralError(
                        errorResponse.message ?: errorResponse.error ?: "Server error"
                    )
                }
            } catch (e: Exception) {
                // Failed to parse error body
                AuthResult.GeneralError("Server error")
            }
        } else {
            // No error body available
            AuthResult.GeneralError("Server error")
        }
    }

    /**
     * Success here stores no tokens and does not sync the profile, so the user is not logged in
     * afterwards. isNew is always false.
     */
    override suspend fun register(
        username: String,
        password: String,
        email: String,
        phone: String,
        countryId: Int?
    ): AuthResult {
        return try {
            val response = authApi.register(username, password, email, phone, countryId)
            // Only the success flag is checked; response data is not read.
            if (response.success) {
                AuthResult.Success(isNew = false)
            } else {
                if (!response.errors.isNullOrEmpty()) {
                    AuthResult.FieldErrors(
                        errors = response.errors,
                        message = response.message
                    )
                } else {
                    AuthResult.GeneralError(response.message ?: "Registration failed")
                }
            }
        } catch (e: HttpException) {
            parseLoginError(e)
        } catch (e: Exception) {
            AuthResult.GeneralError(e.message ?: "Unknown error")
        }
    }

    override suspend fun requestPasswordReset(email: String): Result<Unit> {
        return try {
            val response = authApi.requestPasswordReset(email)
            // Success needs the success flag and a data.result of exactly "ok"; any other value
            // becomes a failure with the server message.
            if (response.success && response.data?.result == "ok") {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "Failed to request password reset"))
            }
        } catch (e: HttpException) {
            // Try to extract error message from response body
            val responseBody = e.response()?.errorBody()?.string()
            val errorMessage = try {
                // A missing body is passed as an empty string. Any decode failure leaves
                // errorMessage null, which selects the default text below.
                val errorResponse = json.decodeFromString<PasswordResetResponse>(responseBody ?: "")
                errorResponse.message
            } catch (parseException: Exception) {
                null
            }
            Result.failure(Exception(errorMessage ?: "Failed to request password reset"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun resetPassword(
        hash: String,
        password: String,
        passwordConfirm: String,
        email: String
    ): AuthResult {
        return try {
            val request = PasswordResetRequestDto(
                token = hash,
                password = password,
                passwordConfirmation = passwordConfirm,
                email = email
            )
            val response = authApi.resetPassword(request)
            // Success depends on the response's result field equalling "success", not on a success
            // flag, and not on the "ok" value used by requestPasswordReset.
            if (response.result == "success") {
                // Uses Success with its default arguments; isNew is not set here.
                AuthResult.Success()
            } else {
                AuthResult.GeneralError(response.message ?: "Failed to reset password")
            }
        } catch (e: HttpException) {
            // Reset errors reuse the login error parser, so a body with data.token would also come
            // back as DeviceLimit.
            parseLoginError(e)
        } catch (e: Exception) {
            AuthResult.GeneralError(e.message ?: "Unknown error")
        }
    }

    /**
     * Called after tokens are saved by each login path. It repeats fetchCurrentUser's storage and
     * Sentry steps without mapping a User. It catches every exception and returns a Result that
     * the shown callers ignore.
     */
    private suspend fun syncUserProfile(): Result<Unit> {
        return try {
            val response = authApi.fetchCurrentUser()
            if (!response.success || response.data == null) {
                return Result.failure(Exception(response.message ?: "Failed to get user"))
            }

            val dto = response.data
            val profile = dto.device?.profile
            val userId = dto.id
            // As in fetchCurrentUser, a non-positive profile id becomes null, so null is stored
            // and the profile_id tag is removed.
            val profileId = profile?.id?.takeIf { it > 0 }
            val minAge = profile?.minAge
            val maxAge = profile?.maxAge
            val pincode = dto.meta?.pincode

            // Update DataStore
            tokenStorage.storeUserMe(userId, profileId, minAge, maxAge, pincode)

            // Update Crash Reporter
            val sentryUser = io.sentry.protocol.User().apply {
                id = userId.toString()
            }
            io.sentry.Sentry.setUser(sentryUser)
            if (profileId != null) {
                io.sentry.Sentry.setTag("profile_id", profileId.toString())
            } else {
                io.sentry.Sentry.removeTag("profile_id")
            }

            // Success only means the store and Sentry were updated. It carries no user data.
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
