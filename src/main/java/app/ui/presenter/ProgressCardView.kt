package app.ui.presenter

import android.content.Context
import app.presenter.MediaCardPresenter

/** The card of a play-progress item: a [MovieCardView] coloured by its presenter. */
class ProgressCardView(context: Context, cardColor: () -> Int, selectedColor: () -> Int) :
    MovieCardView(context, cardColor, selectedColor) {

    constructor(context: Context, presenter: ProgressCardPresenter) :
        this(context, { presenter.cardColor }, { presenter.accentColor })

    constructor(context: Context, presenter: MediaCardPresenter) :
        this(context, { presenter.backgroundColor }, { presenter.accentColor })
}
