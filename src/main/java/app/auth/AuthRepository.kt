package app.auth

import uz.nirvanatv.app.domain.model.AuthResult
import uz.nirvanatv.app.domain.model.User

/** Sign-in, registration and the signed-in user; AuthRepositoryImpl talks to AuthApi. */
interface AuthRepository {
    /** True while the session holds an access token. */
    val isLoggedIn: Boolean
    suspend fun login(username: String, password: String): AuthResult
    suspend fun loginWithToken(password: String): Boolean
    suspend fun loginByPhone(phone: String): AuthResult
    suspend fun loginWithGoogle(idToken: String): AuthResult
    suspend fun getQrCode(): Result<QrCodeResult>
    suspend fun confirmCode(email: String, code: String): AuthResult
    suspend fun fetchCurrentUser(): Result<User>
    suspend fun logout()
    suspend fun register(username: String, password: String, email: String, phone: String, countryId: Int?): AuthResult
    suspend fun requestPasswordReset(email: String): Result<Unit>
    suspend fun resetPassword(hash: String, password: String, passwordConfirm: String, email: String): AuthResult
}

/** A QR login code, the link or picture that shows it, and its lifetime in seconds. */
data class QrCodeResult(
    val timeout: Int?,
    val code: String,
    val qrCodeUrl: String?,
    val image: String?
)
