/*
 * Holds the signed-in session in the "nirvana_session" Preferences DataStore: tokens, user and
 * profile ids, age limits, PIN, the last PIN check and a device id. The flows let observers follow
 * each value, while the get functions read one snapshot through runBlocking and block the calling
 * thread until DataStore answers. Writes are suspend edit blocks, and each block is applied as one
 * atomic change. In every setter a null argument removes its key instead of storing anything.
 * clear keeps the device id across sign-out, and confirmAgeRestriction also writes two
 * SharedPreferences files outside the DataStore.
 */
package app.session

import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.util.UUID

val Context.dataStore by preferencesDataStore(name = "nirvana_session")

class SessionStore(private val context: Context) {
    // Each of these flows emits again on every DataStore change, including changes to other keys,
    // and emits null while its key is absent.
    val accessTokenFlow = context.dataStore.data.map { preferences ->
        preferences[accessTokenKey]
    }

    val refreshTokenFlow = context.dataStore.data.map { preferences ->
        preferences[refreshTokenKey]
    }

    val userIdFlow = context.dataStore.data.map { preferences ->
        preferences[userIdKey]
    }

    val profileIdFlow = context.dataStore.data.map { preferences ->
        preferences[profileIdKey]
    }

    val minAgeFlow = context.dataStore.data.map { preferences ->
        preferences[minAgeKey]
    }

    val maxAgeFlow = context.dataStore.data.map { preferences ->
        preferences[maxAgeKey]
    }

    // The names SessionResolver and the search screen read the session by
    val sessionPrefs get() = accessTokenFlow
    val ageRestrictionPrefs get() = userIdFlow
    val pincodePrefs get() = profileIdFlow

    // first() takes the current snapshot once, so a later change is not seen until the next call.
    fun getAccessToken(): String? = runBlocking {
        context.dataStore.data.first()[accessTokenKey]
    }

    fun getRefreshToken(): String? = runBlocking {
        context.dataStore.data.first()[refreshTokenKey]
    }

    fun getUserId(): String? = runBlocking {
        context.dataStore.data.first()[userIdKey]
    }

    fun getProfileId(): Int? = runBlocking {
        context.dataStore.data.first()[profileIdKey]
    }

    fun getMinAge(): Int? = runBlocking {
        context.dataStore.data.first()[minAgeKey]
    }

    fun getMaxAge(): Int? = runBlocking {
        context.dataStore.data.first()[maxAgeKey]
    }

    fun getPincode(): String? = runBlocking {
        context.dataStore.data.first()[pincodeKey]
    }

    // Any stored token counts, whether or not the server still accepts it.
    fun hasAccessToken(): Boolean = getAccessToken() != null

    fun isLoggedIn(): Boolean = hasAccessToken()

    // A stored id always wins; otherwise ANDROID_ID is used, and failing that a random UUID with
    // its dashes removed, giving 32 hex characters. The result is written back so later calls
    // return the same value.
    fun getDeviceId(): String = runBlocking {
        val stored = context.dataStore.data.first()[deviceIdKey]
        if (stored != null) return@runBlocking stored

        // A blank ANDROID_ID or the fixed value shared by many devices is not usable as an id
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?.takeIf { it.isNotBlank() && it != "9774d56d682e549c" }
        } catch (e: Exception) {
            // Any failure of the settings lookup falls through to the random id.
            null
        }
        val deviceId = androidId ?: UUID.randomUUID().toString().replace("-", "")

        context.dataStore.edit { preferences ->
            preferences[deviceIdKey] = deviceId
        }
        deviceId
    }

    val lastPincodeCheckAtFlow = context.dataStore.data.map { preferences ->
        preferences[lastPincodeCheckKey]
    }

    val pincodeFlow = context.dataStore.data.map { preferences ->
        preferences[pincodeKey]
    }

    // Both tokens change in one edit, so a reader never sees the new access token paired with the
    // old refresh token; a null refreshToken removes the stored one.
    suspend fun saveTokens(token: String, refreshToken: String?) {
        context.dataStore.edit { preferences ->
            preferences[accessTokenKey] = token
            if (refreshToken == null) preferences.remove(refreshTokenKey) else preferences[refreshTokenKey] = refreshToken
        }
    }

    suspend fun setUserId(userId: String?) {
        context.dataStore.edit { preferences ->
            if (userId == null) preferences.remove(userIdKey) else preferences[userIdKey] = userId
        }
    }

    /** What the current user answer tells of the session; a null value removes its key. */
    suspend fun storeUserMe(userId: Int, profileId: Int?, minAge: Int?, maxAge: Int?, pincode: String?) {
        // The user id is stored as text under the same key setUserId uses, so 42 reads back
        // through getUserId as "42".
        context.dataStore.edit { preferences ->
            preferences[userIdKey] = userId.toString()
            if (profileId == null) preferences.remove(profileIdKey) else preferences[profileIdKey] = profileId
            if (minAge == null) preferences.remove(minAgeKey) else preferences[minAgeKey] = minAge
            if (maxAge == null) preferences.remove(maxAgeKey) else preferences[maxAgeKey] = maxAge
            if (pincode == null) preferences.remove(pincodeKey) else preferences[pincodeKey] = pincode
        }
    }

    /** The PIN as set or removed (null) from the PIN dialogs. */
    suspend fun setPincode(pincode: String?) {
        context.dataStore.edit { preferences ->
            if (pincode == null) preferences.remove(pincodeKey) else preferences[pincodeKey] = pincode
        }
    }

    // For the token refresh, which runs on OkHttp's thread
    fun saveTokensBlocking(token: String, refreshToken: String?) = runBlocking { saveTokens(token, refreshToken) }
    // Blocks the calling thread until the whole clear has been written.
    fun clearBlocking() = runBlocking { clear() }

    /** Signs the session out: everything but the device id is removed. */
    suspend fun clear() {
        // The device id is read and written back inside the same edit, so no reader ever sees it
        // missing.
        context.dataStore.edit { preferences ->
            val deviceId = preferences[deviceIdKey]
            preferences.clear()
            if (deviceId != null) preferences[deviceIdKey] = deviceId
        }
    }

    // Same handling of these three values as in storeUserMe, without the user id or the PIN.
    // Example: (3, null, 18) stores profile 3 and max age 18 and removes the min age.
    suspend fun saveAgeRestriction(profileId: Int?, minAge: Int?, maxAge: Int?) {
        context.dataStore.edit { preferences ->
            if (profileId == null) {
                preferences.remove(profileIdKey)
            } else {
                preferences[profileIdKey] = profileId
            }

            if (minAge == null) {
                preferences.remove(minAgeKey)
            } else {
                preferences[minAgeKey] = minAge
            }

            if (maxAge == null) {
                preferences.remove(maxAgeKey)
            } else {
                preferences[maxAgeKey] = maxAge
            }
        }
    }

    // Raises the min age to the max age, so min 0 and max 18 become 18 and 18; with no max age the
    // min age is left as it is. The last PIN check is cleared as well.
    suspend fun confirmAgeRestriction() {
        context.dataStore.edit { preferences ->
            val maxAge = preferences[maxAgeKey]
            if (maxAge != null) {
                preferences[minAgeKey] = maxAge
            }
            preferences.remove(lastPincodeCheckKey)
        }
        // apply() changes the in-memory values at once and writes them to disk in the background,
        // after the DataStore edit above has finished.
        context.getSharedPreferences("nirvana_pin_prefs", Context.MODE_PRIVATE)
            .edit()
            .remove("pincode_check_at")
            .apply()
        context.getSharedPreferences("nirvana_settings", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("age_confirmation", true)
            .remove("age_restriction_timeout")
            .apply()
    }

    // These strings are the names on disk: a renamed key reads as empty for data that is already
    // stored, and profile id, ages and the last check are stored as Int.
    private companion object {
        val accessTokenKey = stringPreferencesKey("access_token")
        val refreshTokenKey = stringPreferencesKey("refresh_token")
        val userIdKey = stringPreferencesKey("user_id")
        val profileIdKey = intPreferencesKey("profile_id")
        val minAgeKey = intPreferencesKey("min_age")
        val maxAgeKey = intPreferencesKey("max_age")
        val pincodeKey = stringPreferencesKey("pincode")
        val lastPincodeCheckKey = intPreferencesKey("last_pincode_check_at")
        val deviceIdKey = stringPreferencesKey("device_id")
    }
}
