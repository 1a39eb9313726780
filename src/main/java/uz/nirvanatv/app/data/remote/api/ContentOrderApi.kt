package uz.nirvanatv.app.data.remote.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uz.nirvanatv.app.data.remote.dto.ApiResponse
import uz.nirvanatv.app.data.remote.dto.ApiResponseMeta
import uz.nirvanatv.app.data.remote.dto.ContentOrderCreateResponse
import uz.nirvanatv.app.data.remote.dto.ContentOrderDestroyDto
import uz.nirvanatv.app.data.remote.dto.ContentOrderDto

/**
 * Orders of titles not yet in the catalogue. Creating one that is in the catalogue answers 422
 * with the movie in data; one like an open order is merged into it (meta.merged_into).
 */
interface ContentOrderApi {
    @GET("/api/v1/content-orders")
    suspend fun listOrders(
        @Query("sort") sort: String,
        @Query("search") search: String?,
        @Query("only_mine") onlyMine: Int?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): ApiResponseMeta<List<ContentOrderDto>>

    @FormUrlEncoded
    @POST("/api/v1/content-order/create")
    suspend fun createOrder(
        @Field("title") title: String,
        @Field("year") year: Int,
        @Field("kind") kind: String,
        @Field("comment") comment: String?
    ): ContentOrderCreateResponse

    @POST("/api/v1/content-order/destroy/{id}")
    suspend fun deleteOrder(@Path("id") id: Int): ApiResponse<ContentOrderDestroyDto>

    @POST("/api/v1/content-order/vote/{id}")
    suspend fun upvote(@Path("id") id: Int): ApiResponse<ContentOrderDto>

    @POST("/api/v1/content-order/unvote/{id}")
    suspend fun downvote(@Path("id") id: Int): ApiResponse<ContentOrderDto>
}
