/*
 * Holds a nested poster for a person, decoded from JSON, with URLs at three sizes.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty JSON object still decodes.
 */
@Serializable
public data class PersonPosterDto(
    public val id: Int? = null,
    @SerialName("url_100x100") public val url100x100: String? = null,
    @SerialName("url_200x200") public val url200x200: String? = null,
    @SerialName("url_200x300") public val url200x300: String? = null,
)
