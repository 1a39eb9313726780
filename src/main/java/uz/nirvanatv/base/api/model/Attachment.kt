/*
 * Describes an attachment by id, MIME type, name, path, preview and URL, all nullable and mutable.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class Attachment(
    var id: Int? = null,
    @b_2("mime_type")
    var mimeType: String? = null,
    var name: String? = null,
    var path: String? = null,
    var preview: String? = null,
    var url: String? = null,
) : Serializable
