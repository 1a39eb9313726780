/*
 * Profile record whose fields all have defaults: id is zero and the rest are null.
 */
package uz.nirvanatv.app.domain.model

data class Profile(
    val id: Int = 0,
    val userId: Int? = null,
    val name: String? = null,
    val minAge: Int? = null,
    val maxAge: Int? = null,
    val isAgeConfirm: Int? = null,
)
