/*
 * Builds and fills leanback cards for banners, text chips, movie posters, trailers, movie detail
 * panels, devices, notifications, content orders, subscription periods and subscription groups,
 * choosing the card by the constructor's type number. onCreateViewHolder builds or inflates the
 * view and picks the holder class. onBindViewHolder casts that holder back and fills it from the
 * item, handing content orders and subscription groups to two private helpers. onUnbindViewHolder
 * empties the same views so a recycled card starts blank. Items are matched by runtime type, and
 * most branches either return early or show a blank card when the item is not the expected model;
 * images load through Glide.
 */
package app.ui.presenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import app.device.DeviceItem
import app.notifications.NotificationViewHolder
import app.order.ContentOrderViewHolder
import app.subscription.CardViewHolder
import app.subscription.PeriodViewHolder
import app.ui.movie.MovieCardHolder
import navigation.DetailIntents
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.AppNotification
import uz.nirvanatv.app.domain.model.BannerItem
import uz.nirvanatv.app.domain.model.ContentOrder
import uz.nirvanatv.app.domain.model.ContentOrderKind
import uz.nirvanatv.app.domain.model.ContentOrderStatus
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.domain.model.SubscriptionGroup
import uz.nirvanatv.app.domain.model.Trailer
import uz.nirvanatv.app.domain.model.UserSubscription

/**
 * Presenter that builds, binds and clears a different card for each `type`. Types 0–9, the ones the
 * app constructs, each have their own branch; the shrinker merged leanback's picture and
 * description presenters into further types, which are not built. The holder built in
 * onCreateViewHolder is cast back in bind and unbind, so a presenter must never be given items or
 * holders from another type.
 */
class MultiCardPresenter(val type: Int) : Presenter() {

    companion object {
        @JvmStatic
        fun firstNonBlank(vararg values: String?): String? {
            return values.firstOrNull { !it.isNullOrBlank() }?.trim()
        }

        /**
         * Changes only the top margin and keeps the other margins. The view must already carry
         * MarginLayoutParams, or the cast throws ClassCastException; assigning the params back is
         * what makes the view lay itself out again.
         */
        @JvmStatic
        fun setTopMargin(view: TextView, margin: Int) {
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = margin
            view.layoutParams = lp
        }
    }

    /**
     * The holder class returned here is the one the bind and unbind branches cast to:
     * MovieCardHolder for 4, NotificationViewHolder for 6, ContentOrderViewHolder for 7,
     * PeriodViewHolder for 8, CardViewHolder for 9, and a plain Presenter.ViewHolder for the rest.
     * Any type outside 0–9 throws IllegalArgumentException here, before any bind can run.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        when (type) {
            0 -> {
                val context = parent.context
                val layout = LayoutInflater.from(context)
                    .inflate(R.layout.banner_item, parent, false)

                // The banner is the screen width less 150dp, and 200dp tall; at 1920 px wide and
                // density 2.0 that gives 1920 − 300 = 1620 px by 400 px.
                val screenWidth = context.resources.displayMetrics.widthPixels
                val horizontalMarginDp = 150
                val width = screenWidth - (horizontalMarginDp * context.resources.displayMetrics.density).toInt()
                val heightDp = 200
                val height = (heightDp * context.resources.displayMetrics.density).toInt()

                layout.layoutParams = FrameLayout.LayoutParams(width, height)
                return Presenter.ViewHolder(layout)
            }
            1 -> {
                val context = parent.context
                // The chip is built in code, not inflated: 40dp high, at least 132dp wide, with
                // 20dp of side padding, and it grows with its single line of 14sp text.
                val horizontalPadding = (20 * context.resources.displayMetrics.density).toInt()
                val tv = TextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (40 * context.resources.displayMetrics.density).toInt()
                    )
                    minWidth = (132 * context.resources.displayMetrics.density).toInt()
                    setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    // Both focus flags are set so the D-pad can select the chip, and touch focus
                    // works too.
                    isFocusable = true
                    isFocusableInTouchMode = true
                    gravity = Gravity.CENTER
                    maxLines = 1
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(context.getColor(R.color.search_text_color))
                    background = context.getDrawable(R.drawable.bg_button)
                }
                return Presenter.ViewHolder(tv)
            }
            2 -> {
                val context = parent.context
                // The poster size of 170×240dp set here is the same size bind uses to tell Glide
                // how large to decode the poster.
                val card = ImageCardView(context).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    setMainImageDimensions(
                        (170 * context.resources.displayMetrics.density).toInt(),
                        (240 * context.resources.displayMetrics.density).toInt()
                    )
                    setMainImageScaleType(ImageView.ScaleType.CENTER_CROP)
                }
                return Presenter.ViewHolder(card)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.trailer_card_view, parent, false)
                return Presenter.ViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.movie_details_card, parent, false)
                // Its child views are read through the holder's fields rather than findViewById,
                // so bind for type 4 needs this exact holder class.
                return MovieCardHolder(view)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.device_item, parent, false)
                val context = parent.context
                // The device row gets a fixed width of 420dp, while its height follows its
                // content.
                view.layoutParams = FrameLayout.LayoutParams(
                    (420 * context.resources.displayMetrics.density).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return Presenter.ViewHolder(view)
            }
            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.notification_item, parent, false)
                // Focus is set on the root so the row can take D-pad focus and receive the scale
                // and alpha listener that bind attaches.
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                return NotificationViewHolder(view)
            }
            7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_order_item, parent, false)
                val context = parent.context
                // Orders get a fixed width of 400dp with a content-driven height; the root must be
                // focusable for ContentOrderFocusListener to fire.
                view.layoutParams = FrameLayout.LayoutParams(
                    (400 * context.resources.displayMetrics.density).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                return ContentOrderViewHolder(view)
            }
            8 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.period_card, parent, false)
                // The 350×250dp size is applied only when the inflated root is a FrameLayout; any
                // other root keeps the layout params it got from inflation.
                if (view is FrameLayout) {
                    val context = parent.context
                    val widthDp = 350
                    val heightDp = 250
                    view.layoutParams = FrameLayout.LayoutParams(
                        (widthDp * context.resources.displayMetrics.density).toInt(),
                        (heightDp * context.resources.displayMetrics.density).toInt()
                    )
                }
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                return PeriodViewHolder(view)
            }
            9 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.film_card, parent, false)
                // Uses the same size rule as the period card: 350×250dp, applied only when the
                // root is a FrameLayout.
                if (view is FrameLayout) {
                    val context = parent.context
                    val widthDp = 350
                    val heightDp = 250
                    view.layoutParams = FrameLayout.LayoutParams(
                        (widthDp * context.resources.displayMetrics.density).toInt(),
                        (heightDp * context.resources.displayMetrics.density).toInt()
                    )
                }
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                return CardViewHolder(view)
            }
            else -> throw IllegalArgumentException("No card for type $type")
        }
    }

    /**
     * SetTextI18n is suppressed because several branches build display text by concatenation, for
     * example "(" + orig + ")" and "$age+".
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Each branch expects the item model of its own type and the holder made by
        // onCreateViewHolder for that same type.
        when (type) {
            0 -> {
                val bannerView = viewHolder.view
                val image = bannerView.findViewById<ImageView>(R.id.banner_image)
                val title = bannerView.findViewById<TextView>(R.id.title)
                val logo = bannerView.findViewById<ImageView>(R.id.logo)
                // The logo is hidden on every bind, whatever the item.
                logo.visibility = View.GONE

                if (item is BannerItem) {
                    val movie = item.movie
                    // The banner's own title wins over the movie's title; when both are null or
                    // empty, the title view is removed from layout instead of being left blank.
                    val titleText = item.title ?: movie?.title
                    if (!titleText.isNullOrEmpty()) {
                        title.text = titleText
                        title.visibility = View.VISIBLE
                    } else {
                        title.text = ""
                        title.visibility = View.GONE
                    }

                    // The 1920×433 image URL is preferred, then the generic image; with neither,
                    // any old drawable is cleared so a recycled banner does not keep a previous
                    // picture.
                    val imageUrl = item.imageUrl1920x433 ?: item.image
                    if (!imageUrl.isNullOrEmpty()) {
                        Glide.with(bannerView.context).load(imageUrl).into(image)
                    } else {
                        image.setImageDrawable(null)
                    }
                } else {
                    image.setImageDrawable(null)
                    logo.visibility = View.GONE
                    title.visibility = View.GONE
                }
                return
            }
            1 -> {
                val tv = viewHolder.view as TextView
                // Anything that is not a String shows as empty text.
                tv.text = item as? String ?: ""
                return
            }
            2 -> {
                val cardView = viewHolder.view as ImageCardView
                val ctx = cardView.context
                val defaultDrawable = ctx.getDrawable(R.drawable.pl_poster)
                val defaultWidth = (170 * ctx.resources.displayMetrics.density).toInt()
                val defaultHeight = (240 * ctx.resources.displayMetrics.density).toInt()

                // Any pending or finished Glide request on the reused image view is cleared first,
                // so a slow load for the previously bound movie cannot land on this card. An
                // exception from clearing is ignored so the bind still goes on.
                val imageView = cardView.mainImageView
                imageView?.let {
                    try {
                        Glide.with(cardView).clear(it)
                    } catch (_: Exception) {
                    }
                }

                // A non-Movie item gets a blank card with the placeholder poster and no badge
                // strip.
                if (item !is Movie) {
                    cardView.titleText = ""
                    cardView.contentText = ""
                    cardView.setMainImage(defaultDrawable)
                    val badge = cardView.findViewById<LinearLayout>(R.id.badge_strip)
                    badge?.visibility = View.GONE
                } else {
                    val movie = item
                    cardView.titleText = movie.title.orEmpty()

                    // The subtitle is the first genre's name and the year, each added only when
                    // present; a movie with no genres and a known year shows just the year.
                    val contentList = buildList {
                        movie.genres?.takeIf { it.isNotEmpty() }?.firstOrNull()?.name?.let { add(it) }
                        movie.year?.let { add(it.toString()) }
                    }
                    cardView.contentText = contentList.joinToString(", ")

                    val badge = cardView.findViewById<LinearLayout>(R.id.badge_strip)
                    val view_free = cardView.findViewById<TextView>(R.id.badge_free)
                    val view_new = cardView.findViewById<TextView>(R.id.badge_new)
                    val view_qual = cardView.findViewById<TextView>(R.id.badge_quality)
                    val view_3d = cardView.findViewById<TextView>(R.id.badge_3d)
                    val free_card = cardView.findViewById<TextView>(R.id.free_card)
                    val view_price = cardView.findViewById<TextView>(R.id.price_card)

                    // Badges are set only when the layout has a badge strip; every child lookup is
                    // null-checked because the card's layout may lack any of them.
                    if (badge != null) {
                        view_qual?.let {
                            // Quality is matched case-insensitively, so "4K" and "4k" both show
                            // the 4k label; any other value, or null, hides the quality badge.
                            when (movie.quality?.lowercase()) {
                                "4k" -> {
                                    it.setText(R.string.quality4k)
                                    it.setBackgroundColor(ctx.getColor(R.color.purple_light))
                                    it.visibility = View.VISIBLE
                                }
                                "2k" -> {
                                    it.setText(R.string.quality2k)
                                    it.setBackgroundColor(ctx.getColor(R.color.purple_extra_dark))
                                    it.visibility = View.VISIBLE
                                }
                                "fullhd", "full_hd" -> {
                                    it.setText(R.string.quality_full_hd)
                                    it.setBackgroundColor(ctx.getColor(R.color.purple_dark))
                                    it.visibility = View.VISIBLE
                                }
                                "hd" -> {
                                    it.setText(R.string.quality_hd)
                                    it.setBackgroundColor(ctx.getColor(R.color.blue_dark))
                                    it.visibility = View.VISIBLE
                                }
                                else -> it.visibility = View.GONE
                            }
                        }
                        view_3d?.visibility = if (movie.is3d) View.VISIBLE else View.GONE

                        // Exactly one of the free, price and free_card views is shown: free wins
                        // over a buy price, and the free_card view is shown only when neither
                        // applies.
                        if (movie.isFree) {
                            view_free?.visibility = View.VISIBLE
                            view_price?.visibility = View.GONE
                            free_card?.visibility = View.GONE
                        } else if (movie.hasBuyPrice) {
                            view_free?.visibility = View.GONE
                            view_price?.visibility = View.VISIBLE
                            free_card?.visibility = View.GONE
                        } else {
                            view_free?.visibility = View.GONE
                            view_price?.visibility = View.GONE
                            free_card?.visibility = View.VISIBLE
                        }

                        view_new?.visibility = if (movie.isNew) View.VISIBLE else View.GONE
                        // The strip is shown only when at least one child badge ended up visible,
                        // so a card with no badges does not reserve space for an empty strip.
                        val hasVisibleBadge = (view_free != null && view_free.visibility == View.VISIBLE) ||
                                (view_price != null && view_price.visibility == View.VISIBLE) ||
                                (free_card != null && free_card.visibility == View.VISIBLE) ||
                                (view_new != null && view_new.visibility == View.VISIBLE) ||
                                (view_qual != null && view_qual.visibility == View.VISIBLE) ||
                                (view_3d != null && view_3d.visibility == View.VISIBLE)
                        badge.visibility = if (hasVisibleBadge) View.VISIBLE else View.GONE
                    }

                    // The placeholder is set before loading, so a card with no poster URL, or no
                    // main image view, still shows the default poster.
                    cardView.setMainImage(defaultDrawable)
                    // URLs are tried from the largest poster to the smallest, then the movie's
                    // plain poster URL.
                    val posterUrl = movie.poster?.url340x450 ?: (movie.poster?.url170x240 ?: movie.posterUrl)

                    if (!posterUrl.isNullOrBlank() && imageView != null) {
                        // The image is decoded at the card's 170×240dp size and center-cropped,
                        // with the placeholder shown while loading and on error.
                        Glide.with(cardView)
                            .load(posterUrl)
                            .override(defaultWidth, defaultHeight)
                            .centerCrop()
                            .placeholder(defaultDrawable)
                            .error(defaultDrawable)
                            .into(imageView)
                    }
                }
                return
            }
            3 -> {
                val view = viewHolder.view
                val imageView = view.findViewById<ImageView>(R.id.poster)
                val titleView = view.findViewById<TextView>(R.id.title)
                val focusRing = view.findViewById<ImageView>(R.id.focus_ring)
                // Any item that is not a Trailer is treated as null, which blanks the card and
                // removes the focus ring.
                val trailer = if (item is Trailer) item else null

                if (trailer == null) {
                    imageView.setImageDrawable(null)
                    titleView.text = ""
                    focusRing.background = null
                } else {
                    val movie = trailer.movie
                    val titleOrig = movie?.titleOrig
                    // On a Russian-language device the localized title is used; elsewhere the
                    // original title is preferred, falling back to the localized one when the
                    // original is null or blank.
                    val movieTitle = if (Locale.getDefault().language == "ru") {
                        movie?.title ?: ""
                    } else {
                        titleOrig?.takeIf { it.isNotBlank() } ?: movie?.title ?: ""
                    }
                    titleView.text = movieTitle

                    // The 600×800 movie poster is used as the cover when present, otherwise the
                    // trailer's own URL.
                    val coverUrl = movie?.poster?.url600x800 ?: trailer.url
                    // Corners are rounded by 25dp converted to pixels, so at density 2.0 the
                    // radius is 50 px.
                    val cornerRadiusPx = 25 * view.context.resources.displayMetrics.density

                    Glide.with(imageView).load(coverUrl)
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .placeholder(R.drawable.trailer_placeholder)
                        .error(R.drawable.trailer_placeholder)
                        .transform(RoundedCorners(cornerRadiusPx.toInt()))
                        .into(imageView)

                    // The listener is replaced on every bind, so only one is ever attached; it
                    // draws the focus border on the ring while the card has focus and removes it
                    // when focus leaves.
                    view.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            focusRing.background = (v as View).context.getDrawable(R.drawable.focus_border)
                        } else {
                            focusRing.background = null
                        }
                    }
                }
                return
            }
            4 -> {
                // A non-Movie item returns at once and leaves whatever the holder showed before.
                val card = item as? Movie ?: return
                val holder = viewHolder as MovieCardHolder
                val context = holder.view.context

                holder.titleView.setText(card.title.orEmpty())

                val orig = card.titleOrig
                val origView = holder.titleOrigView
                if (orig.isNullOrBlank()) {
                    origView.visibility = View.GONE
                } else {
                    // 0 and 8 passed to setVisibility are the values of View.VISIBLE and
                    // View.GONE.
                    origView.setVisibility(0)
                    origView.text = "(" + orig + ")"
                }
                // The extra line is hidden on every bind; unbind only empties its text.
                holder.extraView.visibility = View.GONE
                val duration = card.duration ?: 0
                val durationView = holder.durationView
                // A null or non-positive duration hides the duration view. Otherwise the format
                // argument is the duration divided by 60 with integer truncation, so 5430 becomes
                // 90.
                if (duration <= 0) {
                    durationView.visibility = View.GONE
                } else {
                    durationView.setVisibility(0)
                    durationView.text = context.getString(R.string.movie_details_duration, duration / 60)
                }

                val age = card.age ?: 0
                val ageView = holder.ageView
                // A null age is read as 0 and hides the age view; any other value shows with a
                // plus sign, so 16 shows as "16+".
                if (age == 0) {
                    ageView.visibility = View.GONE
                } else {
                    ageView.setVisibility(0)
                    ageView.text = "$age+"
                }

                // Genres, countries and year are joined with ", " and blank names are dropped;
                // genres Drama and Comedy with country France give "Drama, Comedy, France", and
                // the year, when set, is appended last.
                val genres = card.genres.orEmpty().mapNotNull { it.name }.filter { it.isNotBlank() }
                val countries = card.countries.orEmpty().map { it.name }.filter { it.isNotBlank() }
                val year = card.year
                val sb = StringBuilder()
                if (genres.isNotEmpty()) {
                    sb.append(genres.joinToString(", "))
                }
                if (countries.isNotEmpty()) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append(countries.joinToString(", "))
                }
                if (year != null) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append(year)
                }
                holder.infoView.setText(sb.toString())

                val imdb = card.ratingImdb ?: 0.0
                val kp = card.ratingKp ?: 0.0
                val ratingsRow = holder.ratingsLayout
                // The whole ratings row is hidden only when both ratings are null or not above
                // zero; otherwise each rating is shown or hidden on its own.
                if (imdb <= 0.0 && kp <= 0.0) {
                    ratingsRow.visibility = View.GONE
                } else {
                    ratingsRow.visibility = View.VISIBLE
                    val imdbIcon = holder.imdbIcon
                    val imdbText = holder.imdbView
                    if (imdb > 0.0) {
                        // Ratings are shown with one decimal in the device locale, so 7.26 shows
                        // as 7.3, and some locales use a comma as the separator.
                        imdbText.setText(String.format(Locale.getDefault(), "%.1f", card.ratingImdb))
                        imdbIcon.visibility = View.VISIBLE
                        imdbText.setVisibility(0)
                    } else {
                        imdbIcon.visibility = View.GONE
                        imdbText.setVisibility(8)
                    }

                    val kpIcon = holder.kpIcon
                    val kpText = holder.kpView
                    if (kp > 0.0) {
                        kpText.setText(String.format(Locale.getDefault(), "%.1f", card.ratingKp))
                        kpIcon.visibility = View.VISIBLE
                        kpText.setVisibility(0)
                    } else {
                        kpIcon.visibility = View.GONE
                        kpText.setVisibility(8)
                    }
                }

                holder.descriptionView.setText(card.description.orEmpty())
                val watchText = context.getString(R.string.movie_details_watch)
                val watchButton = holder.watchButton
                watchButton.setText(watchText)

                // A null id shows an error toast instead of opening details.
                val clickHandler = object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val targetId = card.id
                        if (targetId == null) {
                            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
                        } else {
                            val detailsContext = v.context
                            // The details screen is started from the clicked view's context.
                            detailsContext.startActivity(DetailIntents.newIntent(detailsContext, targetId, null))
                        }
                    }
                }
                watchButton.setOnClickListener(clickHandler)
                return
            }
            5 -> {
                val root = viewHolder.view
                val checkbox = root.findViewById<CheckBox>(R.id.checkbox)
                val title = root.findViewById<TextView>(R.id.title)
                val time = root.findViewById<TextView>(R.id.time)
                val pill = root.findViewById<TextView>(R.id.active_indicator)
                // Shown fields are reset to visible and the radio drawable is restored before the
                // active-device check, so a holder reused from a String or an active row is fully
                // set up again.
                if (item is DeviceItem) {
                    checkbox.visibility = View.VISIBLE
                    title.visibility = View.VISIBLE
                    time.visibility = View.VISIBLE
                    checkbox.buttonDrawable = root.context.getDrawable(R.drawable.radiobutton_def_material)
                    checkbox.isClickable = true

                    // The currently active device cannot be picked: its checkbox loses its
                    // drawable and click handling, and the active pill is shown.
                    if (item.active) {
                        checkbox.isClickable = false
                        checkbox.buttonDrawable = null
                    }
                    pill.visibility = if (item.active) View.VISIBLE else View.GONE
                    checkbox.isChecked = item.selected

                    val device = item.device
                    // Fraction digits after the first three are dropped before parsing, so a
                    // seconds fraction of .123456 becomes .123.
                    val raw = device.activeAt?.replace(Regex("(\\.\\d{3})\\d+"), "\$1")
                    val date = if (!raw.isNullOrEmpty()) {
                        try {
                            val locale = Locale.US
                            // Formats are tried in order and the first that parses without an
                            // exception wins. The two patterns with a literal Z are read as UTC,
                            // the space-separated one in the device zone, and the last one reads a
                            // numeric offset.
                            val formats = arrayOf(
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", locale).apply { timeZone = TimeZone.getTimeZone("UTC") },
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale).apply { timeZone = TimeZone.getTimeZone("UTC") },
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale),
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale),
                            )
                            var parsed: Date? = null
                            for (format in formats) {
                                try {
                                    parsed = format.parse(raw)
                                    break
                                } catch (_: Exception) {
                                }
                            }
                            parsed
                        } catch (_: Exception) {
                            null
                        }
                    } else {
                        null
                    } ?: Date()

                    // The name is brand and model, trimmed and joined with a space, leaving out
                    // any that are empty; when both are missing it falls back to the mobile
                    // number, then "ID" plus the device id, then the unknown_device string.
                    val name = listOf(device.brand, device.model)
                        .mapNotNull { it?.trim()?.takeIf { v -> v.isNotEmpty() } }
                        .joinToString(" ")
                        .ifEmpty {
                            if (!device.mobileNumber.isNullOrBlank()) {
                                device.mobileNumber ?: ""
                            } else if (!device.id.isNullOrBlank()) {
                                "ID ${device.id}"
                            } else {
                                root.context.getString(R.string.unknown_device)
                            }
                        }
                    // A non-blank profile name is appended in parentheses, so brand X with profile
                    // Kids shows as "X (Kids)".
                    val profile = device.profile?.name?.trim()?.takeIf { it.isNotEmpty() }?.let { " ($it)" }.orEmpty()
                    title.text = "$name$profile"

                    val dateText = SimpleDateFormat("dd MMMM yyyy в HH:mm", Locale.getDefault()).format(date)
                    val dateLine = root.context.getString(R.string.device_active_at, dateText)

                    // Known app types are matched case-insensitively after trimming; any other
                    // non-blank value is shown as it stands, and a null or blank type is left out.
                    val appLabel = when (device.appType?.trim()?.lowercase()) {
                        "mobile", "android" -> "Android"
                        "tv", "androidtv" -> "Android TV"
                        "ios" -> "iOS"
                        "web" -> "Веб"
                        else -> device.appType?.trim()?.takeIf { it.isNotEmpty() }
                    }
                    val version = device.appVersion?.trim()?.takeIf { it.isNotEmpty() }
                    // The info line is the app label and version joined with a space, or null when
                    // both are absent; the final text joins it and the date line with " · ", so
                    // appType "tv" with a version reads "Android TV <version> · <date line>".
                    val infoLine = listOfNotNull(appLabel, version).takeIf { it.isNotEmpty() }?.joinToString(" ")
                    time.text = listOfNotNull(infoLine, dateLine).joinToString(" · ")
                } else if (item is String) {
                    time.visibility = View.GONE
                    title.visibility = View.GONE
                    pill.visibility = View.GONE

                    // The cast assumes the checkbox sits inside a LinearLayout in device_item; a
                    // different parent would throw here.
                    val layoutParams = checkbox.layoutParams as LinearLayout.LayoutParams
                    val context = root.context
                    layoutParams.setMargins((16 * context.resources.displayMetrics.density).toInt(), 0, 0, 0)
                    checkbox.layoutParams = layoutParams
                    checkbox.buttonDrawable = null
                    checkbox.text = item
                }
                return
            }
            6 -> {
                // A non-AppNotification item returns without touching the holder.
                val item0 = item as? AppNotification ?: return
                val holder = viewHolder as NotificationViewHolder
                val context = holder.view.context

                // The divider, badge and arrow are hidden on every bind, so this card never shows
                // them.
                holder.dividerView.setVisibility(8)
                holder.badgeView.setVisibility(8)
                holder.arrowView.setVisibility(8)

                // The subject is preferred over the data title; when both are null or blank, the
                // loading string is shown.
                val title = firstNonBlank(item0.subject, item0.dataTitle) ?: context.getString(R.string.button_Loading)
                holder.titleView.text = title

                var formattedDate = item0.publishedAt.orEmpty()
                if (formattedDate.isNotBlank()) {
                    val patterns = listOf(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                        "yyyy-MM-dd'T'HH:mm:ssXXX",
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm:ss.SSS",
                    )
                    // Patterns are tried in order until one parses; a literal Z means UTC, XXX
                    // reads the offset from the text, and the rest use the device zone. Only a
                    // successful parse replaces the text with dd.MM.yyyy HH:mm, so an unparseable
                    // value is shown as it arrived.
                    for (pattern in patterns) {
                        try {
                            val sdf = SimpleDateFormat(pattern, Locale.US)
                            if (pattern.endsWith("'Z'")) {
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                            }
                            formattedDate = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(
                                sdf.parse(formattedDate.replace(Regex("(\\.\\d{3})\\d+"), "\$1")) ?: continue
                            )
                            break
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    formattedDate = ""
                }
                holder.timeView.text = formattedDate

                // The excerpt wins over the data body, then the message; the HTML is turned into
                // plain text and trimmed, so tags never show on the card.
                val rawBody = firstNonBlank(item0.excerpt, item0.dataBody, item0.message).orEmpty()
                val strippedBody = Html.fromHtml(rawBody, Html.FROM_HTML_MODE_COMPACT).toString().trim()
                holder.bodyView.text = strippedBody

                // A focused card grows to 102% over 100 ms at full opacity; an unfocused one
                // returns to normal size at 90% opacity.
                val focusListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(view: View, hasFocus: Boolean) {
                        val scale = if (hasFocus) 1.02f else 1.0f
                        view.animate()
                            .scaleX(scale)
                            .scaleY(scale)
                            .setDuration(100L)
                            .start()
                        view.alpha = if (hasFocus) 1.0f else 0.9f
                    }
                }
                holder.view.setOnFocusChangeListener(focusListener)

                val imageUrl = item0.imageUrl
                val imageView = holder.imageView
                // A non-blank image URL loads through Glide with the notification icon as
                // placeholder and error image; otherwise the icon is set at once.
                if (!imageUrl.isNullOrBlank()) {
                    Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_notification)
                        .error(R.drawable.ic_notification)
                        .into(imageView)
                } else {
                    imageView.setImageResource(R.drawable.ic_notification)
                }
                return
            }
            7 -> {
                bindContentOrder(viewHolder, item)
                return
            }
            8 -> {
                // A non-UserSubscription item returns without touching the holder.
                val period = item as? UserSubscription ?: return
                val holder = viewHolder as PeriodViewHolder
                val context = holder.view.context
                val service = period.service

                holder.title.setText(service?.localizedName.orEmpty())
                holder.description.setText(service?.localizedDescription.orEmpty())

                val expired = period.expiredAt
                // An empty or null expiry date gives empty text. A value that the d_2 call cannot
                // turn into a date is shown raw, and otherwise it is formatted as d MMM yyyy in
                // the device locale.
                val expiredDate = if (expired.isNullOrBlank()) {
                    ""
                } else {
                    val date = com.bumptech.glide.d_2.v(expired)
                    if (date == null) {
                        expired
                    } else {
                        SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(date)
                    }
                }

                // This flag picks the text set: a free period shows the rest string with the
                // expiry and the free badge, and a paid one shows auto-renew or active wording
                // depending on autoRenew.
                val isFree = com.bumptech.glide.d_2.r(period.expiredAt)
                val badge = holder.badge
                val priceView = holder.price
                if (isFree) {
                    priceView.text = context.getString(R.string.rest, expiredDate)
                    badge.text = context.getString(R.string.free_card)
                } else {
                    priceView.text = context.getString(
                        if (period.autoRenew) R.string.auto_renew_to else R.string.smart_active_to,
                        expiredDate
                    )
                    badge.text = context.getString(
                        if (period.autoRenew) R.string.auto_renew_card else R.string.active_card
                    )
                }

                // The mobile image is preferred over the general image; with neither, the icon is
                // cleared so a recycled card does not keep an old one.
                val imageUrl = service?.mobileImageUrl ?: service?.imageUrl
                val icon = holder.icon
                if (imageUrl.isNullOrBlank()) {
                    icon.setImageDrawable(null)
                } else {
                    Glide.with(icon).load(imageUrl).into(icon)
                }
                return
            }
            9 -> {
                bindSubscriptionGroup(viewHolder, item)
                return
            }
        }
    }

    /**
     * Clears text, images and listeners so a reused holder cannot show the previous item or react
     * to it.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        // Each branch clears exactly the views and listeners its bind branch filled, and casts to
        // the same holder class onCreateViewHolder made for that type.
        when (type) {
            0 -> {
                val root = viewHolder.view
                val image = root.findViewById<ImageView>(R.id.banner_image)
                root.findViewById<TextView>(R.id.title).text = ""
                image.setImageDrawable(null)
            }
            1 -> {
                (viewHolder.view as TextView).text = ""
            }
            2 -> {
                // The Glide request is cleared before the drawables are nulled, so a load still in
                // flight cannot fill the card after it has been emptied.
                val card = viewHolder.view as ImageCardView
                card.mainImageView?.let {
                    try {
                        Glide.with(card).clear(it)
                    } catch (_: Exception) {
                    }
                }
                card.setMainImage(null)
                card.setBadgeImage(null)
            }
            3 -> {
                val view = viewHolder.view
                val image = view.findViewById<ImageView>(R.id.poster)
                view.findViewById<TextView>(R.id.title).text = ""
                image.setImageDrawable(null)
            }
            4 -> {
                // Only texts and the click listener are cleared; visibility is left as it is,
                // because bind sets it again.
                val card = viewHolder as MovieCardHolder
                card.titleView.setText("")
                card.titleOrigView.setText("")
                card.infoView.setText("")
                card.extraView.setText("")
                card.durationView.setText("")
                card.ageView.setText("")
                card.imdbView.setText("")
                card.kpView.setText("")
                card.descriptionView.setText("")
                card.watchButton.setOnClickListener(null)
            }
            5 -> {
                val root = viewHolder.view
                val checkbox = root.findViewById<CheckBox>(R.id.checkbox)
                val titleView = root.findViewById<TextView>(R.id.title)
                val timeView = root.findViewById<TextView>(R.id.time)
                checkbox.isChecked = false
                titleView.text = ""
                timeView.text = ""
                // The time view is made visible again because binding a String item hides it.
                timeView.visibility = View.VISIBLE
                checkbox.text = ""
            }
            6 -> {
                // The image request and the focus listener are removed before the texts, so a
                // recycled card neither gets a late image nor keeps animating on focus.
                val holder = viewHolder as NotificationViewHolder
                val image = holder.imageView
                try {
                    Glide.with(holder.view.context).clear(image)
                } catch (_: Exception) {
                }
                holder.view.setOnFocusChangeListener(null)
                image.setImageDrawable(null)
                holder.titleView.setText("")
                holder.timeView.setText("")
                holder.bodyView.setText("")
            }
            7 -> {
                val holder = viewHolder as ContentOrderViewHolder
                // Removing the focus listener stops the scale, alpha and border changes for the
                // previous order.
                holder.view.setOnFocusChangeListener(null)
                holder.detailText.setText("")
                holder.dateText.setText("")
                holder.titleText.setText("")
                holder.subtitleText.setText("")
                holder.priceText.setText("")
            }
            8 -> {
                val holder = viewHolder as PeriodViewHolder
                val icon = holder.icon
                try {
                    // The icon's Glide request is cleared first, and any exception from that is
                    // ignored so the texts are still reset.
                    Glide.with(icon).clear(icon)
                } catch (_: Exception) {
                }
                icon.setImageDrawable(null)
                holder.title.setText("")
                holder.description.setText("")
                holder.price.setText("")
                holder.badge.setText("")
            }
            9 -> {
                val holder = viewHolder as CardViewHolder
                val icon = holder.iconView
                try {
                    // Uses the same order as the period card: clear the Glide request, empty the
                    // icon, then empty the three texts.
                    Glide.with(icon).clear(icon)
                } catch (_: Exception) {
                }
                icon.setImageDrawable(null)
                holder.titleView.setText("")
                holder.subtitleView.setText("")
                holder.priceView.setText("")
            }
        }
    }

    /**
     * A non-ContentOrder item returns without touching the holder; note that the holder's field
     * names do not match what they display here, for example detailText holds the title and
     * priceText holds the vote count.
     */
    private fun bindContentOrder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val order = item as? ContentOrder ?: return
        val holder = viewHolder as ContentOrderViewHolder
        val root = holder.view
        val context = root.context

        holder.detailText.text = order.title
        // The kind string takes the year as its format argument, and a null year is passed as 0.
        holder.dateText.text = context.getString(
            if (order.kind == ContentOrderKind.SERIAL) R.string.content_order_kind_serial else R.string.content_order_kind_film,
            order.year ?: 0
        )

        holder.subtitleText.text = context.getString(
            when (order.status) {
                ContentOrderStatus.NEW -> R.string.content_order_status_review
                ContentOrderStatus.ACCEPTED, ContentOrderStatus.IN_PROGRESS -> R.string.content_order_status_approved
                ContentOrderStatus.REJECTED -> R.string.content_order_status_failed
                ContentOrderStatus.DONE -> R.string.content_order_status_published
            }
        )
        holder.subtitleText.setBackgroundColor(
            context.getColor(
                when (order.status) {
                    ContentOrderStatus.NEW -> R.color.material_grey_500
                    ContentOrderStatus.ACCEPTED, ContentOrderStatus.IN_PROGRESS -> R.color.purple
                    ContentOrderStatus.REJECTED -> R.color.red_material_300
                    ContentOrderStatus.DONE -> R.color.content_order_published
                }
            )
        )

        // The vote count turns purple once the user has voted and is white otherwise.
        holder.priceText.text = order.votesCount.toString()
        holder.titleText.text = order.comment
        holder.titleText.visibility = if (order.comment.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.priceText.setTextColor(
            if (order.isVoted) {
                context.getColor(R.color.purple)
            } else {
                Color.WHITE
            }
        )
        // A closed order shows the closed action even if the user voted; an open one shows voted
        // or like.
        holder.statusText.setText(
            if (!order.isOpen) {
                R.string.content_order_action_closed
            } else if (order.isVoted) {
                R.string.content_order_action_voted
            } else {
                R.string.content_order_action_like
            }
        )

        // A new listener is created on each bind and replaces the old one; unbind removes it.
        root.onFocusChangeListener = ContentOrderFocusListener(holder)
    }

    private fun bindSubscriptionGroup(viewHolder: Presenter.ViewHolder, item: Any?) {
        // A non-SubscriptionGroup item returns without touching the holder.
        val group = item as? SubscriptionGroup ?: return
        val holder = viewHolder as CardViewHolder
        val context = holder.view.context
        val service = group.service

        holder.titleView.text = service?.localizedName.orEmpty()
        holder.subtitleView.text = service?.localizedDescription.orEmpty()
        // The price line always shows the free_card string, whatever the group contains.
        holder.priceView.text = context.getString(R.string.free_card)

        // The mobile image is preferred, then the general image; with neither, the icon is
        // cleared.
        val imageUrl = service?.mobileImageUrl ?: service?.imageUrl
        val icon = holder.iconView
        if (imageUrl.isNullOrBlank()) {
            icon.setImageDrawable(null)
        } else {
            Glide.with(icon).load(imageUrl).into(icon)
        }
    }

    /**
     * Holds the holder so the focus border can be set on its root view; apart from the border it
     * applies the same 102% scale and 90% unfocused alpha as the notification card.
     */
    private class ContentOrderFocusListener(
        private val holder: ContentOrderViewHolder
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val scale = if (hasFocus) 1.02f else 1.0f
            view.animate().scaleX(scale).scaleY(scale).setDuration(100L).start()
            view.alpha = if (hasFocus) 1.0f else 0.9f
            // The small focus border is set as the background only while the view has focus and
            // removed when focus leaves.
            holder.view.background = if (hasFocus) {
                view.context.getDrawable(R.drawable.focus_border_small)
            } else {
                null
            }
        }
    }
}
