package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Launches two loaders in parallel.
 * Both jobs are awaited before returning.
 */
internal suspend fun HomeFragment.parallelSectionsLoader(scope: CoroutineScope) {
    val streamJob      = scope.async { enableStreamContinuation() }
    val collectionsJob = scope.async { homeStepTwoLoader() }
    awaitAll(streamJob, collectionsJob)
}
