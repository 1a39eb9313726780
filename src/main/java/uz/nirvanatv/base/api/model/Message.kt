/*
 * Carries one chat message as Gson decodes it from JSON, and is Serializable so it can be passed
 * whole.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is a nullable var defaulting to null, so an absent key leaves that field null.
 */
data class Message(
    var attachments: List<Attachment>? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    var file: String? = null,
    var id: Int? = null,
    var message: String? = null,
    var type: String? = null,
    var user: User? = null,
    @SerializedName("user_id")
    var userId: Int? = null
) : Serializable
