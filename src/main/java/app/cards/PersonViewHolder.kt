package app.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import uz.nirvanatv.app.R

/** Holder of a person card (layout_person_card): the photo and the name. */
class PersonViewHolder(view: View) : Presenter.ViewHolder(view) {
    @JvmField val image: ImageView = view.findViewById(R.id.thumbnail)
    @JvmField val nameText: TextView = view.findViewById(R.id.title)
}
