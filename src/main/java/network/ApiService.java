package network;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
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
import reactive.ApiObservable;
import reactive.SingleCall;
import reactive.Task;

import uz.nirvanatv.base.api.model.Channel;
import uz.nirvanatv.base.api.model.Device;
import uz.nirvanatv.base.api.model.FileUrl;
import uz.nirvanatv.base.api.model.FilesMeta;
import uz.nirvanatv.base.api.model.IptvChannelUrl;
import uz.nirvanatv.base.api.model.MediaFile;
import uz.nirvanatv.base.api.model.Movie;
import uz.nirvanatv.base.api.model.MovieCollection;
import uz.nirvanatv.base.api.model.Notification;
import uz.nirvanatv.base.api.model.Region;
import uz.nirvanatv.base.api.model.Section;
import uz.nirvanatv.base.api.model.TrailerUrl;
import uz.nirvanatv.base.api.model.UserMe;
import uz.nirvanatv.base.api.model.Voucher;
import uz.nirvanatv.base.api.request.PasswordResetRequest;
import uz.nirvanatv.base.api.response.ApiTokenResponse;
import uz.nirvanatv.base.api.response.PasswordResetResponse;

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

    /** A new login: a code is sent to it, and confirmLoginChange makes it the account's. */
    @FormUrlEncoded
    @POST("/api/v1/user/change-login")
    Single<ApiSuccess<Object>> changeLogin(@Field("login") String login, @Field("password") String password);

    @FormUrlEncoded
    @POST("/api/v1/user/change-login/confirm")
    io.reactivex.Completable confirmLoginChange(@Field("code") String code);

    @FormUrlEncoded
    @POST("/api/v1/user/change-password")
    Single<ApiSuccess<Object>> changePassword(@Field("current_password") String currentPassword, @Field("password") String password);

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

    /** Signs in with an e-mail or a phone and the password (the server answers 412 while the account is not activated). */
    @FormUrlEncoded
    @POST("/api/v1/login")
    Single<ApiSuccess<ApiTokenResponse>> emailLogin(@Field("email") String email, @Field("password") String password);

    /** Sends the activation code of a new account again. */
    @FormUrlEncoded
    @POST("/api/v1/register/resend")
    Single<ApiSuccess<Object>> resendActivation(@Field("email") String email);

    @FormUrlEncoded
    @POST("/api/v1/login/google")
    Single<ApiSuccess<ApiTokenResponse>> googleLogin(@Field("id_token") String idToken, @Field("referral_id") Integer referralId);

    /** Signs in with the code or the access token that Yandex's web login gave. */
    @FormUrlEncoded
    @POST("/api/v1/login/yandex")
    Single<ApiSuccess<ApiTokenResponse>> yandexLogin(@Field("code") String code, @Field("token") String token, @Field("referral_id") Integer referralId);

    @FormUrlEncoded
    @POST("/api/v1/register")
    Single<ApiSuccess<Object>> register(@Field("name") String name, @Field("email") String email, @Field("password") String password,
            @Field("phone") String phone, @Field("referral_id") Integer referralId);

    /** Exchanges the e-mail (or phone) and its activation code for the tokens. */
    @FormUrlEncoded
    @POST("/api/v1/login/confirm-code")
    Single<ApiSuccess<ApiTokenResponse>> getToken(@Field("login") String login, @Field("code") String code);

    @FormUrlEncoded
    @POST("/api/v1/password/email")
    Single<ApiSuccess<PasswordResetResponse>> requestPasswordReset(@Field("email") String email);

    /** The answer is a bare PasswordResetResponse. */
    @POST("/api/v1/password/reset")
    Single<PasswordResetResponse> resetPassword(@Body PasswordResetRequest request);

    /** A QR login session: its code, QR image (base64 PNG) and timeout. */
    @GET("/api/v1/login/qr-code")
    Call<ApiSuccess<JsonObject>> createQrSession(@Query("refresh") int refresh);

    /** Signs in once a signed-in device confirmed the QR session's code. */
    @FormUrlEncoded
    @POST("/api/v1/login/token")
    Single<ApiSuccess<ApiTokenResponse>> qrLogin(@Field("token") String token);

    /** The language this device's messages come in. */
    @FormUrlEncoded
    @POST("/api/v1/device/language")
    Completable setLanguage(@Field("language") String language);

    /** The device's push (FCM) token, with the language its messages come in. */
    @FormUrlEncoded
    @POST("/api/v1/device/fcm-token")
    Completable registerToken(@Field("fcm_token") String token, @Field("language") String language);

    /** The collections, a page at a time, with their movies. */
    @GET("/api/v1/collections")
    Single<ApiSuccessMeta<ArrayList<MovieCollection>, Meta>> getCollections(
            @Query("per_page") int perPage, @Query("page") int page, @Query("max_age") Integer maxAge);

    @GET("/api/v1/collection/{id}")
    Single<ApiSuccess<MovieCollection>> getCollection(@Path("id") int id);

    @GET("/api/v1/collection/{id}/movies")
    Single<ApiSuccessMeta<ArrayList<Movie>, Meta>> getCollectionMovies(
            @Path("id") int id, @Query("min_age") Integer minAge, @Query("max_age") Integer maxAge);

    @GET("/api/v1/movie/{id}")
    Single<ApiSuccess<Movie>> getMovie(@Path("id") int id);

    /** A trailer's stream URL for the platform. */
    @GET("/api/v1/trailer/url/{trailer_id}")
    Single<ApiSuccess<TrailerUrl>> getTrailerUrl(@Path("trailer_id") int trailerId, @Query("type") String type);

    /** A movie's files, a page at a time (page, per_page, sort[], season). */
    @GET("/api/v1/files/{movie_id}")
    Single<ApiSuccessMeta<ArrayList<MediaFile>, FilesMeta>> files(@Path("movie_id") int movieId, @QueryMap Map<String, String> query);

    default ApiObservable<ApiSuccessMeta<ArrayList<MediaFile>, FilesMeta>> getFiles(int movieId, Map<String, String> query) {
        return new ApiObservable<>(files(movieId, query));
    }

    /** A file's stream URL for the platform (support_trial 1: a trial may be played). */
    @GET("/api/v1/file/play/{file_id}")
    Single<ApiSuccessMeta<FileUrl, Meta>> fileUrl(@Path("file_id") int fileId, @Query("support_trial") int supportTrial, @Query("type") String type);

    default ApiObservable<ApiSuccessMeta<FileUrl, Meta>> getFileUrl(int fileId, int supportTrial, String type) {
        return new ApiObservable<>(fileUrl(fileId, supportTrial, type));
    }

    /** Where a file was left (seconds) and whether it was watched; profile_id only when set. */
    @FormUrlEncoded
    @POST("/api/v1/file/played/{file_id}")
    Single<ApiSuccess<Object>> filePlayed(@Path("file_id") int fileId, @Field("time_position") int timePosition,
            @Field("is_ended") int isEnded, @Field("profile_id") Integer profileId);

    default ApiObservable<ApiSuccess<Object>> saveWatchProgress(int fileId, int timePosition, int isEnded, Integer profileId) {
        return new ApiObservable<>(filePlayed(fileId, timePosition, isEnded, profileId));
    }

    /** A TV channel's stream URL (support_trial 1: a trial may be played; type and time: none for live). */
    @GET("/api/v1/channel/play/{channel_id}")
    Single<ApiSuccessMeta<IptvChannelUrl, Meta>> channelUrl(@Path("channel_id") int channelId, @Query("support_trial") int supportTrial,
            @Query("type") String type, @Query("time") Integer time);

    default SingleCall<ApiSuccessMeta<IptvChannelUrl, Meta>> getIptvChannelUrl(int channelId, int supportTrial, String type, Integer time) {
        return new SingleCall<>(channelUrl(channelId, supportTrial, type, time));
    }

    @POST("/api/v1/channel/add-favorite/{channel_id}")
    Single<ApiSuccess<Object>> addFavoriteChannel(@Path("channel_id") int channelId);

    @POST("/api/v1/channel/remove-favorite/{channel_id}")
    Single<ApiSuccess<Object>> removeFavoriteChannel(@Path("channel_id") int channelId);

    /** The user's vouchers (bought, or activated by the user), a page at a time. */
    @GET("/api/v1/user/vouchers")
    Single<ApiSuccessMeta<ArrayList<Voucher>, Meta>> vouchers(@Query("page") int page);

    default Task<ApiSuccessMeta<ArrayList<Voucher>, Meta>> getVouchers(int page) {
        return new Task<>(vouchers(page));
    }

    /** A user's page: the user, and in meta whether each of the two follows the other. */
    @GET("/api/v1/users/{id}")
    Single<ApiSuccessMeta<uz.nirvanatv.base.api.model.User, uz.nirvanatv.base.api.meta.UserMeta>> getUser(@Path("id") int id);

    /** The users whose name holds the query. */
    @GET("/api/v1/search/users")
    Single<ApiSuccess<ArrayList<uz.nirvanatv.base.api.model.User>>> searchUsers(@Query("query") String query);

    /** Who follows the user (each with user) and whom the user follows (each with follow_user). */
    @GET("/api/v1/users/{id}/followers")
    Single<ApiSuccess<ArrayList<uz.nirvanatv.base.api.model.Follow>>> getFollowers(@Path("id") int id);

    @GET("/api/v1/users/{id}/follows")
    Single<ApiSuccess<ArrayList<uz.nirvanatv.base.api.model.Follow>>> getFollows(@Path("id") int id);

    /** A user's watchlists (another user's: the public ones). */
    @GET("/api/v1/watchlists/{user_id}")
    Single<ApiSuccess<ArrayList<uz.nirvanatv.base.api.model.Watchlist>>> getUserWatchlists(@Path("user_id") int userId, @Query("page") int page);

    @POST("/api/v1/user/follow/{id}")
    Completable followUser(@Path("id") int id);

    @POST("/api/v1/user/unfollow/{id}")
    Completable unfollowUser(@Path("id") int id);

    /** The regions a phone may choose in its settings. */
    @GET("/api/v1/regions")
    Call<ApiSuccess<ArrayList<Region>>> getRegions();

    /** Whether this device gets push notifications (1 or 0). */
    @FormUrlEncoded
    @POST("/api/v1/device/notifications")
    Completable setNotifications(@Field("is_notify_enabled") int enabled);

    /** The account's age confirmation ("1" or "0"), stored with the user's data. */
    @POST("/api/v1/user/data")
    Completable setAgeConfirm(@Query("is_age_confirm") String confirmed);

    /** Sets the account PIN (4 digits). */
    @FormUrlEncoded
    @POST("/api/v1/user/reset-pincode")
    Single<ApiSuccess<Object>> setPincode(@Field("pincode") String pincode);

    /** The account's devices. */
    @GET("/api/v1/user/devices")
    Single<ApiSuccess<ArrayList<Device>>> getDevices();

    /** Deletes the account; its PIN goes with the request when it has one. */
    @FormUrlEncoded
    @POST("/api/v1/user/self-destroy")
    Completable deleteAccount(@Field("pincode") String pincode);

    /** The support chat, newest first: messages older than from_id, or newer than to_id, or the newest; per_page at most. */
    @GET("/api/v1/support/messages")
    Single<ApiSuccess<ArrayList<uz.nirvanatv.base.api.model.Message>>> supportMessages(@Query("from_id") Integer fromId,
            @Query("to_id") Integer toId, @Query("per_page") int perPage);

    default reactive.SingleResult<ApiSuccess<ArrayList<uz.nirvanatv.base.api.model.Message>>> getSupportMessages(Integer fromId, Integer toId, int perPage) {
        return new reactive.SingleResult<>(supportMessages(fromId, toId, perPage));
    }

    /** A message to support: its text, a file, or both (multipart). */
    @retrofit2.http.Multipart
    @POST("/api/v1/support/message")
    Single<ApiSuccess<uz.nirvanatv.base.api.model.Message>> supportMessage(@retrofit2.http.Part("message") okhttp3.RequestBody message,
            @retrofit2.http.Part okhttp3.MultipartBody.Part file);

    default reactive.SingleResult<ApiSuccess<uz.nirvanatv.base.api.model.Message>> sendSupportMessage(httpclient.ByteBody message, httpclient.FormPart file) {
        return new reactive.SingleResult<>(supportMessage(message, file == null ? null : file.part));
    }

    /** The speed test's server for the caller's region. */
    @GET("/api/v1/speedtest/server")
    Single<ApiSuccess<measurement.SpeedTestServer>> speedTestServer();
}
