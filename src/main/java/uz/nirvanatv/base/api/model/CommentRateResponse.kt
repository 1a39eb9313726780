/*
 * Wraps one rating value read from the JSON, which is 0 when the key is absent.
 */
package uz.nirvanatv.base.api.model

import java.io.Serializable

data class CommentRateResponse(
    var rating: Int = 0
) : Serializable
