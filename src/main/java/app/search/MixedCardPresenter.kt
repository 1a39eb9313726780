/*
 * Turns search results into Leanback cells of three shapes chosen by kind: a text chip built in
 * code, an inflated trailer card, and an inflated person card held in a PersonViewHolder. Each
 * shape goes through create, bind and unbind: create builds the view, bind fills it from the item
 * and attaches focus handling, and unbind cancels Glide loads and clears text and listeners so a
 * recycled view carries nothing over. The shared fallback field means something different for each
 * kind, so each branch casts it to the type its kind expects. roundedBackground supplies the chip
 * background in a focused and an unfocused colour.
 */
package app.search

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.cards.FocusChangeListener
import app.cards.PersonViewHolder
import app.focus.TrailerFocusListener
import app.movies.details.TrailerItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import uz.nirvanatv.app.domain.model.Person

/**
 * Leanback presenter for search cells. [kind] selects the cell type:
 * 0 is a text chip, 1 a trailer card, any other value a person card.
 */
class MixedCardPresenter(
    label: String?,
    /** Which kind of cell this presenter binds: 0 text, 1 trailer, otherwise person. */
    @JvmField val kind: Int,
) : Presenter() {

    /**
     * Text cells: the label shown for [SearchHistoryItem].
     * Trailer cells: the image URL loaded into every card.
     * Person cells: the placeholder drawable, created on the first [onCreateViewHolder].
     */
    @JvmField
    var fallback: Any? = label

    /** Presenter for person cards. */
    constructor() : this(null, 2)

    /**
     * The branch taken here must match the one in bind and unbind, since those cast the holder or
     * view to the type created here.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder = when (kind) {
        0 -> {
            // Sizes are dp values turned into pixels; at density 2.0 the chip is 600 px wide, at
            // least 128 px tall, padded 48 px left and right and 28 px top and bottom.
            val density = parent.resources.displayMetrics.density
            val hpad = (24 * density).toInt()
            val vpad = (14 * density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    (300 * density).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                minHeight = (64 * density).toInt()
                gravity = Gravity.CENTER_VERTICAL
                setPadding(hpad, vpad, hpad, vpad)
                textSize = 18f
                setTextColor(Color.WHITE)
                // Focusable in both modes so D-pad navigation can land on the chip.
                isFocusable = true
                isFocusableInTouchMode = true
                background = roundedBackground(false)
                // Text chips get their focus listener once here, while trailer and person cards
                // get a new one on every bind.
                onFocusChangeListener = FocusChangeListener(4, this@MixedCardPresenter)
            }
            Presenter.ViewHolder(view)
        }
        1 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(uz.nirvanatv.app.R.layout.layout_trailer_card, parent, false)
            Presenter.ViewHolder(view)
        }
        else -> {
            // The placeholder is loaded once and kept in fallback, so every person card from this
            // presenter reuses one Drawable; fallback must be null or a Drawable here or the cast
            // throws.
            fallback = (fallback as Drawable?)
                ?: parent.context.getDrawable(uz.nirvanatv.app.R.drawable.ic_person_colored_28)
            val view = LayoutInflater.from(parent.context)
                .inflate(uz.nirvanatv.app.R.layout.layout_person_card, parent, false)
            PersonViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        when (kind) {
            // Text and colour are both set on every bind because a recycled chip may last have
            // shown the other kind of item.
            0 -> with(viewHolder.view as TextView) {
                // The placeholder item shows this presenter's own label.
                text = when (item) {
                    is SearchSuggestion -> item.query
                    // Matched by equality rather than type; a null label leaves the chip empty.
                    SearchHistoryItem -> fallback as String?
                    else -> ""
                }
                // The placeholder is tinted light red; other text cells stay white.
                setTextColor(
                    if (item === SearchHistoryItem) Color.rgb(0xFF, 0xA4, 0xA4)
                    else Color.WHITE
                )
            }
            1 -> {
                // Non-trailer items return before the view is touched, leaving whatever it showed
                // before.
                val card = item as? TrailerItem ?: return
                val view = viewHolder.view
                val poster = view.findViewById<ImageView>(
                    uz.nirvanatv.app.R.id.thumbnail
                )
                val title = view.findViewById<TextView>(
                    uz.nirvanatv.app.R.id.title
                )
                val overlay = view.findViewById<ImageView>(
                    uz.nirvanatv.app.R.id.overlay
                )
                // The number is passed as text, so number 3 fills the caption with "3".
                title.text = view.context.getString(
                    uz.nirvanatv.app.R.string.trailer_caption,
                    card.number.toString()
                )
                // The movie drawable shows while loading and on failure; the cross-fade lasts 200
                // ms.
                Glide.with(view).load(fallback as String?)
                    .placeholder(uz.nirvanatv.app.R.drawable.movie)
                    .error(uz.nirvanatv.app.R.drawable.movie)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(poster)
                view.onFocusChangeListener = TrailerFocusListener(overlay, 1)
            }
            else -> {
                // Non-person items return early, like trailer cells.
                val person = item as? Person ?: return
                val holder = viewHolder as PersonViewHolder
                val view = holder.view
                val image = holder.image
                // A null or blank name falls back to nameOriginal, then to an empty string.
                val name = person.name?.takeIf(String::isNotBlank)
                    ?: person.nameOriginal
                    ?: ""
                holder.nameText.text = name
                val photo = person.photo?.takeIf(String::isNotBlank)
                // Cancels any load still pending on this recycled view, so an earlier person's
                // photo cannot arrive over this one; Glide errors are ignored.
                try { Glide.with(view).clear(image) } catch (_: Exception) {}
                // Scale type and padding are reset because the no-photo branch may have changed
                // them on this same view.
                if (photo != null) {
                    image.scaleType = ImageView.ScaleType.CENTER_CROP
                    image.setPadding(0, 0, 0, 0)
                    Glide.with(image.context)
                        .load(photo)
                        .centerCrop()
                        .placeholder(fallback as Drawable?)
                        .error(fallback as Drawable?)
                        .into(image)
                } else {
                    // Without a photo the placeholder sits small inside 42 dp of padding, 84 px
                    // per side at density 2.0.
                    val pad = (42 * image.resources.displayMetrics.density).toInt()
                    image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    image.setPadding(pad, pad, pad, pad)
                    image.setImageDrawable(fallback as Drawable?)
                }
                view.setOnFocusChangeListener(
                    FocusChangeListener(0, holder)
                )
                // Mirrors current focus because a rebind can happen while the card is focused, and
                // the listener only reacts to later changes.
                image.isSelected = view.hasFocus()
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        when (kind) {
            0 -> {
                // Only the text is cleared; the background stays as created.
                (viewHolder.view as TextView).text = null
            }
            1 -> {
                // Cancel the thumbnail load and drop the title and focus listener.
                val view = viewHolder.view
                val poster = view.findViewById<ImageView>(
                    uz.nirvanatv.app.R.id.thumbnail
                )
                val title = view.findViewById<TextView>(
                    uz.nirvanatv.app.R.id.title
                )
                // Cancels the thumbnail request and frees its image before the view is reused.
                try { Glide.with(view).clear(poster) } catch (_: Exception) {}
                title.text = ""
                view.onFocusChangeListener = null
            }
            else -> {
                val holder = viewHolder as PersonViewHolder
                val view = holder.view
                val image = holder.image
                try { Glide.with(view).clear(image) } catch (_: Exception) {}
                // Only padding is reset; the next bind sets the scale type again.
                image.setPadding(0, 0, 0, 0)
                image.isSelected = false
                holder.nameText.text = ""
                view.onFocusChangeListener = null
            }
        }
    }

    companion object {
        /** Rounded background of a text cell; [focused] selects the highlight colour. */
        @JvmStatic
        fun roundedBackground(focused: Boolean): GradientDrawable {
            // cornerRadius is in pixels and is not scaled by density.
            return GradientDrawable().apply {
                cornerRadius = 12f
                // The unfocused colour has partial alpha, so what lies behind the chip shows
                // through.
                setColor(if (focused) Color.rgb(0x4D, 0x46, 0x82) else Color.argb(0x96, 0x22, 0x20, 0x30))
            }
        }
    }
}
