/*
 * Returns the router's sections result and passes any failure through unchanged.
 */
package app.home

import uz.nirvanatv.app.domain.model.SectionsResult
import uz.nirvanatv.app.presentation.home.HomeActivity

internal suspend fun HomeActivity.movieFetcher(): Result<SectionsResult> {
    return screenRouter.getSections()
}
