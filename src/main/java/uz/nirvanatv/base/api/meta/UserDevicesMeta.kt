/*
 * Holds optional device metadata: a numeric device id, read from the JSON key device_id, and a
 * pincode.
 */
package uz.nirvanatv.base.api.meta

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class UserDevicesMeta(
    @b_2("device_id")
    val deviceId: Int? = null,
    val pincode: String? = null,
) : Serializable
