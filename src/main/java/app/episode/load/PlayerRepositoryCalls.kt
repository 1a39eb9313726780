package app.episode.load

import app.profile2.MovieRepository

/** The repository calls under the names FileLoadCoroutine uses. */
internal suspend fun MovieRepository.getSeason(movieId: Int) = getMovieFiles(movieId)

internal suspend fun MovieRepository.getEpisodeList(movieId: Int, fileIds: List<Int>) = getFileProgresses(fileIds)

internal suspend fun MovieRepository.getFileAsync(movieId: Int) = getFileContinue(movieId)
