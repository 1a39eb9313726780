/*
 * Declares the Retrofit endpoints for subscriptions, vouchers, cards and payments, profiles,
 * notifications, pincode actions, watchlists and device sessions. Each method ends with a Kotlin
 * Continuation, which Retrofit treats as a suspend function: the Object return carries the result
 * or the suspension marker, the reply body is converted into the Continuation's type argument, and
 * a non-2xx reply is thrown as an HttpException. Every path starts with a slash, so Retrofit
 * resolves it against the base URL's host and drops any path the base URL has. The methods keep no
 * shared state.
 */
package api;

import kotlin.Unit;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import uz.nirvanatv.app.data.remote.dto.AddCardDto;
import uz.nirvanatv.app.data.remote.dto.ApiResponse;
import uz.nirvanatv.app.data.remote.dto.ApiResponseMeta;
import uz.nirvanatv.app.data.remote.dto.CardDto;
import uz.nirvanatv.app.data.remote.dto.DeviceDto;
import uz.nirvanatv.app.data.remote.dto.HostedCardBindDto;
import uz.nirvanatv.app.data.remote.dto.NotificationDto;
import uz.nirvanatv.app.data.remote.dto.PayCardResponseDto;
import uz.nirvanatv.app.data.remote.dto.PaymentCancelDto;
import uz.nirvanatv.app.data.remote.dto.PaymentCreateDto;
import uz.nirvanatv.app.data.remote.dto.PaymentStatusDto;
import uz.nirvanatv.app.data.remote.dto.PaymentSystemsResponseDto;
import uz.nirvanatv.app.data.remote.dto.ProfileDto;
import uz.nirvanatv.app.data.remote.dto.ProfileEditRequestDto;
import uz.nirvanatv.app.data.remote.dto.RegionPackageDto;
import uz.nirvanatv.app.data.remote.dto.ResetPincodeDto;
import uz.nirvanatv.app.data.remote.dto.SubscriptionAutoRenewDto;
import uz.nirvanatv.app.data.remote.dto.SubscriptionDto;
import uz.nirvanatv.app.data.remote.dto.VerifyCardResponseDto;
import uz.nirvanatv.app.data.remote.dto.VoucherDto;
import uz.nirvanatv.app.data.remote.dto.WatchlistDto;

/**
 * Account, profiles, subscriptions, notifications.
 */
public interface AccountApi {

    /**
     * withExpired is a boxed Integer, so null leaves with_expired out of the URL, while a value is
     * sent as its decimal text, e.g. 1 gives ?with_expired=1.
     */
    @GET("/api/v1/user/subscriptions")
    Object getSubscriptions(
            @Query("with_expired") Integer withExpired,
            kotlin.coroutines.Continuation<? super ApiResponse<List<SubscriptionDto>>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/voucher/activate")
    Object activateVoucher(
            @retrofit2.http.Field("code") String code,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Posts the code in the same form shape as activateVoucher but to check-discount, and parses
     * the payload as a VoucherDto instead of Unit.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/voucher/check-discount")
    Object checkVoucherDiscount(
            @retrofit2.http.Field("code") String code,
            kotlin.coroutines.Continuation<? super ApiResponse<VoucherDto>> continuation);

    @GET("/api/v1/cards")
    Object getCards(kotlin.coroutines.Continuation<? super ApiResponse<List<CardDto>>> continuation);

    @GET("/api/v1/card/bind-status/{id}")
    Object getCardBindStatus(
            @Path("id") int id,
            kotlin.coroutines.Continuation<? super ApiResponse<HostedCardBindDto>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/card/hosted-bind")
    Object bindCardHosted(
            @retrofit2.http.Field("phone") String phone,
            kotlin.coroutines.Continuation<? super ApiResponse<HostedCardBindDto>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/card/verify/{id}")
    Object verifyCard(
            @Path("id") int cardId,
            @retrofit2.http.Field("code") String code,
            @retrofit2.http.Field("payment_system") String paymentSystem,
            kotlin.coroutines.Continuation<? super ApiResponse<VerifyCardResponseDto>> continuation);

    @POST("/api/v1/card/destroy/{id}")
    Object deleteCard(
            @Path("id") int cardId,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/payment/{id}")
    Object getPaymentStatus(
            @Path("id") int paymentId,
            kotlin.coroutines.Continuation<? super ApiResponse<PaymentStatusDto>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/payment/{id}/cancel")
    Object cancelPayment(
            @Path("id") int paymentId,
            @retrofit2.http.Field("reason") String reason,
            kotlin.coroutines.Continuation<? super ApiResponse<PaymentCancelDto>> continuation);

    /**
     * Here the subscription id is a form field named subscription_id, whereas changeAutoRenew puts
     * it in the path; both parse into SubscriptionAutoRenewDto.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/subscription/cancel")
    Object cancelSubscription(
            @retrofit2.http.Field("subscription_id") int subscriptionId,
            @retrofit2.http.Field("reason") String reason,
            kotlin.coroutines.Continuation<? super ApiResponse<SubscriptionAutoRenewDto>> continuation);

    /**
     * auto_renew, reason and pincode are all nullable and each null one is left out, so (42, 0,
     * null, "p") posts auto_renew=0&pincode=p to change-auto-renew/42.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/subscription/change-auto-renew/{id}")
    Object changeAutoRenew(
            @Path("id") int subscriptionId,
            @retrofit2.http.Field("auto_renew") Integer autoRenew,
            @retrofit2.http.Field("reason") String reason,
            @retrofit2.http.Field("pincode") String pincode,
            kotlin.coroutines.Continuation<? super ApiResponse<SubscriptionAutoRenewDto>> continuation);

    @GET("/api/v1/profiles")
    Object getProfiles(kotlin.coroutines.Continuation<? super ApiResponse<List<ProfileDto>>> continuation);

    @POST("/api/v1/profile/destroy/{id}")
    Object destroyProfile(
            @Path("id") int profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * A null platform is omitted, and unlike the list calls above the reply is parsed into an
     * ApiResponseMeta wrapper.
     */
    @GET("/api/v1/user/packages2")
    Object getRegionPackages(
            @Query("platform") String platform,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<RegionPackageDto>>> continuation);

    /**
     * page and per_page are primitives, so both are always sent; this reads
     * /api/v1/user/notifications, a different path from getNotificationPage, which also takes an
     * html flag.
     */
    @GET("/api/v1/user/notifications")
    Object getNotifications(
            @Query("page") int page,
            @Query("per_page") int perPage,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<NotificationDto>>> continuation);

    @GET("/api/v1/notifications")
    Object getNotificationPage(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("html") int html,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<NotificationDto>>> continuation);

    /**
     * The id is a String placed in the path and URL-encoded there, whereas getUserNotificationById
     * takes an int and reads under /user/.
     */
    @GET("/api/v1/notification/{id}")
    Object getNotificationById(
            @Path("id") String id,
            @Query("html") int html,
            kotlin.coroutines.Continuation<? super ApiResponse<NotificationDto>> continuation);

    @GET("/api/v1/user/notification/{id}")
    Object getUserNotificationById(
            @Path("id") int id,
            kotlin.coroutines.Continuation<? super ApiResponse<NotificationDto>> continuation);

    /**
     * reset_profiles is optional: a null resetProfiles posts only the pincode field.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/user/reset-pincode")
    Object resetPincode(
            @retrofit2.http.Field("pincode") String pincode,
            @retrofit2.http.Field("reset_profiles") Integer resetProfiles,
            kotlin.coroutines.Continuation<? super ApiResponse<ResetPincodeDto>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/user/self-destroy")
    Object deleteAccount(
            @retrofit2.http.Field("pincode") String pincode,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * The user id fills the path and page is always sent; per_page, profile_id and max_age drop
     * out when null, e.g. (7, 2, null, 3, null) requests /api/v1/watchlists/7?page=2&profile_id=3.
     */
    @GET("/api/v1/watchlists/{user_id}")
    Object getWatchlists(
            @Path("user_id") int userId,
            @Query("page") int page,
            @Query("per_page") Integer perPage,
            @Query("profile_id") Integer profileId,
            @Query("max_age") Integer maxAge,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<List<WatchlistDto>>> continuation);

    /**
     * No watchlist id is passed; is_public and is_temp are ints and always posted, while a null
     * title or profileId is left out; the reply is parsed as a WatchlistDto.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/watchlist/edit")
    Object editWatchlist(
            @retrofit2.http.Field("title") String title,
            @retrofit2.http.Field("is_public") int isPublic,
            @retrofit2.http.Field("is_temp") int isTemp,
            @retrofit2.http.Field("profile_id") Integer profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<WatchlistDto>> continuation);

    @POST("/api/v1/watchlist/destroy/{id}")
    Object deleteWatchlist(
            @Path("id") int watchlistId,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Both ids are ints in a fixed order, watchlist then movie, so swapped arguments still compile
     * but address the wrong pair; removeMovieFromWatchlist uses the same order.
     */
    @POST("/api/v1/watchlist/add-movie/{watchlist_id}/{movie_id}")
    Object addMovieToWatchlist(
            @Path("watchlist_id") int watchlistId,
            @Path("movie_id") int movieId,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v1/watchlist/remove-movie/{watchlist_id}/{movie_id}")
    Object removeMovieFromWatchlist(
            @Path("watchlist_id") int watchlistId,
            @Path("movie_id") int movieId,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * amount is always posted; the four package and period fields are sent only when non-null,
     * e.g. amount 500, packageId 5, periodDays 30 and the rest null posts
     * amount=500&package_id=5&period_days=30.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/card/pay/{id}")
    Object payWithCard(
            @Path("id") int cardId,
            @retrofit2.http.Field("amount") int amount,
            @retrofit2.http.Field("package_id") Integer packageId,
            @retrofit2.http.Field("package_region_id") Integer packageRegionId,
            @retrofit2.http.Field("package_region_offer_id") Integer packageRegionOfferId,
            @retrofit2.http.Field("period_days") Integer periodDays,
            kotlin.coroutines.Continuation<? super ApiResponse<PayCardResponseDto>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/payment/confirm-otp")
    Object confirmPaymentOtp(
            @retrofit2.http.Field("payment_id") int paymentId,
            @retrofit2.http.Field("otp") String otp,
            kotlin.coroutines.Continuation<? super ApiResponse<PaymentCreateDto>> continuation);

    @POST("/api/v1/card/resend-code/{id}")
    Object resendCardCode(
            @Path("id") int cardId,
            @Query("payment_system") String paymentSystem,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<AddCardDto>> continuation);

    @GET("/api/v1/user/payment-systems")
    Object getPaymentSystems(
            @Query("support_card") int supportCard,
            kotlin.coroutines.Continuation<? super ApiResponse<PaymentSystemsResponseDto>> continuation);

    /**
     * Card number, expiry and payment system are posted as form strings in the body, never in the
     * URL.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/card/add")
    Object addCard(
            @retrofit2.http.Field("number") String number,
            @retrofit2.http.Field("expire") String expire,
            @retrofit2.http.Field("payment_system") String paymentSystem,
            kotlin.coroutines.Continuation<? super ApiResponseMeta<AddCardDto>> continuation);

    @GET("/api/v1/auth/devices")
    Object getAuthDevices(
            @Query("token") String token,
            kotlin.coroutines.Continuation<? super ApiResponse<List<DeviceDto>>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/auth/remove-devices")
    Object removeAuthDevices(
            @retrofit2.http.Field("token") String token,
            @retrofit2.http.Field("devices[]") List<String> devices,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/user/devices")
    Object getDevices(kotlin.coroutines.Continuation<? super ApiResponseMeta<List<DeviceDto>>> continuation);

    /**
     * Same repeated devices[] encoding as removeAuthDevices, with a pincode in place of the token.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/user/remove-devices")
    Object removeDevices(
            @retrofit2.http.Field("devices[]") List<String> devices,
            @retrofit2.http.Field("pincode") String pincode,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v1/device/set-profile/{id}")
    Object setDeviceProfile(
            @Path("id") int profileId,
            kotlin.coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v1/user/data")
    Object updateUserData(@QueryMap Map<String, String> data, kotlin.coroutines.Continuation<? super ApiResponse<Map<String, String>>> continuation);

    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/profile/create")
    Object createProfile(@retrofit2.http.Field("name") String name, @retrofit2.http.Field("min_age") Integer minAge, @retrofit2.http.Field("max_age") Integer maxAge, kotlin.coroutines.Continuation<? super ApiResponse<ProfileDto>> continuation);

    @POST("/api/v1/profile/edit/{id}")
    Object editProfile(@Path("id") int profileId, @retrofit2.http.Body ProfileEditRequestDto requestDto, kotlin.coroutines.Continuation<? super ApiResponse<ProfileDto>> continuation);

    /**
     * Of the eleven form fields, the seven int ones are always posted; payment_system,
     * payment_method and voucher_code drop out when null, and card_id is sent only when non-null.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/payment/create")
    Object createPayment(
            @retrofit2.http.Field("package_id") int packageId,
            @retrofit2.http.Field("period_days") int periodDays,
            @retrofit2.http.Field("payment_system") String paymentSystem,
            @retrofit2.http.Field("payment_method") String paymentMethod,
            @retrofit2.http.Field("include_qr") int includeQr,
            @retrofit2.http.Field("use_balance") int useBalance,
            @retrofit2.http.Field("use_partial_balance") int usePartialBalance,
            @retrofit2.http.Field("as_voucher") int asVoucher,
            @retrofit2.http.Field("voucher_code") String voucherCode,
            @retrofit2.http.Field("auto_renew") int autoRenew,
            @retrofit2.http.Field("card_id") Integer cardId,
            kotlin.coroutines.Continuation<? super ApiResponse<PaymentCreateDto>> continuation);
}
