package api;

import kotlin.Unit;

import http.GET;
import http.POST;
import http.Path;
import http.Query;
import http.QueryMap;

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
     * withExpired is an Integer so it can be left out; null sends no with_expired parameter.
     */
    @GET("/api/v1/user/subscriptions")
    Object getSubscriptions(
            @Query("with_expired") Integer withExpired,
            coroutines.Continuation<? super ApiResponse<List<SubscriptionDto>>> continuation);

    /**
     * Form-encoded, so the voucher code is sent in the request body.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/voucher/activate")
    Object activateVoucher(
            @http.Field("code") String code,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @http.FormUrlEncoded
    @POST("/api/v1/voucher/check-discount")
    Object checkVoucherDiscount(
            @http.Field("code") String code,
            coroutines.Continuation<? super ApiResponse<VoucherDto>> continuation);

    @GET("/api/v1/cards")
    Object getCards(coroutines.Continuation<? super ApiResponse<List<CardDto>>> continuation);

    @GET("/api/v1/card/bind-status/{id}")
    Object getCardBindStatus(
            @Path("id") int id,
            coroutines.Continuation<? super ApiResponse<HostedCardBindDto>> continuation);

    @http.FormUrlEncoded
    @POST("/api/v1/card/hosted-bind")
    Object bindCardHosted(
            @http.Field("phone") String phone,
            coroutines.Continuation<? super ApiResponse<HostedCardBindDto>> continuation);

    @http.FormUrlEncoded
    @POST("/api/v1/card/verify/{id}")
    Object verifyCard(
            @Path("id") int cardId,
            @http.Field("code") String code,
            @http.Field("payment_system") String paymentSystem,
            coroutines.Continuation<? super ApiResponse<VerifyCardResponseDto>> continuation);

    @POST("/api/v1/card/destroy/{id}")
    Object deleteCard(
            @Path("id") int cardId,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/payment/{id}")
    Object getPaymentStatus(
            @Path("id") int paymentId,
            coroutines.Continuation<? super ApiResponse<PaymentStatusDto>> continuation);

    @http.FormUrlEncoded
    @POST("/api/v1/payment/{id}/cancel")
    Object cancelPayment(
            @Path("id") int paymentId,
            @http.Field("reason") String reason,
            coroutines.Continuation<? super ApiResponse<PaymentCancelDto>> continuation);

    /**
     * subscription_id is always posted; reason is dropped when null.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/subscription/cancel")
    Object cancelSubscription(
            @http.Field("subscription_id") int subscriptionId,
            @http.Field("reason") String reason,
            coroutines.Continuation<? super ApiResponse<SubscriptionAutoRenewDto>> continuation);

    /**
     * auto_renew, reason and pincode are each left out of the form when null, so one call can send
     * any subset of them.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/subscription/change-auto-renew/{id}")
    Object changeAutoRenew(
            @Path("id") int subscriptionId,
            @http.Field("auto_renew") Integer autoRenew,
            @http.Field("reason") String reason,
            @http.Field("pincode") String pincode,
            coroutines.Continuation<? super ApiResponse<SubscriptionAutoRenewDto>> continuation);

    @GET("/api/v1/profiles")
    Object getProfiles(coroutines.Continuation<? super ApiResponse<List<ProfileDto>>> continuation);

    @POST("/api/v1/profile/destroy/{id}")
    Object destroyProfile(
            @Path("id") int profileId,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * A null platform omits the parameter.
     */
    @GET("/api/v1/user/packages2")
    Object getRegionPackages(
            @Query("platform") String platform,
            coroutines.Continuation<? super ApiResponseMeta<List<RegionPackageDto>>> continuation);

    @GET("/api/v1/user/notifications")
    Object getNotifications(
            @Query("page") int page,
            @Query("per_page") int perPage,
            coroutines.Continuation<? super ApiResponseMeta<List<NotificationDto>>> continuation);

    @GET("/api/v1/notifications")
    Object getNotificationPage(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("html") int html,
            coroutines.Continuation<? super ApiResponseMeta<List<NotificationDto>>> continuation);

    /**
     * id is a String here but an int in getUserNotificationById. Retrofit percent-encodes path
     * values, so a "/" inside id stays within this one segment.
     */
    @GET("/api/v1/notification/{id}")
    Object getNotificationById(
            @Path("id") String id,
            @Query("html") int html,
            coroutines.Continuation<? super ApiResponse<NotificationDto>> continuation);

    @GET("/api/v1/user/notification/{id}")
    Object getUserNotificationById(
            @Path("id") int id,
            coroutines.Continuation<? super ApiResponse<NotificationDto>> continuation);

    @http.FormUrlEncoded
    @POST("/api/v1/user/reset-pincode")
    Object resetPincode(
            @http.Field("pincode") String pincode,
            @http.Field("reset_profiles") Integer resetProfiles,
            coroutines.Continuation<? super ApiResponse<ResetPincodeDto>> continuation);

    @http.FormUrlEncoded
    @POST("/api/v1/user/self-destroy")
    Object deleteAccount(
            @http.Field("pincode") String pincode,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * page is always sent. per_page is an Integer and drops out when null, as do profile_id and
     * max_age.
     */
    @GET("/api/v1/watchlists/{user_id}")
    Object getWatchlists(
            @Path("user_id") int userId,
            @Query("page") int page,
            @Query("per_page") Integer perPage,
            @Query("profile_id") Integer profileId,
            @Query("max_age") Integer maxAge,
            coroutines.Continuation<? super ApiResponseMeta<List<WatchlistDto>>> continuation);

    /**
     * is_public and is_temp are always posted as integers; profile_id is posted only when
     * non-null.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/watchlist/edit")
    Object editWatchlist(
            @http.Field("title") String title,
            @http.Field("is_public") int isPublic,
            @http.Field("is_temp") int isTemp,
            @http.Field("profile_id") Integer profileId,
            coroutines.Continuation<? super ApiResponse<WatchlistDto>> continuation);

    @POST("/api/v1/watchlist/destroy/{id}")
    Object deleteWatchlist(
            @Path("id") int watchlistId,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * Both ids go in the path in watchlist-then-movie order. Swapping the arguments addresses a
     * different resource with no client-side error.
     */
    @POST("/api/v1/watchlist/add-movie/{watchlist_id}/{movie_id}")
    Object addMovieToWatchlist(
            @Path("watchlist_id") int watchlistId,
            @Path("movie_id") int movieId,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v1/watchlist/remove-movie/{watchlist_id}/{movie_id}")
    Object removeMovieFromWatchlist(
            @Path("watchlist_id") int watchlistId,
            @Path("movie_id") int movieId,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * amount is always posted. Each package reference and period_days is omitted when null.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/card/pay/{id}")
    Object payWithCard(
            @Path("id") int cardId,
            @http.Field("amount") int amount,
            @http.Field("package_id") Integer packageId,
            @http.Field("package_region_id") Integer packageRegionId,
            @http.Field("package_region_offer_id") Integer packageRegionOfferId,
            @http.Field("period_days") Integer periodDays,
            coroutines.Continuation<? super ApiResponse<PayCardResponseDto>> continuation);

    @http.FormUrlEncoded
    @POST("/api/v1/payment/confirm-otp")
    Object confirmPaymentOtp(
            @http.Field("payment_id") int paymentId,
            @http.Field("otp") String otp,
            coroutines.Continuation<? super ApiResponse<PaymentCreateDto>> continuation);

    /**
     * This POST has no form fields; payment_system rides in the query string instead and is
     * dropped when null.
     */
    @POST("/api/v1/card/resend-code/{id}")
    Object resendCardCode(
            @Path("id") int cardId,
            @Query("payment_system") String paymentSystem,
            coroutines.Continuation<? super ApiResponseMeta<AddCardDto>> continuation);

    @GET("/api/v1/user/payment-systems")
    Object getPaymentSystems(
            @Query("support_card") int supportCard,
            coroutines.Continuation<? super ApiResponse<PaymentSystemsResponseDto>> continuation);

    @http.FormUrlEncoded
    @POST("/api/v1/card/add")
    Object addCard(
            @http.Field("number") String number,
            @http.Field("expire") String expire,
            @http.Field("payment_system") String paymentSystem,
            coroutines.Continuation<? super ApiResponseMeta<AddCardDto>> continuation);

    @GET("/api/v1/auth/devices")
    Object getAuthDevices(
            @Query("token") String token,
            coroutines.Continuation<? super ApiResponse<List<DeviceDto>>> continuation);

    /**
     * Each device adds its own devices[] field in list order. An empty list sends only the token.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/auth/remove-devices")
    Object removeAuthDevices(
            @http.Field("token") String token,
            @http.Field("devices[]") List<String> devices,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @GET("/api/v1/user/devices")
    Object getDevices(coroutines.Continuation<? super ApiResponseMeta<List<DeviceDto>>> continuation);

    /**
     * Each device adds its own devices[] field; pincode is dropped from the form when null.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/user/remove-devices")
    Object removeDevices(
            @http.Field("devices[]") List<String> devices,
            @http.Field("pincode") String pincode,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    @POST("/api/v1/device/set-profile/{id}")
    Object setDeviceProfile(
            @Path("id") int profileId,
            coroutines.Continuation<? super ApiResponse<Unit>> continuation);

    /**
     * There is no body parameter, so the map goes into the URL query string of this POST. A null
     * key or value throws before sending.
     */
    @POST("/api/v1/user/data")
    Object updateUserData(@QueryMap Map<String, String> data, coroutines.Continuation<? super ApiResponse<Map<String, String>>> continuation);

    /**
     * min_age and max_age are each left out when null, so a profile can be created with one bound,
     * both or neither.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/profile/create")
    Object createProfile(@http.Field("name") String name, @http.Field("min_age") Integer minAge, @http.Field("max_age") Integer maxAge, coroutines.Continuation<? super ApiResponse<ProfileDto>> continuation);

    /**
     * Unlike createProfile, this sends a body serialized by the configured converter rather than
     * form fields.
     */
    @POST("/api/v1/profile/edit/{id}")
    Object editProfile(@Path("id") int profileId, @http.Body ProfileEditRequestDto requestDto, coroutines.Continuation<? super ApiResponse<ProfileDto>> continuation);

    /**
     * The int flags are always posted and need explicit values. card_id and the String fields drop
     * out of the form when null.
     */
    @http.FormUrlEncoded
    @POST("/api/v1/payment/create")
    Object createPayment(
            @http.Field("package_id") int packageId,
            @http.Field("period_days") int periodDays,
            @http.Field("payment_system") String paymentSystem,
            @http.Field("payment_method") String paymentMethod,
            @http.Field("include_qr") int includeQr,
            @http.Field("use_balance") int useBalance,
            @http.Field("use_partial_balance") int usePartialBalance,
            @http.Field("as_voucher") int asVoucher,
            @http.Field("voucher_code") String voucherCode,
            @http.Field("auto_renew") int autoRenew,
            @http.Field("card_id") Integer cardId,
            coroutines.Continuation<? super ApiResponse<PaymentCreateDto>> continuation);
}
