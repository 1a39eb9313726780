/*
 * Loads the person on the IO dispatcher, then titles the activity with the name and rebuilds the
 * rows, one addRole call per role with its count.
 */
package app.movie.detail

import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Person
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PersonFragment.loadPerson() {
    // A failure gives null, and a null or non-Person result leaves the screen unchanged.
    val m = withContext(Dispatchers.IO) { fetchMovie() }.getOrNull()
    if (isAdded && m is Person) {
        requireActivity().title = m.name
        // Both the adapter and rowsByRole are cleared, so reloading does not duplicate rows.
        rowsAdapter.clear()
        rowsByRole.clear()
        addRole(m.asActorCount, "actor", getString(R.string.person_as_actor, m.asActorCount))
        addRole(m.asDirectorCount, "director", getString(R.string.person_as_director, m.asDirectorCount))
        addRole(m.asProducerCount, "producer", getString(R.string.person_as_producer, m.asProducerCount))
        addRole(
            m.asScenaristCount,
            "scenarist",
            getString(R.string.person_as_scenarist, m.asScenaristCount),
        )
    }
}
