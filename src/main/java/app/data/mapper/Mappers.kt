/*
 * Extension functions turn network DTOs and JSON items into domain models, calling one another for
 * nested parts. For example, toMovie uses toPoster and toPerson, and toMovieFile uses toSubtitle.
 * The last few functions only forward to the Java mappers.
 */
package app.data.mapper

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import uz.nirvanatv.app.data.local.db.entity.NotificationEntity
import uz.nirvanatv.app.data.remote.dto.CollectionDto
import uz.nirvanatv.app.data.remote.dto.ContentOrderDto
import uz.nirvanatv.app.data.remote.dto.CreatorsResponseDto
import uz.nirvanatv.app.data.remote.dto.DeviceDto
import uz.nirvanatv.app.data.remote.dto.FileDto
import uz.nirvanatv.app.data.remote.dto.FileUrlDto
import uz.nirvanatv.app.data.remote.dto.GenericItemDto
import uz.nirvanatv.app.data.remote.dto.MetaDto
import uz.nirvanatv.app.data.remote.dto.MovieDto
import uz.nirvanatv.app.data.remote.dto.NotificationDto
import uz.nirvanatv.app.data.remote.dto.MoviePosterDto
import uz.nirvanatv.app.data.remote.dto.PersonDto
import uz.nirvanatv.app.data.remote.dto.PlayProgressDto
import uz.nirvanatv.app.data.remote.dto.ProfileDto
import uz.nirvanatv.app.data.remote.dto.SlideBannerItemDto
import uz.nirvanatv.app.data.remote.dto.SlideDto
import uz.nirvanatv.app.data.remote.dto.SubtitleDto
import uz.nirvanatv.app.data.remote.dto.TrailerDto
import uz.nirvanatv.app.data.remote.dto.UserMeDto
import uz.nirvanatv.app.data.remote.dto.WatchlistDto
import uz.nirvanatv.app.domain.model.AppNotification
import uz.nirvanatv.app.domain.model.ContentOrder
import uz.nirvanatv.app.domain.model.Device
import uz.nirvanatv.app.domain.model.FileImage
import uz.nirvanatv.app.domain.model.FilePlayWarn
import uz.nirvanatv.app.domain.model.FileUrl
import uz.nirvanatv.app.domain.model.GenericItem
import uz.nirvanatv.app.domain.model.Genre
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.domain.model.MovieCollectionItem
import uz.nirvanatv.app.domain.model.MovieCreators
import uz.nirvanatv.app.domain.model.MovieFile
import uz.nirvanatv.app.domain.model.MoviePoster
import uz.nirvanatv.app.domain.model.NotificationSource
import uz.nirvanatv.app.domain.model.Pagination
import uz.nirvanatv.app.domain.model.Person
import uz.nirvanatv.app.domain.model.PlayProgress
import uz.nirvanatv.app.domain.model.Profile
import uz.nirvanatv.app.domain.model.Slide
import uz.nirvanatv.app.domain.model.Subtitle
import uz.nirvanatv.app.domain.model.Trailer
import uz.nirvanatv.app.domain.model.TrailerInfo
import uz.nirvanatv.app.domain.model.User
import uz.nirvanatv.app.domain.model.UserMeta
import uz.nirvanatv.app.domain.model.Watchlist

// DTO -> domain mappers of the catalogue and the account. Localized names win over the original ones.

private val slideJson = Json { ignoreUnknownKeys = true; coerceInputValues = true }

/**
 * The three sizes are passed in the order url100, url340, url680.
 */
fun MoviePosterDto.toPoster(): MoviePoster = MoviePoster(url100, url340, url680)

fun GenericItemDto.toGenericItem(): GenericItem = GenericItem(id, localizedName ?: name)

/**
 * The photo is the first non-null of photo, then poster url200x300, url200x200 and url100x100; it
 * is null when all are absent.
 */
fun PersonDto.toPerson(): Person = Person(
    id = id,
    name = localizedName ?: name,
    nameOriginal = nameOriginal,
    photo = photo ?: poster?.url200x300 ?: poster?.url200x200 ?: poster?.url100x100,
    role = role,
    asActorCount = asActorCount,
    asDirectorCount = asDirectorCount,
    asProducerCount = asProducerCount,
    asScenaristCount = asScenaristCount,
)

/**
 * posterUrl prefers url340, then url680, then url100. backgroundUrl prefers bgWide over
 * publishedBg, and featuredUrl prefers image over url. Null genre, country and people lists stay
 * null, while null trailers become an empty list. hasBuyPrice is true when either the est or the
 * tvod price is set; for example, a null est price with a tvod price gives true.
 */
fun MovieDto.toMovie(): Movie = Movie(
    id = id,
    title = title,
    titleOrig = titleOrig,
    description = localizedDescription ?: description,
    poster = poster?.toPoster(),
    posterUrl = poster?.url340 ?: poster?.url680 ?: poster?.url100,
    backgroundUrl = bgWide?.url ?: publishedBg?.url,
    featuredUrl = featured?.image ?: featured?.url,
    year = year,
    duration = duration,
    ratingNirvana = ratingNirvana,
    ratingImdb = ratingImdb,
    ratingKp = ratingKp,
    age = age,
    categoryId = categoryId,
    isSerial = isSerial,
    isFree = isFree,
    isNew = isNew,
    isCartoon = isCartoon,
    fileCount = fileCount,
    genres = genres?.map { Genre(it.id, it.localizedName ?: it.name) },
    countries = countries?.map { it.toGenericItem() },
    actors = actors?.map { it.toPerson() },
    directors = directors?.map { it.toPerson() },
    trailers = trailers.orEmpty().map { TrailerInfo(it.id, it.url) },
    quality = quality,
    is3d = is3d,
    hasBuyPrice = buyPrice?.est?.price != null || buyPrice?.tvod?.price != null,
)

/**
 * A subtitle without a url maps to null and is dropped by the mapNotNull callers. A missing id
 * becomes 0 and a missing language becomes "".
 */
fun SubtitleDto.toSubtitle(): Subtitle? = url?.let { Subtitle(id ?: 0, it, language ?: "", isDefault) }

/**
 * The position is timePosition when set, else position converted with toInt, else 0. The image
 * keeps only its url340x192.
 */
fun FileDto.toMovieFile(): MovieFile = MovieFile(
    id = id,
    title = title,
    season = season,
    episode = episode,
    serialSeason = serialSeason,
    serialEpisode = serialEpisode,
    serialEpisodeName = serialEpisodeName,
    serialSeasonName = serialSeasonName,
    duration = duration,
    poster = poster,
    image = image?.let { FileImage(it.url340x192) },
    isPremium = isPremium,
    isFree = isFree,
    isPublished = isPublished,
    publishedAt = publishedAt,
    position = timePosition ?: position?.toInt() ?: 0,
    subtitles = subtitles.orEmpty().mapNotNull { it.toSubtitle() },
)

/** Subtitles, the next and previous file and the operator warning may come in the answer's meta. */
fun FileUrlDto.toFileUrl(meta: MetaDto?): FileUrl = FileUrl(
    url = url,
    expire = expire,
    adTagUrl = adTagUrl,
    drmLicenseUrl = drm?.licenseUrl,
    drmType = drm?.type,
    subtitles = (subtitles ?: meta?.subtitles).orEmpty().mapNotNull { it.toSubtitle() },
    warn = meta?.warn?.let { FilePlayWarn(it.title, it.message, it.linkText, it.linkUrl) },
    next = (next ?: meta?.next)?.toMovieFile(),
    prev = (prev ?: meta?.prev)?.toMovieFile(),
)

/**
 * Each null list becomes an empty one, so callers get four non-null lists.
 */
fun CreatorsResponseDto.toMovieCreators(): MovieCreators = MovieCreators(
    actors = actors.orEmpty().map { it.toPerson() },
    directors = directors.orEmpty().map { it.toPerson() },
    scenarists = scenarists.orEmpty().map { it.toPerson() },
    producers = producers.orEmpty().map { it.toPerson() },
)

/** One trailer per id, in the order given; the url is the trailer's picture. */
fun List<TrailerDto>.toDistinctTrailers(): List<Trailer> =
    distinctBy { it.id }.map { Trailer(it.id, it.image?.url380 ?: it.image?.url, it.movie?.toMovie()) }

/**
 * The poster is the first movie's poster, and moviesCount is the list size. An empty list gives a
 * null poster and a count of 0; a null list gives null for both.
 */
fun CollectionDto.toMovieCollectionItem(): MovieCollectionItem = MovieCollectionItem(
    id = id,
    title = localizedName ?: name,
    poster = movies?.firstOrNull()?.poster?.toPoster(),
    moviesCount = movies?.size,
    movies = movies?.map { it.toMovie() },
)

/**
 * The nested movie and file are mapped only when present.
 */
fun PlayProgressDto.toPlayProgress(): PlayProgress =
    PlayProgress(fileId, movieId, movie?.toMovie(), file?.toMovieFile(), position, isEnded)

/**
 * moviesCount is taken from the DTO, not from the movies list.
 */
fun WatchlistDto.toWatchlist(): Watchlist =
    Watchlist(id, title, poster?.toPoster(), moviesCount, movies?.map { it.toMovie() }, hasMovie)

/** A movie slide carries the movie as its item; any other slide carries a banner. */
fun SlideDto.toSlide(): Slide {
    // The 1920 image wins over the plain url.
    val imageUrl = image?.url1920 ?: image?.url
    // A null item, or one that is not a JSON object, leaves only type, title and image on the
    // slide.
    val itemObject = item as? JsonObject
    if (itemObject == null) return Slide(type = type, title = title, imageUrl = imageUrl)
    // Only the exact type "movie" decodes the item as a MovieDto; every other type is read as a
    // banner.
    if (type == "movie") {
        // A failed decode gives a null movie instead of throwing. The slide then keeps its own
        // title and image, and its description and background are null.
        val movie = runCatching { slideJson.decodeFromJsonElement(MovieDto.serializer(), itemObject).toMovie() }.getOrNull()
        // The slide's own title wins over the movie's.
        return Slide(type, title ?: movie?.title, movie?.description, imageUrl, movie?.backgroundUrl, null, movie)
    }
    // As with movies, a banner that fails to decode becomes null and its fields fall back to null.
    val banner = runCatching { slideJson.decodeFromJsonElement(SlideBannerItemDto.serializer(), itemObject) }.getOrNull()
    // The banner's wide image is used only when the slide has no image of its own.
    return Slide(
        type = type,
        title = title ?: banner?.localizedTitle ?: banner?.title,
        description = banner?.localizedDescription ?: banner?.description,
        imageUrl = imageUrl ?: banner?.imageUrls?.url1920x433,
        backgroundUrl = banner?.backgroundUrls?.url1920x1080,
        actionUrl = banner?.actionUrl,
    )
}

fun ProfileDto.toProfile(): Profile = Profile(id, userId, name, minAge, maxAge, isAgeConfirm)

/**
 * The profile is mapped only when the device has one.
 */
fun DeviceDto.toDevice(): Device = Device(
    id, brand, model, appType, appVersion, osVersion, activeAt, mobileNumber, needMobileConfirm, isNotifyEnabled,
    profile?.toProfile(),
)

/** The avatar comes as a URL or as an object with a url. */
fun UserMeDto.toUser(): User = User(
    id = id,
    name = name,
    email = email,
    phone = phone,
    avatarUrl = (avatar as? JsonPrimitive)?.contentOrNull ?: ((avatar as? JsonObject)?.get("url") as? JsonPrimitive)?.contentOrNull,
    balance = balance,
    balanceCurrency = balanceCurrency,
    isPremium = isPremium,
    premiumUntil = premiumUntil,
    device = device?.toDevice(),
    meta = meta?.let { UserMeta(it.birthday, it.sex, it.pincode, it.isAgeConfirm) },
    hasPassword = hasPassword,
    isAllowDeleteComments = isAllowDeleteComments,
    isGold = isGold,
    isPaymentEnabled = isPaymentEnabled,
    isShowAdmob = isShowAdmob,
    isUmsUser = isUmsUser,
    multiplier = multiplier,
    uid = uid,
    profilesCount = profilesCount,
)

// The Java mappers of this package, as the Kotlin callers call them
fun ContentOrderDto.toContentOrder(): ContentOrder = ContentOrderMapperKt.toContentOrder(this)
/**
 * Returns null when the Java mapper does, so callers must handle a missing notification.
 */
fun dtoToAppNotification(dto: NotificationDto, source: NotificationSource): AppNotification? =
    NotificationMapperKt.dtoToAppNotification(dto, source)
fun entityToAppNotification(entity: NotificationEntity): AppNotification = NotificationMapperKt.entityToAppNotification(entity)
fun appNotificationToEntity(notification: AppNotification): NotificationEntity = NotificationMapperKt.appNotificationToEntity(notification)
/**
 * The requested page, page size and item count are passed through unchanged for the Java mapper to
 * build the pagination.
 */
fun metaToPagination(meta: MetaDto?, requestedPage: Int, requestedPerPage: Int, itemsSize: Int): Pagination =
    NotificationMapperKt.metaToPagination(meta, requestedPage, requestedPerPage, itemsSize)
