/*
 * Turns each account API call into a Result instead of letting errors escape, so callers branch on
 * success or failure. Profile calls run inside the private runCatching, which turns any thrown
 * Exception into a failure, including the ones raised here on a rejected response. The two PIN
 * methods catch errors themselves, build failures through toFailure and keep the caught exception
 * as the cause. getProfiles, createProfile and editProfile copy the response DTO fields into
 * Profile in the same order.
 */
package app.profile2

import api.AccountApi
import com.google.ads.interactivemedia.v3.impl.x_2
import kotlinx.serialization.json.Json
import uz.nirvanatv.app.data.remote.dto.ProfileEditRequestDto
import uz.nirvanatv.app.domain.model.Profile

/**
 * Wraps the [AccountApi] profile, account and PIN calls into [Result] values.
 */
class ProfileRepository(
    private val userApi: AccountApi,
    private val json: Json
) {
    /**
     * A response counts as good only when success is set and data is non-null; otherwise the
     * server message, or the fallback text, becomes the failure.
     */
    suspend fun getProfiles(): Result<List<Profile>> = runCatching {
        val response = userApi.getProfiles()
        if (response.success && response.data != null) {
            response.data.map { Profile(it.id, it.userId, it.name, it.minAge, it.maxAge, it.isAgeConfirm) }
        } else throw Exception(response.message ?: "Failed to get profiles")
    }

    suspend fun createProfile(name: String, minAge: Int?, maxAge: Int?): Result<Profile> = runCatching {
        val response = userApi.createProfile(name, minAge, maxAge)
        if (response.success && response.data != null) Profile(
            response.data.id, response.data.userId, response.data.name,
            response.data.minAge, response.data.maxAge, response.data.isAgeConfirm
        )
        else throw Exception(response.message ?: "Failed to create profile")
    }

    suspend fun editProfile(id: Int, name: String, minAge: Int?, maxAge: Int?): Result<Profile> = runCatching {
        val body = ProfileEditRequestDto(name, minAge, maxAge)
        val response = userApi.editProfile(id, body)
        if (response.success && response.data != null) Profile(
            response.data.id, response.data.userId, response.data.name,
            response.data.minAge, response.data.maxAge, response.data.isAgeConfirm
        )
        else throw Exception(response.message ?: "Failed to edit profile")
    }

    /**
     * Only the success flag is checked here, since no data is read back.
     */
    suspend fun deleteProfile(id: Int): Result<Unit> = runCatching {
        val response = userApi.destroyProfile(id)
        if (response.success) Unit else throw Exception(response.message ?: "Failed to delete profile")
    }

    /**
     * Unlike the PIN path, every field error is kept, so errors {"a":["x"],"b":["y","z"]} gives
     * the message "x\ny\nz"; the plain message is used only when errors is null.
     */
    suspend fun deleteAccount(userId: String): Result<Unit> = runCatching {
        val response = userApi.deleteAccount(userId)
        if (response.success) Unit else throw Exception(
            response.errors?.values?.flatten()?.joinToString("\n") ?: response.message ?: "Failed to delete account"
        )
    }

    suspend fun setDeviceProfile(id: Int): Result<Unit> = runCatching {
        val response = userApi.setDeviceProfile(id)
        if (response.success) Unit else throw Exception(response.message ?: "Failed to set device profile")
    }

    suspend fun postUserData(data: Map<String, @JvmSuppressWildcards Any?>): Result<Unit> = runCatching {
        // Every value is sent as text: 5 becomes "5" and null becomes an empty string.
        val response = userApi.updateUserData(data.mapValues { it.value?.toString() ?: "" })
        if (response.success) Unit else throw Exception(response.message ?: "Failed to post user data")
    }

    // ─── PIN ────────────────────────────────────────────────────────────
    // A rejected PIN call reports the first non-blank field error, else the
    // message from the response data or the response itself, else a fallback.
    // Exceptions are translated with [json] into a readable message.

    suspend fun setPincode(secret: String?): Result<Unit> {
        // A null secret is the delete case, so only the fallback text changes; the API call is the
        // same as for saving, with 0 as the second argument.
        val fallback = if (secret == null) "Не удалось удалить PIN-код" else "Не удалось сохранить PIN-код"
        return try {
            val response = userApi.resetPincode(secret, 0)
            if (response.success) Result.success(Unit)
            else toFailure(response.data?.message ?: response.message, response.errors, fallback)
        } catch (e: Exception) {
            Result.failure(Exception(x_2.I(e, json).userMessage(fallback), e))
        }
    }

    suspend fun resetPincode(): Result<Unit> {
        val fallback = "Не удалось сбросить PIN-код"
        return try {
            // Differs from setPincode only in sending a null secret with 1 as the second argument.
            val response = userApi.resetPincode(null, 1)
            if (response.success) Result.success(Unit)
            else toFailure(response.data?.message ?: response.message, response.errors, fallback)
        } catch (e: Exception) {
            Result.failure(Exception(x_2.I(e, json).userMessage(fallback), e))
        }
    }

    private fun toFailure(message: String?, errors: Map<String, List<String>>?, fallback: String): Result<Unit> {
        // Field errors win over the message, and blank entries are skipped, so {"pin":["", "Too
        // short"]} yields "Too short".
        val firstError = errors?.values?.flatten()?.firstOrNull { it.isNotBlank() }
        val msg = firstError ?: message ?: fallback
        return Result.failure(Exception(msg))
    }

    /**
     * Shadows the standard runCatching inside this class; it catches Exception only, so any other
     * Throwable still reaches the caller.
     */
    private inline fun <T> runCatching(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
