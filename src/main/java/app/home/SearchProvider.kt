package app.home

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowHeaderPresenter

/** Presents every row header of the home feed with one plain header presenter. */
class SearchProvider : PresenterSelector() {
    private val presenter = RowHeaderPresenter()

    override fun getPresenter(item: Any?): Presenter = presenter
}
