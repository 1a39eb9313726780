/*
 * Category record with only the id required; every other field defaults to null and, unlike the
 * billing models, is not Serializable.
 */
package uz.nirvanatv.app.domain.model

data class Category(
    val id: String,
    val name: String? = null,
    val icon: String? = null,
    val logo: String? = null,
    val count: Int? = null,
)
