/*
 * Builds Leanback cards in one of two forms, chosen once by the constructor's viewType: a movie
 * card based on ImageCardView, or a focusable text tile for a String. onCreateViewHolder builds
 * the view and loads two resource colors into the color fields. onBindViewHolder fills the view,
 * and onUnbindViewHolder cancels the image load and blanks the view before it is recycled. Every
 * method branches on the same viewType, so the casts in bind and unbind match the view that create
 * built. The presenter passes itself to each view it constructs.
 */
package app.ui.presenter

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.subscription.HighlightTextView

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide

import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.Movie

/**
 * Presenter for Movie cards (view type 0) and Text items (any other view type)
 */
class MultiTypePresenter(
    val viewType: Int
) : Presenter() {

    /**
     * Both color fields are overwritten on every onCreateViewHolder call, and the movie and text
     * branches load the same two resources into them in opposite order.
     */
    var viewType2 = 0 // for background color
    var accentColor = 0

    companion object {
        private const val TYPE_MOVIE = 0
        
        /**
         * Multiplies by display density and truncates toward zero, e.g. 170 dp at density 1.5
         * gives 255 px and 240 dp at density 1.33 gives 319 (319.2 truncated).
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            return (dp * context.resources.displayMetrics.density).toInt()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return when (viewType) {
            TYPE_MOVIE -> {
                val context = parent.context
                viewType2 = context.getColor(R.color.selector_background)
                accentColor = context.getColor(R.color.selector_color)
                
                val cardView = MovieCardView(this, context).apply {
                    // ВАЖЛИВО: робимо фокусируемим!
                    isFocusable = true
                    isFocusableInTouchMode = true
                    
                    setBackgroundColor(viewType2)
                    setInfoAreaBackgroundColor(viewType2)
                    
                    // Розмір 170×240
                    val width = dpToPx(context, 170)
                    val height = dpToPx(context, 240)
                    setMainImageDimensions(width, height)
                }
                Presenter.ViewHolder(cardView)
            }
            else -> {
                val context = parent.context
                accentColor = context.getColor(R.color.selector_background)
                viewType2 = context.getColor(R.color.selector_color)

                // Simple TextView, 240×90px
                val textView = HighlightTextView(this, context).apply {
                    // These sizes are raw pixels passed straight to LayoutParams, not converted
                    // through dpToPx.
                    layoutParams = ViewGroup.LayoutParams(240, 90)
                    isFocusable = true
                    isFocusableInTouchMode = true

                    setBackgroundColor(accentColor)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                }
                Presenter.ViewHolder(textView)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        when (viewType) {
            TYPE_MOVIE -> {
                val cardView = viewHolder.view as ImageCardView
                // A safe cast, so null or any non-Movie item takes the else branch that resets the
                // card.
                val movie = item as? Movie
                
                if (movie != null) {
                    cardView.titleText = movie.title
                    // Показуємо рік і перший жанр
                    val subtitle = buildString {
                        // The StringBuilder's isNotEmpty below checks whether a year was written:
                        // year 2010 with first genre Drama gives "2010 • Drama", no year gives
                        // "Drama", no genres gives "2010", and neither gives "".
                        movie.year?.let { append(it) }
                        movie.genres?.firstOrNull()?.let { genre ->
                            if (isNotEmpty()) append(" • ")
                            append(genre.name)
                        }
                    }
                    cardView.setContentText(subtitle)
                    
                    // Load poster image - only set default image if no URL
                    val posterUrl = movie.poster?.url340x450 ?: movie.poster?.url170x240
                    val imageView = cardView.mainImageView
                    if (imageView != null) {
                        if (posterUrl.isNullOrEmpty()) {
                            // No URL - set icon placeholder
                            imageView.setImageResource(R.drawable.ic_movie)
                        } else {
                            val targetW = dpToPx(cardView.context, 170)
                            val targetH = dpToPx(cardView.context, 240)
                            // Glide shows ic_movie while loading and on failure, center-crops,
                            // cross-fades over 300 ms and delivers into PosterLoadCallback with
                            // the 170×240 dp target in pixels.
                            val request = Glide.with(cardView.context)
                                .load(posterUrl)
                                .placeholder(R.drawable.ic_movie)
                                .error(R.drawable.ic_movie)
                                .centerCrop()
                            val loadOptions = DrawableTransitionOptions()
                            loadOptions.crossFade(300)
                            val requestWithOptions = request.transition(loadOptions)
                            requestWithOptions.into(PosterLoadCallback(cardView, targetW, targetH, usageType = 1))
                        }
                    }
                } else {
                    // Clears every field the non-null branch sets, so a recycled card does not
                    // keep the previous movie's content.
                    cardView.titleText = ""
                    cardView.setContentText("")
                    cardView.setMainImage(cardView.context.getDrawable(R.drawable.ic_movie))
                    cardView.badgeImage = null
                }
            }
            else -> {
                val textView = viewHolder.view as TextView
                // A non-String item, including null, shows empty text.
                textView.text = item as? String ?: ""
            }
        }
    }
    
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        when (viewType) {
            TYPE_MOVIE -> {
                val cardView = viewHolder.view as ImageCardView
                // Clear Glide request before nulling the image
                val imageView = cardView.mainImageView
                if (imageView != null) {
                    // Glide.with can throw for a destroyed Activity context; the exception is
                    // swallowed so the card's badge and image are still reset below.
                    try {
                        val glide = Glide.with(cardView.context)
                        glide.clear(imageView)
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
                cardView.badgeImage = null
                // Runs after clear so the cancelled request cannot put an image back on the view.
                cardView.setMainImage(null)
            }
            else -> {
                val textView = viewHolder.view as TextView
                textView.text = ""
            }
        }
    }
}
