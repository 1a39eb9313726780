/*
 * Describes a saved payment card as parsed from JSON through b_2 key mappings.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * All properties are mutable vars; id falls back to 0 and isDefault and isVerified to false when
 * their keys are absent.
 */
data class Card(
    var id: Int = 0,
    var type: String? = null,
    var number: String? = null,
    var expire: String? = null,
    @b_2("payment_system")
    var paymentSystem: String? = null,
    @b_2("is_default")
    var isDefault: Boolean = false,
    @b_2("is_verified")
    var isVerified: Boolean = false,
    @b_2("disabled_at")
    var disabledAt: String? = null,
) : Serializable
