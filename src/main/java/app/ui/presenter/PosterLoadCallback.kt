package app.ui.presenter

import android.graphics.drawable.Drawable
import androidx.leanback.widget.ImageCardView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that decodes a poster at the card's size and puts it into the card's main image.
 * [usageType] tells the presenter that started the load (0 progress cards, 1 movie cards).
 */
class PosterLoadCallback(private val card: ImageCardView, width: Int, height: Int, val usageType: Int) :
    CustomTarget<Drawable>(width, height) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        card.mainImage = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        card.mainImage = errorDrawable
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        card.mainImage = placeholder
    }
}
