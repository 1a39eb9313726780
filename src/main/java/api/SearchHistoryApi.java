/*
 * Reads, uploads and clears search history through three HTTP verbs on one path,
 * /api/v1/search/history, each a Retrofit suspend call via its trailing Continuation; a null
 * profile_id is left out of the query.
 */
package api;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import java.util.List;

import uz.nirvanatv.app.data.remote.dto.ApiResponse;
import uz.nirvanatv.app.data.remote.dto.ClearSearchHistoryDto;
import uz.nirvanatv.app.data.remote.dto.SearchHistoryEntryDto;
import uz.nirvanatv.app.data.remote.dto.SyncSearchHistoryRequestDto;

public interface SearchHistoryApi {

    @GET("/api/v1/search/history")
    Object getSearchHistory(
            @Query("profile_id") Integer profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<List<SearchHistoryEntryDto>>> continuation);

    /**
     * The request object is serialized as the body by the configured converter, and the reply is
     * parsed as an entry list just like the GET reply.
     */
    @PUT("/api/v1/search/history")
    Object syncSearchHistory(
            @retrofit2.http.Body SyncSearchHistoryRequestDto body,
            kotlin.coroutines.Continuation<? super ApiResponse<List<SearchHistoryEntryDto>>> continuation);

    @retrofit2.http.DELETE("/api/v1/search/history")
    Object clearSearchHistory(
            @Query("profile_id") Integer profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<ClearSearchHistoryDto>> continuation);
}
