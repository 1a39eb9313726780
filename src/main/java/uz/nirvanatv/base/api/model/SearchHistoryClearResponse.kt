/*
 * Gson-mapped reply to clearing search history, holding a success flag and a deleted count.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

data class SearchHistoryClearResponse(
    @b_2("success") val success: Boolean,
    @b_2("deleted") val deleted: Int,
)
