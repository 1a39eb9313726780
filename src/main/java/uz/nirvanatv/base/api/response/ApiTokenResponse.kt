/*
 * Holds the token pair from an API response, mapped by Gson from snake_case keys, along with the
 * token's expiry time and a now timestamp.
 */
package uz.nirvanatv.base.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * isNew is nullable with a null default, so it stays null when the JSON has no is_new key.
 */
data class ApiTokenResponse(
    @SerializedName("api_token")
    val apiToken: String,
    @SerializedName("api_refresh_token")
    val apiRefreshToken: String,
    @SerializedName("api_token_expire_at")
    val apiTokenExpireAt: Date,
    val now: Date,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
) : Serializable
