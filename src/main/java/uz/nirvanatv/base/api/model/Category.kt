/*
 * Models a category whose helpers choose the label to show and the value to query with.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

data class Category(
    val id: String = "",
    val slug: String? = null,
    val name: String? = null,
    @b_2("localized_name") val localizedName: String? = null,
    val icon: String? = null,
    val logo: String? = null,
    val count: Int? = null,
) : Serializable {
    /**
     * A null or blank localizedName falls back to name, and a null name yields an empty string.
     */
    fun displayName(): String = localizedName?.takeIf { it.isNotBlank() } ?: name.orEmpty()

    /**
     * A null or blank slug falls back to id, so slug " " with id "42" returns "42".
     */
    fun queryValue(): String = slug?.takeIf { it.isNotBlank() } ?: id
}
