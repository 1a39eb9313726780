/*
 * Requests one page of personId's movies for the row's role, 30 per page.
 */
package app.movie.detail

internal suspend fun PersonFragment.fetchPagedItems(pageState: RoleRowState, page: Int) =
    sharedStore.getPersonMovies(personId, pageState.role, page, 30)
