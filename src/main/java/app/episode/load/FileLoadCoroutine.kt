/*
 * Loads the owner's movie files and chooses which one to start playing. It first stores a usable
 * access token, then fetches the file list and overlays any watched positions onto it. The start
 * index comes from an explicitly requested file id, from a caller-given start position, or from
 * the repository's continue state. After that it updates the navigation buttons and calls
 * prepareFileAndPlay. Every repository call runs on Dispatchers.IO, and each failure ends the
 * owner with an error.
 */
package app.episode.load

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

internal class FileLoadCoroutine(private val owner: PlayerFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
                val accessToken = withContext(Dispatchers.IO) { owner.getAccessToken() }
                // A null or blank token leaves the existing owner.accessToken unchanged.
                if (accessToken != null && accessToken.isNotBlank()) {
                    owner.accessToken = accessToken
                }
                val fetchResult = withContext(Dispatchers.IO) {
                    owner.getMovieRepository().getSeason(owner.movieId)
                }
                // onFailure is inline, so the return inside it exits invoke and nothing further
                // loads.
                fetchResult.onFailure { error ->
                    owner.logPlaybackError("files_load_failed", error)
                    owner.finishWithError(R.string.player_error)
                    return
                }
                val allFiles = fetchResult.getOrThrow()
                owner.movieFiles = allFiles
                // An empty list finishes with a null message rather than player_error.
                if (allFiles.isEmpty()) {
                    owner.finishWithError(null)
                    return
                }
                val fileIds = allFiles.map { it.id }
                val episodeListResult = withContext(Dispatchers.IO) {
                    owner.getMovieRepository().getEpisodeList(owner.movieId, fileIds)
                }
                // The watched map is keyed by file id; a null or failed result keeps the list as
                // fetched.
                episodeListResult?.getOrNull()?.let { watchedMap ->
                    owner.movieFiles = allFiles.map { file ->
                        val watched = watchedMap[file.id]
                        // Example: watched 120 for file 7 copies file 7 with position 120; a
                        // watched value of 0, or no entry, keeps the file unchanged.
                        if (watched != null && watched > 0) file.copy(position = watched) else file
                    }
            }
            val explicitFileId = owner.requestedFileId
            if (explicitFileId != null) {
                val idx = owner.movieFiles.indexOfFirst { it.id == explicitFileId }
                // An id missing from the list falls back to the first file.
                owner.currentFileIndex = if (idx >= 0) idx else 0
            } else if (owner.startPositionSeconds > 0) {
                owner.currentFileIndex = 0
            } else {
                val continueResult = withContext(Dispatchers.IO) {
                    owner.getMovieRepository().getFileAsync(owner.movieId)
                }
                continueResult?.getOrNull()?.let { continueState ->
                    val targetId = continueState.file?.id
                    if (targetId != null) {
                        val idx = owner.movieFiles.indexOfFirst { it.id == targetId }
                        // If the continue file is not in the list, the index keeps its current
                        // value; its progress is applied only when above zero.
                        if (idx >= 0) {
                            owner.currentFileIndex = idx
                            if (continueState.progressPosition > 0) {
                                owner.startPositionSeconds = continueState.progressPosition
                            }
                        }
                    }
                }
                if (owner.currentFileIndex == 0 && owner.startPositionSeconds == 0) {
                    owner.currentFileIndex = 0
                }
            }
            owner.updateNavigationButtons()
            owner.prepareFileAndPlay(owner.currentFileIndex)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            owner.logPlaybackError("player_start_failed", throwable)
            owner.finishWithError(R.string.player_error)
        }
    }
}
