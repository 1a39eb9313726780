package network;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.Meta;
import uz.nirvanatv.base.api.meta.SectionsMeta;
import uz.nirvanatv.base.api.model.Channel;
import uz.nirvanatv.base.api.model.Movie;
import uz.nirvanatv.base.api.model.Notification;
import uz.nirvanatv.base.api.model.Section;
import uz.nirvanatv.base.api.model.UserMe;

/**
 * The phone front end's REST interface (RxJava). Paths the TV interfaces name are the same here.
 */
public interface ApiService {
    @GET("/api/v1/sections")
    Single<ApiSuccessMeta<ArrayList<Section>, SectionsMeta>> getSections(
            @Query("support_radio") int supportRadio,
            @Query("support_music") int supportMusic,
            @Query("support_go") int supportGo,
            @Query("support_uzbek") int supportUzbek,
            @Query("support_moretv") int supportMoretv,
            @Query("support_magic") int supportMagic,
            @Query("support_megogo") int supportMegogo,
            @Query("support_start") int supportStart);

    @GET("/api/v1/user/me")
    Single<ApiSuccess<UserMe>> fetchUser(@Query("refresh") boolean refresh);

    /** The catalogue: movies of a section (and sub-section), a page at a time. */
    @GET("/api/v1/movies")
    Single<ApiSuccessMeta<ArrayList<Movie>, Meta>> getMovies(@QueryMap Map<String, String> params);

    /** The TV channels. */
    @GET("/api/v1/channels")
    Single<ApiSuccess<ArrayList<Channel>>> getChannels();

    /** An analytics event with its parameters ("params[user_id]", ...). */
    @FormUrlEncoded
    @POST("/api/v1/event")
    Single<ApiSuccess<Object>> sendEvent(@Field("event") String event, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v1/voucher/activate")
    Single<ApiSuccess<Object>> activateVoucher(@Field("code") String code);

    /** The news (html 1: bodies as HTML). */
    @GET("/api/v1/notifications")
    Single<ApiSuccess<ArrayList<Notification>>> getNotifications(@Query("page") int page, @Query("per_page") int perPage, @Query("html") int html);

    /** The user's own notifications. */
    @GET("/api/v1/user/notifications")
    Single<ApiSuccess<ArrayList<Notification>>> getNotificationsCached(@Query("page") int page, @Query("per_page") int perPage, @Query("html") int html);

    @GET("/api/v1/notification/{id}")
    Single<ApiSuccess<Notification>> getArticle(@Path("id") String id, @Query("html") int html);

    @GET("/api/v1/user/notification/{id}")
    Single<ApiSuccess<Notification>> getPersonalNotification(@Path("id") String id, @Query("html") int html);

    /** Signs in the TV that shows this code (its QR link), for the signed-in user. */
    @FormUrlEncoded
    @POST("/api/v1/auth/authorize-code")
    Single<ApiSuccess<Object>> authorizeCode(@Field("code") String code);
}
