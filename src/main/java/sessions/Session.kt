/*
 * Keeps the API token pair in SpeedTestEngine.pref under fixed keys; the getters read the
 * preferences on every access, so saveToken and clear take effect on the next read.
 */
package sessions

import core.SpeedTestEngine
import uz.nirvanatv.base.api.response.ApiTokenResponse

/** The session and its token store: the API tokens live in the app's preferences. */
class Session {
    val token: String?
        get() = SpeedTestEngine.pref.getString("api_token", null)

    val refreshToken: String?
        get() = SpeedTestEngine.pref.getString("api_refresh_token", null)

    /**
     * An empty stored token counts as signed out, the same as a missing one.
     */
    fun isAuthorized(): Boolean = !token.isNullOrEmpty()

    fun isLoggedIn(): Boolean = isAuthorized()

    fun saveToken(response: ApiTokenResponse) {
        SpeedTestEngine.pref.edit()
            .putString("api_token", response.apiToken)
            .putString("api_refresh_token", response.apiRefreshToken)
            .apply()
    }

    fun clear() {
        SpeedTestEngine.pref.edit().remove("api_token").remove("api_refresh_token").apply()
    }
}
