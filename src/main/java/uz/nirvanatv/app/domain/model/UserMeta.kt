/*
 * Optional profile details held in User.meta, each stored as a nullable string.
 */
package uz.nirvanatv.app.domain.model

data class UserMeta(
    val birthday: String? = null,
    val sex: String? = null,
    val pincode: String? = null,
    val isAgeConfirmRaw: String? = null,
)
