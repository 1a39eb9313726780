package mapper

import app.layout.ItemComparator
import uz.nirvanatv.app.data.remote.dto.AddCardDto
import uz.nirvanatv.app.data.remote.dto.CardDto
import uz.nirvanatv.app.data.remote.dto.HostedCardBindDto
import uz.nirvanatv.app.data.remote.dto.OfferDto
import uz.nirvanatv.app.data.remote.dto.PackageDto
import uz.nirvanatv.app.data.remote.dto.PayCardResponseDto
import uz.nirvanatv.app.data.remote.dto.PaymentCreateDto
import uz.nirvanatv.app.data.remote.dto.PaymentStatusDto
import uz.nirvanatv.app.data.remote.dto.PaymentSystemDto
import uz.nirvanatv.app.data.remote.dto.PaymentSystemsResponseDto
import uz.nirvanatv.app.data.remote.dto.RegionPackageDto
import uz.nirvanatv.app.data.remote.dto.ServiceDto
import uz.nirvanatv.app.data.remote.dto.SubscriptionDto
import uz.nirvanatv.app.data.remote.dto.TagsDto
import uz.nirvanatv.app.data.remote.dto.VoucherDto
import uz.nirvanatv.app.domain.model.AddCardResult
import uz.nirvanatv.app.domain.model.BillingCard
import uz.nirvanatv.app.domain.model.BillingOffer
import uz.nirvanatv.app.domain.model.BillingPackage
import uz.nirvanatv.app.domain.model.BillingPackageTags
import uz.nirvanatv.app.domain.model.BillingPaymentSystem
import uz.nirvanatv.app.domain.model.BillingPaymentSystems
import uz.nirvanatv.app.domain.model.BillingRegionPackage
import uz.nirvanatv.app.domain.model.BillingService
import uz.nirvanatv.app.domain.model.BillingVoucher
import uz.nirvanatv.app.domain.model.CardVerificationCode
import uz.nirvanatv.app.domain.model.HostedCardBind
import uz.nirvanatv.app.domain.model.PaymentCreate
import uz.nirvanatv.app.domain.model.PaymentStatus
import uz.nirvanatv.app.domain.model.SavedCardPayment
import uz.nirvanatv.app.domain.model.SubscriptionGroup
import uz.nirvanatv.app.domain.model.UserSubscription

// DTO -> domain mappers of BillingRepositoryImpl.

fun ServiceDto.toDomain() = BillingService(
    id, name, localizedName, localizedDescription, localizedBrief, description,
    image?.urlSmall, mobileImage?.urlSmall, isExternal, isRenewableRaw == 1,
)

fun SubscriptionDto.toDomain() = UserSubscription(id, autoRenew, expiredAt, service?.toDomain())

fun OfferDto.toDomain() = BillingOffer(id, period, cost, discount, packageRegionId, rule)

/**
 * The flag arrives as text, and only the exact strings "1" and "true" count as primary. "0",
 * "TRUE" or null all give false.
 */
fun TagsDto.toDomain() = BillingPackageTags(isPrimaryRaw == "1" || isPrimaryRaw == "true", platform, plus, voucher)

/**
 * The package's own isPrimary is copied unchanged and is kept apart from the flag parsed into its
 * tags. toApiStatus reads this one.
 */
fun PackageDto.toDomain() = BillingPackage(
    serviceId, service?.toDomain(), name, description, currency, convertedPrice, period, periods, promoPeriods,
    isPrimary, tags?.toDomain(),
)

fun RegionPackageDto.toDomain() = BillingRegionPackage(
    id, packageId, cost, currency, localizedCurrency, discount, offers.map { it.toDomain() }, pkg?.toDomain(),
)

/** Packages grouped by their service, shortest period first; primary groups come first. */
fun List<BillingRegionPackage>.toApiStatus(): List<SubscriptionGroup> =
    groupBy { it.pkg?.serviceId }.values
        .map { packages ->
            val sorted = packages.sortedWith(ItemComparator(13))
            // groupBy keeps the order in which service ids first appear, and all packages with no
            // pkg share one null-keyed group. A group always has a member, so first() has an
            // element. After ItemComparator(13) sorts the group, its first package's service names
            // it, and the group is primary if any member is. For example, A (service 5, primary)
            // and B (service 5) make one group whose flag is true.
            SubscriptionGroup(sorted.first().pkg?.service, sorted, sorted.any { it.pkg?.isPrimary == true })
        }
        .sortedWith(ItemComparator(12))

fun VoucherDto.toDomain() = BillingVoucher(
    id, code, services, servicesObjects.map { it.toDomain() }, discount, period, type, usedAt, expiredAt,
)

/**
 * paymentId wins when present and id is the fallback. So paymentId null and id 42 map to 42.
 */
fun PaymentCreateDto.toDomain() = PaymentCreate(
    paymentId ?: id, status, paymentSystem, purpose, totalAmount, balanceAmount, providerAmount, checkoutUrl,
    qrImage, expiresAt, requiresOtp, externalId, reconciliationRequired, sameRequest, conflictType, retryAfterMs,
)

fun PaymentStatusDto.toDomain() = PaymentStatus(
    id, status, paymentSystem, checkoutUrl, expiresAt, requiresOtp, purpose, totalAmount, balanceAmount,
    providerAmount, reconciliationRequired, retryAfterMs, subscription?.toDomain(),
)

/**
 * Omitted flags default differently: enabled becomes true and hostedBindingEnabled becomes false.
 * Such a system stays selectable but offers no hosted binding.
 */
fun PaymentSystemDto.toDomain() = BillingPaymentSystem(
    name, type, description, endpoint, icon, merchantId, subName, enabled ?: true, hostedBindingEnabled ?: false,
)

/**
 * An omitted card-binding flag counts as false.
 */
fun PaymentSystemsResponseDto.toDomain() =
    BillingPaymentSystems(region, systems.map { it.toDomain() }, cardBindingEnabled ?: false)

fun CardDto.toDomain() = BillingCard(id, type, number, expire, isDefault, isVerified, disabledAt)

/**
 * With no code block the verification code stays null. Otherwise its sent, phone and waitMs fields
 * are copied.
 */
fun AddCardDto.toDomain() = AddCardResult(card?.toDomain(), code?.let { CardVerificationCode(it.sent, it.phone, it.waitMs) })

fun HostedCardBindDto.toDomain() = HostedCardBind(id, status, sessionId, formUrl, cardId, expiresAt, retryAfterMs)

fun PayCardResponseDto.toDomain() = SavedCardPayment(status, paymentId, message, requiresOtp, transactionId, retryAfterMs)
