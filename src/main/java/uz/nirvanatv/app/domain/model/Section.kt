/*
 * Section where only type is required; id, name and icon default to null.
 */
package uz.nirvanatv.app.domain.model

data class Section(
    val id: Int? = null,
    val name: String? = null,
    val type: String,
    val icon: String? = null,
)
