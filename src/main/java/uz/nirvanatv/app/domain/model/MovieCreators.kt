/*
 * Lists a movie's people by role; each list defaults to empty, not null.
 */
package uz.nirvanatv.app.domain.model

data class MovieCreators(
    val actors: List<Person> = emptyList(),
    val directors: List<Person> = emptyList(),
    val scenarists: List<Person> = emptyList(),
    val producers: List<Person> = emptyList(),
)
