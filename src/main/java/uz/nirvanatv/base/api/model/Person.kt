/*
 * Describes a person: names, a poster, and counts of roles as actor and director.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * displayName skips a null or blank localizedName; with localizedName " " and name null it returns
 * "".
 */
data class Person(
    val id: Int = 0,
    val name: String? = null,
    @b_2("localized_name") val localizedName: String? = null,
    val poster: PersonPoster? = null,
    @b_2("as_actor_count") val asActorCount: Int = 0,
    @b_2("as_director_count") val asDirectorCount: Int = 0,
) : Serializable {
    /** `localizedName` bo'sh bo'lsa — fallback uchun `name`. */
    fun displayName(): String = localizedName?.takeIf { it.isNotBlank() } ?: name.orEmpty()
}
