/*
 * Serializable package tag record: a primary flag plus three nullable strings.
 */
package uz.nirvanatv.app.domain.model

import java.io.Serializable

data class BillingPackageTags(
    val isPrimary: Boolean,
    val platform: String?,
    val plus: String?,
    val voucher: String?
) : Serializable
