/*
 * Wraps the remote movie and account API calls in Kotlin Result values and turns response DTOs
 * into domain models for the rest of the app. Nearly every method makes one request, checks the
 * response's success flag (and usually that data is non-null), then maps the payload. Otherwise it
 * returns a failure carrying the server message or fixed text. The session store is read at call
 * time for profile id, user id and age bounds, so no state is kept between calls. Paged methods
 * fill missing pagination meta from the requested page and size.
 */
package app.profile2

import api.AccountApi
import api.MovieApi
import app.data.mapper.toDistinctTrailers
import app.data.mapper.toFileUrl
import app.data.mapper.toGenericItem
import app.data.mapper.toMovie
import app.data.mapper.toMovieCollectionItem
import app.data.mapper.toMovieCreators
import app.data.mapper.toMovieFile
import app.data.mapper.toPerson
import app.data.mapper.toPlayProgress
import app.data.mapper.toSlide
import app.data.mapper.toWatchlist
import app.session.SessionStore
import uz.nirvanatv.app.data.remote.dto.FileContinueProgressDto
import uz.nirvanatv.app.domain.model.Category
import uz.nirvanatv.app.domain.model.Comment
import uz.nirvanatv.app.domain.model.CommentReaction
import uz.nirvanatv.app.domain.model.FileContinue
import uz.nirvanatv.app.domain.model.FileUrl
import uz.nirvanatv.app.domain.model.GenericItem
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.domain.model.MovieCollectionItem
import uz.nirvanatv.app.domain.model.MovieCreators
import uz.nirvanatv.app.domain.model.MovieFile
import uz.nirvanatv.app.domain.model.PagedMovies
import uz.nirvanatv.app.domain.model.PagedResult
import uz.nirvanatv.app.domain.model.Pagination
import uz.nirvanatv.app.domain.model.Person
import uz.nirvanatv.app.domain.model.PlayProgress
import uz.nirvanatv.app.domain.model.Season
import uz.nirvanatv.app.domain.model.Section
import uz.nirvanatv.app.domain.model.SectionsMeta
import uz.nirvanatv.app.domain.model.SectionsResult
import uz.nirvanatv.app.domain.model.Slide
import uz.nirvanatv.app.domain.model.Trailer
import uz.nirvanatv.app.domain.model.Watchlist

/**
 * Holds no mutable state of its own, so its methods can be called in any order and concurrently.
 * The only dependency between them is the session data the store returns at the moment of each
 * call. Every method catches Exception around its whole body, so network, parsing and mapping
 * errors all come back as Result.failure rather than being thrown.
 */
class MovieRepository(
    private val movieApi: MovieApi,
    private val userApi: AccountApi,
    private val tokenStorage: SessionStore
) {
    
    // Movies
    suspend fun getMovies(params: HashMap<String, String>): Result<PagedMovies> {
        // Any exception from the request or from toMovie mapping lands in the catch below, so a
        // bad item in the list fails the whole page rather than being skipped.
        return try {
            val response = movieApi.getMovies(params)
            if (response.success) {
                // The requested page is read back from the same map sent to the API: "3" gives 3,
                // while a missing key or a non-numeric value such as "abc" gives 1.
                val page = params["page"]?.let { it.toIntOrNull() } ?: 1
                val movies = response.data.map { it.toMovie() }
                // Check if API returned pagination info, otherwise use params
                val currentPage = response.meta?.currentPage ?: page
                // Without meta both values fall back to the requested page, so page 3 with no meta
                // yields currentPage 3 and lastPage 3, which reads as the last page.
                val lastPage = response.meta?.lastPage ?: page
                
                Result.success(PagedMovies(movies, currentPage, lastPage))
            } else {
                // Unlike most methods here, this failure carries fixed text and ignores any server
                // message.
                Result.failure(Exception("Failed to get movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Passes page and perPage through unchanged and keeps only the mapped list, so no pagination
     * data reaches the caller.
     */
    suspend fun getFeaturedMovies(page: Int, perPage: Int): Result<List<Movie>> {
        return try {
            val response = movieApi.getFeaturedMovies(page, perPage)
            if (response.success) {
                Result.success(response.data.map { it.toMovie() })
            } else {
                Result.failure(Exception("Failed to get featured movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getMostRatedMovies(page: Int, perPage: Int): Result<List<Movie>> {
        return try {
            val response = movieApi.getMostRatedMovies(page, perPage)
            if (response.success) {
                Result.success(response.data.map { it.toMovie() })
            } else {
                Result.failure(Exception("Failed to get most rated movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getMostCommentedMovies(page: Int, perPage: Int): Result<List<Movie>> {
        return try {
            val response = movieApi.getMostCommentedMovies(page, perPage)
            if (response.success) {
                Result.success(response.data.map { it.toMovie() })
            } else {
                Result.failure(Exception("Failed to get most commented movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Pure delegate to getMostCommentedMovies with the same arguments and result.
     */
    suspend fun fetchMostCommentedMovies(page: Int, perPage: Int): Result<List<Movie>> {
        return getMostCommentedMovies(page, perPage)
    }

    /**
     * Results come from the API's top-viewed endpoint; only the failure text uses the now-watching
     * wording.
     */
    suspend fun getNowWatchingMovies(page: Int, perPage: Int): Result<List<Movie>> {
        return try {
            val response = movieApi.getTopViewedMovies(page, perPage)
            if (response.success) {
                Result.success(response.data.map { it.toMovie() })
            } else {
                Result.failure(Exception("Failed to get now watching movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getCinemaNowMovies(page: Int, perPage: Int): Result<List<Movie>> {
        return try {
            val response = movieApi.getCinemaNowMovies(page, perPage)
            if (response.success) {
                Result.success(response.data.map { it.toMovie() })
            } else {
                Result.failure(Exception("Failed to get cinema now movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getMovieCreators(movieId: Int): Result<MovieCreators> {
        return try {
            val response = movieApi.getMovieCreators(movieId)
            // A response flagged successful but with null data is still treated as a failure,
            // using the server message when present.
            if (response.success && response.data != null) {
                Result.success(response.data.toMovieCreators())
            } else {
                Result.failure(Exception(response.message ?: "Failed to get movie creators"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getMovieFiles(movieId: Int): Result<List<MovieFile>> {
        return try {
            // Always requests page 1 with 100 items, so files past the first 100 are not returned
            // by this method; use getFiles for paging.
            val response = movieApi.getMovieFiles(movieId, 1, 100)
            if (response.success && response.data != null) {
                Result.success(response.data.map { it.toMovieFile() })
            } else {
                Result.failure(Exception(response.message ?: "Failed to get movie files"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getFiles(movieId: Int, season: String?, page: Int, perPage: Int): Result<PagedResult<MovieFile>> {
        return try {
            // A linked map keeps page and per_page first in insertion order; the season key is
            // appended only when needed.
            val params = linkedMapOf(
                "page" to page.toString(),
                "per_page" to perPage.toString(),
            )
            // Null, empty and whitespace-only seasons are all left out, so the request then covers
            // every season.
            if (!season.isNullOrBlank()) {
                params["season"] = season
            }
            val response = movieApi.getMovieFilesWithQuery(movieId, params)
            if (response.success && response.data != null) {
                val files = response.data.map { it.toMovieFile() }
                val pagination = response.meta?.pagination
                Result.success(
                    PagedResult(
                        items = files,
                        pagination = Pagination(
                            currentPage = pagination?.currentPage ?: page,
                            hasMorePages = pagination?.hasMorePages ?: (files.size >= perPage),
                            perPage = pagination?.perPage ?: perPage,
                            total = pagination?.total ?: 0,
                            nextPageUrl = pagination?.nextPageUrl,
                        ),
                    ),
                )
            } else {
                Result.failure(Exception(response.message ?: "Failed to get files"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getFileUrl(fileId: Int): Result<FileUrl> {
        return try {
            // The request always passes 1 and "dash" as fixed arguments, and the response meta is
            // handed to the mapper along with the data.
            val response = movieApi.getFileUrl(fileId, 1, "dash")
            if (response.success && response.data != null) {
                Result.success(response.data.toFileUrl(response.meta))
            } else {
                Result.failure(Exception(response.message ?: "Failed to get file URL"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getFileContinue(fileId: Int): Result<FileContinue> {
        return try {
            // Profile id is read from the session on every call, so progress follows whichever
            // profile is active at that moment.
            val profileId = tokenStorage.getProfileId()
            val response = movieApi.getFileContinue(fileId, profileId)
            if (response.success && response.data != null) {
                val json = response.data
                json.let {
                    Result.success(
                        FileContinue(
                            it.file?.toMovieFile(),
                            it.prevFile?.toMovieFile(),
                            it.progress?.position ?: 0,
                            it.progress?.fileId
                        )
                    )
                }
            } else {
                Result.failure(Exception(response.message ?: "Failed to get file continue"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getFileProgresses(fileIds: List<Int>): Result<Map<Int, Int>> {
        return try {
            val profileId = tokenStorage.getProfileId()
            val response = movieApi.getFileProgresses(fileIds, profileId)
            if (response.success && response.data != null) {
                // Server keys are strings; a key that fails to parse maps to 0 and is then
                // dropped, so {"12":30,"abc":5,"-3":1} becomes {12:30}.
                val progresses = response.data.mapKeys { (fileIdKey, _) ->
                    fileIdKey.toIntOrNull() ?: 0
                }.filterKeys { it > 0 }
                Result.success(progresses)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get file progresses"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun getMovie(movieId: Int): Result<Movie> {
        return try {
            val response = movieApi.getMovie(movieId)
            if (response.success && response.data != null) {
                Result.success(response.data.toMovie())
            } else {
                Result.failure(Exception(response.message ?: "Failed to get movie"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getTrailerUrl(movieId: Int): Result<String> {
        return try {
            val response = movieApi.getTrailerUrl(movieId, "dash")
            if (response.success && response.data != null) {
                // Only the url field of the payload is returned; any other fields the response
                // carries are discarded.
                Result.success(response.data.url)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get trailer URL"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getTrailers(movieId: Int, limit: Int): Result<List<Trailer>> {
        return try {
            val response = movieApi.getTrailers(movieId, limit)
            if (response.success && response.data != null) {
                // The mapper's output is returned as is; its size is not checked against the limit
                // that was requested.
                val distinctTrailers = response.data.toDistinctTrailers()
                Result.success(distinctTrailers)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get trailers"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getSlides(): Result<List<Slide>> {
        return try {
            // Fixed to the first page of 10 slides, so there is no paging for slides.
            val response = movieApi.getSlides(1, 10)
            if (response.success && response.data != null) {
                val slides = response.data.map { it.toSlide() }
                Result.success(slides)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get slides"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getSections(): Result<SectionsResult> {
        return try {
            // All eight arguments are fixed values; the call takes nothing from the caller or the
            // session.
            val response = movieApi.getSections(0,0,0,0,1, 0, 1, 1)
            if (response.success && response.data != null) {
                val sections = response.data.map { dto ->
                    Section(id = dto.id, name = dto.name, type = dto.type, icon = dto.icon)
                }
                // Missing meta yields a null SectionsMeta inside an otherwise successful result,
                // so callers must handle both parts separately.
                val mappedMeta = response.meta?.let { meta ->
                    SectionsMeta(
                        androidTvLastVersion = meta.androidTvLastVersion,
                        androidTvLastVersionName = meta.androidTvLastVersionName,
                        androidTvMinVersion = meta.androidTvMinVersion,
                        androidTvApk = meta.androidTvApk,
                    )
                }
                Result.success(SectionsResult(sections, mappedMeta))
            } else {
                Result.failure(Exception(response.message ?: "Failed to get sections"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Only entries with a movie, one per movie
    suspend fun getFriendsWatching(): Result<List<PlayProgress>> {
        return try {
            val profileId = tokenStorage.getProfileId()
            // The first two arguments are fixed, and only the profile id varies by session.
            val response = movieApi.getPlayStatusFromFollows(86400, null, profileId)
            if (response.success && response.data != null) {
                // Filtering runs before distinctBy, so an entry without a movie can never claim a
                // movieId and hide a later valid one. Among duplicates, the first in server order
                // is kept.
                val mapped = response.data
                    .map { it.toPlayProgress() }
                    .filter { it.movie != null }
                    .distinctBy { it.movieId }
                Result.success(mapped)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get friends watching"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getPerson(personId: Int): Result<Person> {
        return try {
            val response = movieApi.getPerson(personId)
            if (response.success && response.data != null) {
                Result.success(response.data.toPerson())
            } else {
                Result.failure(Exception(response.message ?: "Failed to get person"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getPersonMovies(
        personId: Int,
        role: String,
        page: Int,
        perPage: Int,
    ): Result<PagedResult<Movie>> {
        return try {
            // Age bounds come from the session at call time and are sent with the request, so
            // results depend on the active profile's limits.
            val minAge = tokenStorage.getMinAge()
            val maxAge = tokenStorage.getMaxAge()
            val response = movieApi.getPersonMovies(personId, role, page, perPage, minAge, maxAge)
            if (response.success && response.data != null) {
                val movies = response.data.map { it.toMovie() }
                val pagination = response.meta?.pagination
                Result.success(
                    PagedResult(
                        items = movies,
                        pagination = Pagination(
                            currentPage = pagination?.currentPage ?: page,
                            hasMorePages = pagination?.hasMorePages ?: (movies.size >= perPage),
                            perPage = pagination?.perPage ?: perPage,
                            total = pagination?.total ?: 0,
                            nextPageUrl = pagination?.nextPageUrl,
                        ),
                    ),
                )
            } else {
                Result.failure(Exception(response.message ?: "Failed to get person movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getRelatedMovies(movieId: Int): Result<List<Movie>> {
        return try {
            // Fixed to page 1 with 20 items; the caller cannot ask for more related movies.
            val response = movieApi.getRelatedMovies(movieId, 1, 20)
            if (response.success && response.data != null) {
                Result.success(response.data.map { it.toMovie() })
            } else {
                Result.failure(Exception(response.message ?: "Failed to get related movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Posts a comment and maps the comment the server returns
    suspend fun getComment(parentId: Int, message: String): Result<Comment> {
        return try {
            // The third argument is always null here, so this call never sends a value for it.
            val response = movieApi.postComment(parentId, message, null)
            val dto = response.data
            // Only a non-null payload decides success here; the response's success flag is not
            // checked.
            if (dto != null) {
                Result.success(
                    Comment(
                        id = dto.id,
                        message = dto.message ?: "",
                        movieId = dto.movieId ?: parentId,
                        parentCommentId = dto.parentCommentId,
                        rating = (dto.rating ?: 0).toInt(),
                        ratedAs = (dto.ratedAs ?: 0).toInt(),
                        repliesCount = dto.repliesCount ?: 0,
                        createdAt = dto.createdAt,
                        userName = dto.user?.name ?: "Аноним",
                        userAvatar = dto.user?.avatar?.let { it.best() },
                        replyUserName = dto.replyUser?.name,
                        likesCount = (dto.likesCount ?: 0).coerceAtLeast(0),
                        dislikesCount = (dto.dislikesCount ?: 0).coerceAtLeast(0),
                    ),
                )
            } else {
                // Used only when the payload is null; the server message is preferred when
                // present.
                Result.failure(Exception(response.message ?: "Ошибка"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getMovieComments(movieId: Int): Result<List<Comment>> {
        return try {
            // Always page 1 ordered by created_at descending, with the remaining arguments null.
            val response = movieApi.getComments(
                movieId,
                1,
                null,
                "created_at",
                "desc",
                null,
            )
            // A null payload gives an empty successful list rather than a failure, and the success
            // flag is not checked, so an empty list does not mean the request succeeded.
            if (response.data != null) {
                Result.success(
                    response.data.map { comment ->
                        Comment(
                            id = comment.id,
                            message = comment.message ?: "",
                            movieId = comment.movieId ?: movieId,
                            parentCommentId = comment.parentCommentId,
                            rating = (comment.rating ?: 0).toInt(),
                            ratedAs = (comment.ratedAs ?: 0).toInt(),
                            repliesCount = comment.repliesCount ?: 0,
                            createdAt = comment.createdAt,
                            userName = comment.user?.name ?: "Аноним",
                            userAvatar = comment.user?.avatar?.best(),
                            replyUserName = comment.replyUser?.name,
                            likesCount = (comment.likesCount ?: 0).coerceAtLeast(0),
                            dislikesCount = (comment.dislikesCount ?: 0).coerceAtLeast(0),
                        )
                    },
                )
            } else {
                Result.success(emptyList())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun rateComment(commentId: Int, state: Int): Result<CommentReaction> {
        return try {
            val response = movieApi.rateComment(commentId, state)
            val data = response.data
            if (response.success && data != null) {
                Result.success(
                    CommentReaction(
                        rating = data.rating,
                        ratedAs = data.ratedAs,
                        likesCount = data.likesCount.coerceAtLeast(0),
                        dislikesCount = data.dislikesCount.coerceAtLeast(0),
                    ),
                )
            } else {
                Result.failure(Exception(response.message ?: "Failed to rate comment"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun postFilePlayed(movieId: Int, fileId: Int, seconds: Int): Result<Unit> {
        return try {
            val profileId = tokenStorage.getProfileId()
            // The movieId parameter is not sent; the request carries fileId, seconds, a fixed 0
            // and the session profile id.
            val response = movieApi.markFilePlayed(fileId, seconds, 0, profileId)
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "Failed to post file played"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getRating(movieId: Int): Result<Int> {
        return try {
            val response = movieApi.getMovieRating(movieId)
            if (response.success) {
                // A missing rating counts as 0.
                Result.success(response.data ?: 0)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get rating"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun setRating(movieId: Int, rating: Int): Result<Int> {
        return try {
            val response = movieApi.rateMovie(movieId, rating)
            if (response.success) {
                // Success returns the rating the caller asked for, not a value read back from the
                // server.
                Result.success(rating)
            } else {
                Result.failure(Exception(response.message ?: "Failed to set rating"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun searchMovies(page: Int, query: String): Result<List<Movie>> {
        return try {
            // Page size is fixed at 20 for search.
            val response = movieApi.searchMovies(query, page, 20)
            if (response.success) {
                Result.success(response.data.map { it.toMovie() })
            } else {
                // Fixed failure text; no server message is used.
                Result.failure(Exception("Search failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Categories
    suspend fun getCategories(): Result<List<Category>> {
        return try {
            val response = movieApi.getCategories()
            if (response.success && response.data != null) {
                val categories = response.data.map { 
                    // Category is built positionally, so the argument order must match its
                    // constructor.
                    Category(it.id, it.name, it.icon, it.logo, it.count)
                }
                Result.success(categories)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get categories"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun getMoviesByCategory(category: String, page: Int, perPage: Int): Result<PagedMovies> {
        // Builds the query for getMovies, which reads "page" back from this map as its fallback
        // current page.
        val params = hashMapOf(
            "category" to category,
            "page" to page.toString(),
            "per_page" to perPage.toString()
        )
        return getMovies(params)
    }
    
    // Collections
    suspend fun getCollections(page: Int, perPage: Int): Result<List<MovieCollectionItem>> {
        return try {
            // The session's max age is what goes to the API as the third argument.
            val sub = tokenStorage.getMaxAge()
            val response = movieApi.getCollections(page, perPage, sub)
            if (response.success) {
                val mapped = response.data.map { it.toMovieCollectionItem() }
                Result.success(mapped)
            } else {
                Result.failure(Exception("Failed to get collections"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Countries
    suspend fun getCountries(): Result<List<GenericItem>> {
        return try {
            val response = movieApi.getCountries()
            if (response.success && response.data != null) {
                val items = response.data.map { it.toGenericItem() }
                Result.success(items)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get countries"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Years
    suspend fun getYears(): Result<List<GenericItem>> {
        return try {
            val response = movieApi.getYears()
            if (response.success && response.data != null) {
                val items = response.data.map { it.toGenericItem() }
                Result.success(items)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get years"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    // Genres
    suspend fun getGenres(): Result<List<GenericItem>> {
        return try {
            val response = movieApi.getGenres()
            if (response.success && response.data != null) {
                // Falls back to the unfiltered list when the filter leaves nothing
                var items = GenericItemMapper.deduplicateItems(response.data, true)
                
                if (items.isEmpty()) {
                    // Called with the same data and only the flag changed; an empty result from
                    // this second pass is still returned as success.
                    items = GenericItemMapper.deduplicateItems(response.data, false)
                }
                
                Result.success(items)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get genres"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Watchlists
    suspend fun getMyWatchlists(profileId: Int?, maxAge: Int?): Result<List<Watchlist>> = try {
        // A null user id fails at once without any network request.
        val userId = tokenStorage.getUserId()
        when (userId) {
            null -> Result.failure(IllegalStateException("User session is not synchronized"))
            else -> {
                // The id is converted with toInt, and any exception from that conversion lands in
                // the catch. Page 1 with 100 items is fixed, so only the first 100 watchlists are
                // returned.
                val response = userApi.getWatchlists(userId.toInt(), 1, 100, profileId, maxAge)
                if (response.success && response.data != null) {
                    Result.success(response.data.map { it.toWatchlist() })
                } else {
                    Result.failure(Exception(response.message ?: "Failed to get my watchlists"))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Filters by the active session's profile and max age, both read at call time.
     */
    suspend fun getSessionWatchlists(): Result<List<Watchlist>> =
        getMyWatchlists(tokenStorage.getProfileId(), tokenStorage.getMaxAge())

    /**
     * Passes null for both filters, so the API applies no profile or age filter from this side.
     */
    suspend fun getWatchlists(): Result<List<Watchlist>> =
        getMyWatchlists(profileId = null, maxAge = null)

    suspend fun getWatchlistMovies(watchlistId: Int, page: Int, perPage: Int): Result<PagedResult<Movie>> {
        return try {
            // Sort is fixed to published_at descending; only page and page size come from the
            // caller.
            val params = mapOf(
                "page" to page.toString(),
                "per_page" to perPage.toString(),
                "sort" to "published_at,desc",
            )
            val response = movieApi.getWatchlistMovies(watchlistId, params)
            if (response.success && response.data != null) {
                val movies = response.data.map { it.toMovie() }
                val pagination = response.meta?.pagination
                Result.success(
                    PagedResult(
                        items = movies,
                        pagination = Pagination(
                            currentPage = pagination?.currentPage ?: page,
                            hasMorePages = pagination?.hasMorePages ?: (movies.size >= perPage),
                            perPage = pagination?.perPage ?: perPage,
                            total = pagination?.total ?: 0,
                            nextPageUrl = pagination?.nextPageUrl,
                        ),
                    ),
                )
            } else {
                Result.failure(Exception(response.message ?: "Failed to get watchlist movies"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun createWatchlist(kind: Int, name: String): Result<Watchlist> {
        return try {
            val profileId = tokenStorage.getProfileId()
            // The new list belongs to the session's current profile; the third argument is a fixed
            // 0.
            val response = userApi.editWatchlist(name, kind, 0, profileId)
            if (response.success && response.data != null) {
                Result.success(response.data.toWatchlist())
            } else {
                Result.failure(Exception(response.message ?: "Failed to create watchlist"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun addToWatchlist(watchlistId: Int, movieId: Int): Result<Unit> {
        return try {
            // Only the success flag is checked, and any payload is ignored.
            val response = userApi.addMovieToWatchlist(watchlistId, movieId)
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "Failed to add movie to watchlist"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun removeMovieFromWatchlist(watchlistId: Int, movieId: Int): Result<Unit> {
        return try {
            // Like addToWatchlist, success is read from the flag alone.
            val response = userApi.removeMovieFromWatchlist(watchlistId, movieId)
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "Failed to remove movie from watchlist"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteWatchlist(watchlistId: Int): Result<Unit> {
        return try {
            // Only the flag decides success; nothing is returned on success.
            val response = userApi.deleteWatchlist(watchlistId)
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "Failed to delete watchlist"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // View History
    suspend fun getViewHistory(
        page: Int,
        perPage: Int,
        contentType: Int?,
    ): Result<PagedResult<PlayProgress>> {
        return try {
            // The session profile is sent with the request, and contentType may be null.
            val profileId = tokenStorage.getProfileId()
            val response = movieApi.getViewHistory(page, perPage, contentType, profileId)
            if (response.success && response.data != null) {
                val history = response.data.map { it.toPlayProgress() }
                val pagination = response.meta?.pagination
                Result.success(
                    PagedResult(
                        items = history,
                        pagination = Pagination(
                            currentPage = pagination?.currentPage ?: page,
                            hasMorePages = pagination?.hasMorePages ?: (history.size >= perPage),
                            perPage = pagination?.perPage ?: perPage,
                            total = pagination?.total ?: 0,
                            nextPageUrl = pagination?.nextPageUrl,
                        ),
                    ),
                )
            } else {
                Result.failure(Exception(response.message ?: "Failed to get view history"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun clearViewHistory(userId: String): Result<Unit> {
        return try {
            // The argument is the user's PIN (the caller checked it); the API sends it as the pincode field.
            val response = movieApi.clearFileHistory(userId)
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "Failed to clear view history"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Seasons
    suspend fun getSeasons(seriesId: Int): Result<List<Season>> {
        return try {
            val response = movieApi.getSeasons(seriesId)
            if (response.success && response.data != null) {
                // A null title becomes an empty string, so every Season has non-null text.
                val items = response.data.map { Season(it.id, it.title ?: "") }
                Result.success(items)
            } else {
                Result.failure(Exception(response.message ?: "Failed to get seasons"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
