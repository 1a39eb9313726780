package app.home

/**
 * Second of the two loaders that [parallelSectionsLoader] runs in parallel.
 */
internal suspend fun HomeFragment.homeStepTwoLoader() {
    loadHomeStepTwo()
}
