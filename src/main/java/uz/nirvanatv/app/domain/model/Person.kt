package uz.nirvanatv.app.domain.model

/**
 * Odam (aktyor/director/ssenarist va boshqa).
 */
data class Person(
    val id: Int,
    val name: String,
    val nameOriginal: String? = null,
    val photo: String? = null,
    val role: String? = null,
    val asActorCount: Int = 0,
    val asDirectorCount: Int = 0,
    val asProducerCount: Int = 0,
    val asScenaristCount: Int = 0
)
