/*
 * Holds one person record decoded from JSON by kotlinx.serialization, including an optional nested
 * poster and per-role counts, with snake_case keys mapped to camelCase properties through
 * @SerialName.
 */
package uz.nirvanatv.app.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so it is the one key the JSON must contain; a missing name or count
 * falls back to its default.
 */
@Serializable
public data class PersonDto(
    public val id: Int,
    public val name: String = "",
    @SerialName("localized_name") public val localizedName: String? = null,
    @SerialName("name_original") public val nameOriginal: String? = null,
    public val photo: String? = null,
    public val poster: PersonPosterDto? = null,
    public val role: String? = null,
    @SerialName("as_actor_count") public val asActorCount: Int = 0,
    @SerialName("as_director_count") public val asDirectorCount: Int = 0,
    @SerialName("as_producer_count") public val asProducerCount: Int = 0,
    @SerialName("as_scenarist_count") public val asScenaristCount: Int = 0,
)
