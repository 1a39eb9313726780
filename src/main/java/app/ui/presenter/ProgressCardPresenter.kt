/*
 * Shows PlayProgress entries as Leanback image cards, reading the title, serial season and
 * episode, category and poster from progress.movie and progress.file. onCreateViewHolder sets the
 * card colors, a 170×240 dp image size and an 18sp title. onBindViewHolder first hides every
 * optional view through hideOptionalViews, then shows only the category badge when the id is
 * known, and starts a Glide poster load. onUnbindViewHolder cancels that load and blanks the card.
 * A long-press listener wrapping the bound progress is attached on each bind, or removed when the
 * constructor's listener is null.
 */
package app.ui.presenter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide

import java.util.Locale

import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.PlayProgress

/**
 * Presenter for play progress cards, shown as ImageCardView with 170×240 dp dimensions.
 * [longClickListener], when set, handles long presses on a card.
 */
class ProgressCardPresenter(val longClickListener: ((PlayProgress, android.view.View) -> Unit)?) : Presenter() {

    /**
     * Both colors are re-read from resources on every onCreateViewHolder call.
     */
    var cardColor = 0 // color for card background and info area
    var accentColor = 0

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        cardColor = context.getColor(R.color.selector_background)
        accentColor = context.getColor(R.color.selector_color)

        // The card receives this presenter along with the context.
        val cardView = ProgressCardView(context, this)
        cardView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setBackgroundColor(cardColor)
            setInfoAreaBackgroundColor(cardColor)
            val width = dpToPx(context, CARD_WIDTH_DP)
            val height = dpToPx(context, CARD_HEIGHT_DP)
            setMainImageDimensions(width, height)
        }

        // Reduce title text size to fit in single line
        cardView.findViewById<android.widget.TextView>(R.id.title_text)?.apply {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 18f)
        }

        return Presenter.ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val cardView = viewHolder.view as ImageCardView

        val progress = item as? PlayProgress
        // A null or non-PlayProgress item resets the text, image and optional views, then returns
        // before any poster load or long-click change.
        if (progress == null) {
            cardView.titleText = ""
            cardView.setContentText("")
            cardView.setMainImage(cardView.context.getDrawable(R.drawable.ic_movie))
            cardView.badgeImage = null
            hideOptionalViews(cardView)
            return
        }

        val movie = progress.movie
        val file = progress.file

        // Use titleOrig for non-Russian languages when it is not blank, otherwise the title.
        val useOriginalTitle =
            java.util.Locale.getDefault().language != "ru" &&
                !movie?.titleOrig.isNullOrBlank()
        cardView.titleText = (if (useOriginalTitle) movie?.titleOrig else movie?.title) ?: ""

        // Set content text (season/episode for serials, empty for movies)
        // Localized season and episode format
        if (movie?.isSerial == true) {
            val context = cardView.context
            val seasonName = file?.serialSeasonName
            val seasonNum = file?.serialSeason
            val episodeName = file?.serialEpisodeName
            val episodeNum = file?.serialEpisode
            // Season and episode parts are joined with ", ". With no season name, season 2 and
            // episode name "Pilot" the result is the formatted season string, then ", Pilot". With
            // no data for either the content text is "".
            val lines = mutableListOf<String>()
            // Season line
            val seasonText = when {
                !seasonName.isNullOrBlank() -> seasonName
                seasonNum != null -> context.getString(R.string.serial_season_plain, seasonNum)
                else -> null
            }
            if (!seasonText.isNullOrBlank()) lines += seasonText
            // Episode line
            val episodeText = when {
                !episodeName.isNullOrBlank() -> episodeName
                episodeNum != null -> context.getString(R.string.serial_episode, episodeNum)
                else -> null
            }
            if (!episodeText.isNullOrBlank()) lines += episodeText
            cardView.setContentText(lines.joinToString(", "))
        } else {
            cardView.setContentText("")
        }

        // Hide all badge-related elements
        hideOptionalViews(cardView)

        // Category icon badge
        val categoryId = movie?.categoryId
        val categoryBadge = cardView.findViewById<ImageView>(R.id.category_badge)
        val categoryBadgeWrapper = cardView.findViewById<LinearLayout>(R.id.category_badge_wrapper)
        if (categoryBadge != null && categoryBadgeWrapper != null) {
            // A null categoryId or any id not listed maps to null, which hides both the badge and
            // its wrapper.
            val categoryIconRes = when (categoryId) {
                3    -> R.drawable.ic_category_channels
                6    -> R.drawable.ic_category_serials
                8    -> R.drawable.ic_category_anime
                10   -> R.drawable.ic_category_cartoons
                12   -> R.drawable.ic_category_foreign
                13   -> R.drawable.ic_category_asian_movies
                14   -> R.drawable.ic_category_uzbek
                15   -> R.drawable.ic_category_russian_movies
                else -> null
            }
            if (categoryIconRes != null) {
                categoryBadge.setImageResource(categoryIconRes)
                categoryBadge.visibility = View.VISIBLE
                categoryBadgeWrapper.visibility = View.VISIBLE
                // Set width per icon
                val wrapperParams = categoryBadge.layoutParams as? LinearLayout.LayoutParams
                if (wrapperParams != null) {
                    // Ids 15 and 13 get 64 dp (128 px at density 2), id 10 gets 48 dp, and the
                    // other listed ids get 36 dp.
                    val w = when (categoryId) {
                        // Wide icons: 36 × 1.78 ≈ 64
                        15, 13 -> dpToPx(cardView.context, 64)
                        10 -> dpToPx(cardView.context, 48)
                        else -> dpToPx(cardView.context, 36)
                    }
                    wrapperParams.width = w
                    categoryBadge.layoutParams = wrapperParams
                }
            } else {
                categoryBadge.visibility = View.GONE
                categoryBadgeWrapper.visibility = View.GONE
            }
        }

        // Load poster image: first non-blank URL in priority order
        val posterUrl = listOf(
            movie?.poster?.url340x450,
            movie?.posterUrl,
            movie?.poster?.url600x800,
            movie?.poster?.url170x240,
            file?.image?.url340x192,                   // last-resort thumbnail
            movie?.backgroundUrl
        ).firstOrNull { !it.isNullOrBlank() }

        // Set on every bind so a card with no usable URL shows ic_movie instead of a recycled
        // poster.
        cardView.setMainImage(cardView.context.getDrawable(R.drawable.ic_movie))
        if (!posterUrl.isNullOrBlank()) {
            val targetW = dpToPx(cardView.context, CARD_WIDTH_DP)
            val targetH = dpToPx(cardView.context, CARD_HEIGHT_DP)
            // Same request setup as the movie cards, but with a 200 ms cross-fade and usageType 0
            // passed to PosterLoadCallback.
            val request = Glide.with(cardView.context)
                .load(posterUrl)
                .placeholder(R.drawable.ic_movie)
                .error(R.drawable.ic_movie)
                .centerCrop()
            val loadOptions = DrawableTransitionOptions()
            loadOptions.crossFade(200)
            val requestWithOptions = request.transition(loadOptions)
            requestWithOptions.into(PosterLoadCallback(cardView, targetW, targetH, usageType = 0))
        }

        // Long press handling, when a listener is set
        if (longClickListener != null) {
            // A new listener is built per bind so the long press reports the progress currently on
            // the card; passing null otherwise removes any listener left on a recycled view.
            cardView.setOnLongClickListener(
                ProgressLongClickListener(longClickListener, progress)
            )
        } else {
            cardView.setOnLongClickListener(null)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        val cardView = viewHolder.view as ImageCardView
        // Clear Glide request before nulling the image
        val imageView = cardView.mainImageView
        if (imageView != null) {
            // Exceptions from Glide.with or clear are swallowed so the reset steps below still
            // run.
            try {
                val glide = Glide.with(cardView.context)
                glide.clear(imageView)
            } catch (e: Exception) {
                // no-op
            }
        }
        // Resets the same fields bind writes, leaving an unbound card blank with no image.
        cardView.badgeImage = null
        cardView.setMainImage(null)
        cardView.titleText = ""
        cardView.setContentText("")
        hideOptionalViews(cardView)
    }

    companion object {
        // Same card dimensions as MovieCardView for visual consistency
        private const val CARD_WIDTH_DP = 170
        private const val CARD_HEIGHT_DP = 240

        /** Hide all optional views that are not needed for simple cards */
        @JvmStatic
        fun hideOptionalViews(view: ImageCardView) {
            // Each lookup is null-safe, so ids missing from the layout are skipped; GONE also
            // removes the views from layout spacing.
            view.findViewById<LinearLayout>(R.id.category_badge_wrapper)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.category_badge)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.year_text)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.duration_text)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.progress_percent)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.tvSubscriptionBadge)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.genre_badge)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.imdb_rating)?.visibility = View.GONE
            view.findViewById<TextView>(R.id.age_rating)?.visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.episode_badge_container)?.visibility = View.GONE
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            return (dp * context.resources.displayMetrics.density).toInt()
        }
    }
}
