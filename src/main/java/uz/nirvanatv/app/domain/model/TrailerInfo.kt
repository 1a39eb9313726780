/*
 * A trailer id with a nullable URL that has no default, so it must be passed.
 */
package uz.nirvanatv.app.domain.model

data class TrailerInfo(
    val id: Int,
    val url: String?
)
