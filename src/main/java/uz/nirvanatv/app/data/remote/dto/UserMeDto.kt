/*
 * Holds the current user's account data decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys onto Kotlin properties through SerialName. Every property has a default, so a
 * missing key decodes to 0, 0.0, false or null rather than failing.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The avatar stays a raw JsonElement, so any JSON shape decodes and the caller must interpret it.
 * The premiumUntil value is kept as an unparsed string.
 */
@Serializable
data class UserMeDto(
    val id: Int = 0,
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val avatar: JsonElement? = null,
    val balance: Double = 0.0,
    @SerialName("balance_currency") val balanceCurrency: String? = null,
    val device: DeviceDto? = null,
    @SerialName("has_password") val hasPassword: Boolean = false,
    @SerialName("is_allow_delete_comments") val isAllowDeleteComments: Boolean = false,
    @SerialName("is_gold") val isGold: Boolean = false,
    @SerialName("payment_enabled") val isPaymentEnabled: Boolean = false,
    @SerialName("is_show_admob") val isShowAdmob: Boolean = false,
    @SerialName("is_ums_user") val isUmsUser: Boolean = false,
    val meta: UserMeMetaDto? = null,
    val multiplier: Int? = null,
    val uid: String? = null,
    @SerialName("profiles_count") val profilesCount: Int = 0,
    @SerialName("is_premium") val isPremium: Boolean = false,
    @SerialName("premium_until") val premiumUntil: String? = null
)
