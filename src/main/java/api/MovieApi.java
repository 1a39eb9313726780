/*
 * Declares the Retrofit endpoints for the catalog: categories and lookup lists, movie listings and
 * search, files, seasons and playback URLs, people, comments, ratings, trailers and viewing
 * history. Each method is a suspend call through its trailing Continuation and yields one parsed
 * reply. Primitive int parameters are always sent, while null Integer, String or List arguments
 * are left out; several paths are declared twice with different parameters or reply wrappers.
 */
package api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import uz.nirvanatv.app.data.remote.dto.ApiResponse;
import uz.nirvanatv.app.data.remote.dto.ApiResponseMeta;
import uz.nirvanatv.app.data.remote.dto.CategoryDto;
import uz.nirvanatv.app.data.remote.dto.CollectionDto;
import uz.nirvanatv.app.data.remote.dto.CommentDto;
import uz.nirvanatv.app.data.remote.dto.CommentRateResponseDto;
import uz.nirvanatv.app.data.remote.dto.CreatorsResponseDto;
import uz.nirvanatv.app.data.remote.dto.FileContinueDto;
import uz.nirvanatv.app.data.remote.dto.FileDto;
import uz.nirvanatv.app.data.remote.dto.FileUrlDto;
import uz.nirvanatv.app.data.remote.dto.GenericItemDto;
import uz.nirvanatv.app.data.remote.dto.MovieDto;
import uz.nirvanatv.app.data.remote.dto.PaginatedResponse;
import uz.nirvanatv.app.data.remote.dto.PersonDto;
import uz.nirvanatv.app.data.remote.dto.PlayProgressDto;
import uz.nirvanatv.app.data.remote.dto.RatingResponseDto;
import uz.nirvanatv.app.data.remote.dto.SeasonDto;
import uz.nirvanatv.app.data.remote.dto.SectionDto;
import uz.nirvanatv.app.data.remote.dto.SlideDto;
import uz.nirvanatv.app.data.remote.dto.TrailerDto;
import uz.nirvanatv.app.data.remote.dto.TrailerUrlDto;

/**
 * Retrofit service for catalog: categories, movies, search, history.
 */
public interface MovieApi {

    @GET("/api/v1/categories")
    Object getCategories(kotlin.coroutines.Continuation<? super ApiResponse<List<CategoryDto>>> continuation);

    /**
     * Parses into PaginatedResponse<MovieDto>, a wrapper typed by item rather than by list;
     * getFeaturedMovies, getMostCommentedMovies, getMostRatedMovies and getTopViewedMovies share
     * this exact page/per_page shape.
     */
    @GET("/api/v1/cinema/now")
    Object getCinemaNowMovies(
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super PaginatedResponse<MovieDto>> continuation);

    /**
     * max_age is boxed, so null drops it and only page and per_page remain in the query.
     */
    @GET("/api/v1/collections")
    Object getCollections(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("max_age") Integer maxAge,
            kotlin.coroutines.Continuation<? super PaginatedResponse<CollectionDto>> continuation);

    /**
     * movie_id and page are always sent; the other four filters are omitted when null, e.g. (10,
     * 1, null, null, null, null) requests /api/v1/comments?movie_id=10&page=1.
     */
    @GET("/api/v1/comments")
    Object getComments(
            @Query("movie_id") int movieId,
            @Query("page") int page,
            @Query("parent_comment_id") Integer parentCommentId,
            @Query("order_by") String orderBy,
            @Query("order_by_dir") String orderByDir,
            @Query("user_id") Integer userId,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<CommentDto>>> continuation);

    /**
     * Countries, genres and years all parse into the same GenericItemDto list shape.
     */
    @GET("/api/v1/countries")
    Object getCountries(kotlin.coroutines.Continuation<? super ApiResponse<List<GenericItemDto>>> continuation);

    @GET("/api/v1/featured")
    Object getFeaturedMovies(
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super PaginatedResponse<MovieDto>> continuation);

    /**
     * The movie id fills the path; a null profileId omits profile_id, and the reply parses into
     * FileContinueDto.
     */
    @GET("/api/v1/file/continue/{movie_id}")
    Object getFileContinue(
            @Path("movie_id") int movieId,
            @Query("profile_id") Integer profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<FileContinueDto>> continuation);

    /**
     * Same path as getMovieFilesWithQuery; this form fixes page and per_page and parses into
     * ApiResponse, while the other accepts any query map and parses into ApiResponseMeta.
     */
    @GET("/api/v1/files/{movie_id}")
    Object getMovieFiles(
            @Path("movie_id") int movieId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super ApiResponse<List<FileDto>>> continuation);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null map, key or value.
     */
    @GET("/api/v1/files/{movie_id}")
    Object getMovieFilesWithQuery(
            @Path("movie_id") int movieId,
            @QueryMap Map<String, String> params,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<FileDto>>> continuation);

    /**
     * support_trial is always sent; a null type is omitted. The reply wrapper is ApiResponseMeta.
     */
    @GET("/api/v1/file/play/{file_id}")
    Object getFileUrl(
            @Path("file_id") int fileId,
            @Query("support_trial") int supportTrial,
            @Query("type") String type,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<FileUrlDto>> continuation);

    @GET("/api/v1/file/progresses")
    Object getFileProgresses(
            @Query("ids[]") List<Integer> ids,
            @Query("profile_id") Integer profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<Map<String, Integer>>> continuation);

    @GET("/api/v1/file/seasons/{movie_id}")
    Object getSeasons(
            @Path("movie_id") int movieId,
            kotlin.coroutines.Continuation<? super ApiResponse<List<SeasonDto>>> continuation);

    @GET("/api/v1/genres")
    Object getGenres(kotlin.coroutines.Continuation<? super ApiResponse<List<GenericItemDto>>> continuation);

    @GET("/api/v1/years")
    Object getYears(kotlin.coroutines.Continuation<? super ApiResponse<List<GenericItemDto>>> continuation);

    @GET("/api/v1/movie/creators/{movie_id}")
    Object getMovieCreators(
            @Path("movie_id") int movieId,
            kotlin.coroutines.Continuation<? super ApiResponse<CreatorsResponseDto>> continuation);

    @GET("/api/v1/movie/most-commented")
    Object getMostCommentedMovies(
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super PaginatedResponse<MovieDto>> continuation);

    @GET("/api/v1/movie/most-rated")
    Object getMostRatedMovies(
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super PaginatedResponse<MovieDto>> continuation);

    /**
     * Shares its path with rateMovie; the GET reads an Integer payload while the POST sends a
     * mark.
     */
    @GET("/api/v1/movie/rate/{movie_id}")
    Object getMovieRating(
            @Path("movie_id") int movieId,
            kotlin.coroutines.Continuation<? super ApiResponse<Integer>> continuation);

    /**
     * Takes page parameters yet parses into a plain ApiResponse list rather than
     * PaginatedResponse.
     */
    @GET("/api/v1/movie/related/{movie_id}")
    Object getRelatedMovies(
            @Path("movie_id") int movieId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super ApiResponse<List<MovieDto>>> continuation);

    @GET("/api/v1/movie/{movie_id}")
    Object getMovie(
            @Path("movie_id") int movieId,
            kotlin.coroutines.Continuation<? super ApiResponse<MovieDto>> continuation);

    /**
     * Both getMovies and searchMovies hit /api/v1/movies: this one forwards an arbitrary filter
     * map as query parameters, searchMovies fixes search, page and per_page.
     */
    @GET("/api/v1/movies")
    Object getMovies(
            @QueryMap Map<String, String> params,
            kotlin.coroutines.Continuation<? super PaginatedResponse<MovieDto>> continuation);

    /**
     * search is omitted when null, leaving only page and per_page.
     */
    @GET("/api/v1/movies")
    Object searchMovies(
            @Query("search") String search,
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super PaginatedResponse<MovieDto>> continuation);

    @GET("/api/v1/movies/top-view")
    Object getTopViewedMovies(
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super PaginatedResponse<MovieDto>> continuation);

    /**
     * role, minAge and maxAge are omitted when null; page and per_page always go out.
     */
    @GET("/api/v1/person/movies/{person_id}")
    Object getPersonMovies(
            @Path("person_id") int personId,
            @Query("role") String role,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("min_age") Integer minAge,
            @Query("max_age") Integer maxAge,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<MovieDto>>> continuation);

    @GET("/api/v1/person/{person_id}")
    Object getPerson(
            @Path("person_id") int personId,
            kotlin.coroutines.Continuation<? super ApiResponse<PersonDto>> continuation);

    /**
     * to_date is sent as the exact string given, so its format is set by the caller; interval is
     * always sent and profile_id only when non-null.
     */
    @GET("/api/v1/play-status/from-follows")
    Object getPlayStatusFromFollows(
            @Query("interval") int interval,
            @Query("to_date") String toDate,
            @Query("profile_id") Integer profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<List<PlayProgressDto>>> continuation);

    /**
     * All eight support_* flags are primitive ints, so every request carries all eight, each as
     * its decimal text.
     */
    @GET("/api/v1/sections")
    Object getSections(
            @Query("support_radio") int supportRadio,
            @Query("support_music") int supportMusic,
            @Query("support_go") int supportGo,
            @Query("support_uzbek") int supportUzbek,
            @Query("support_moretv") int supportMoretv,
            @Query("support_magic") int supportMagic,
            @Query("support_megogo") int supportMegogo,
            @Query("support_start") int supportStart,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<SectionDto>>> continuation);

    @GET("/api/v1/slides")
    Object getSlides(
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super ApiResponse<List<SlideDto>>> continuation);

    /**
     * The path ends with a slash, which is kept in the request URL as written.
     */
    @GET("/api/v1/trailers/")
    Object getTrailers(
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super ApiResponse<List<TrailerDto>>> continuation);

    /**
     * The trailer id fills the path; a null type leaves the query empty.
     */
    @GET("/api/v1/trailer/url/{trailer_id}")
    Object getTrailerUrl(
            @Path("trailer_id") int trailerId,
            @Query("type") String type,
            kotlin.coroutines.Continuation<? super ApiResponse<TrailerUrlDto>> continuation);

    /**
     * The watchlist id fills the path and every map entry becomes a query parameter.
     */
    @GET("/api/v1/watchlist/movies/{id}")
    Object getWatchlistMovies(
            @Path("id") int watchlistId,
            @QueryMap Map<String, String> params,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<MovieDto>>> continuation);

    /**
     * is_ended and profile_id are optional filters dropped when null.
     */
    @GET("/api/v1/files/view-history")
    Object getViewHistory(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("is_ended") Integer isEnded,
            @Query("profile_id") Integer profileId,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<PlayProgressDto>>> continuation);

    /**
     * value is an int and always posted; the comment id goes in the path.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/comment/rate/{id}")
    Object rateComment(
            @Path("id") int commentId,
            @retrofit2.http.Field("value") int value,
            kotlin.coroutines.Continuation<? super ApiResponse<CommentRateResponseDto>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/movie/comment/{movieId}")
    Object postComment(
            @Path("movieId") int movieId,
            @retrofit2.http.Field("message") String message,
            @retrofit2.http.Field("parent_comment_id") Integer parentCommentId,
            kotlin.coroutines.Continuation<? super ApiResponse<CommentDto>> continuation);

    /**
     * mark is posted as an int form field and the reply parses into RatingResponseDto.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/movie/rate/{movie_id}")
    Object rateMovie(
            @Path("movie_id") int movieId,
            @retrofit2.http.Field("mark") int mark,
            kotlin.coroutines.Continuation<? super ApiResponse<RatingResponseDto>> continuation);

    /**
     * time_position and is_ended are always posted as ints; profile_id only when non-null.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/file/played/{file_id}")
    Object markFilePlayed(
            @Path("file_id") int fileId,
            @retrofit2.http.Field("time_position") int timePosition,
            @retrofit2.http.Field("is_ended") int isEnded,
            @retrofit2.http.Field("profile_id") Integer profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<kotlin.Unit>> continuation);

    /**
     * Posts only the pincode field and expects a Unit payload.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/files/clear-history")
    Object clearFileHistory(
            @retrofit2.http.Field("pincode") String pincode,
            kotlin.coroutines.Continuation<? super ApiResponse<kotlin.Unit>> continuation);
}
