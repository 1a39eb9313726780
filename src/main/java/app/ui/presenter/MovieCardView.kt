package app.ui.presenter

import android.content.Context
import androidx.leanback.widget.ImageCardView
import app.presenter.MediaCardPresenter

/**
 * A card whose background and info area take the presenter's accent colour while it is selected
 * and its card colour otherwise. The colours are read on each change, since the presenter sets
 * them when it creates a holder.
 */
open class MovieCardView(context: Context, private val cardColor: () -> Int, private val selectedColor: () -> Int) :
    ImageCardView(context) {

    constructor(presenter: MultiTypePresenter, context: Context) :
        this(context, { presenter.viewType2 }, { presenter.accentColor })

    constructor(context: Context, presenter: MediaCardPresenter) :
        this(context, { presenter.backgroundColor }, { presenter.accentColor })

    override fun setSelected(selected: Boolean) {
        val color = if (selected) selectedColor() else cardColor()
        setBackgroundColor(color)
        setInfoAreaBackgroundColor(color)
        super.setSelected(selected)
    }
}
