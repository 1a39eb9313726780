/*
 * Holds the views of one movie details card so a presenter can bind a movie without searching the
 * view tree each time.
 */
package app.ui.movie

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import uz.nirvanatv.app.R

/** The views of one movie_details_card, looked up once when the holder is made. */
class MovieCardHolder(view: View) : Presenter.ViewHolder(view) {
    /**
     * Every lookup runs in the constructor; an id missing from the inflated layout makes
     * findViewById return null, which these non-null properties reject when the holder is built.
     */
    val titleView: TextView = view.findViewById(R.id.movie_title_text)
    val titleOrigView: TextView = view.findViewById(R.id.movie_title_orig)
    val extraView: TextView = view.findViewById(R.id.movie_extra)
    val durationView: TextView = view.findViewById(R.id.movie_duration)
    val ageView: TextView = view.findViewById(R.id.movie_age)
    val infoView: TextView = view.findViewById(R.id.movie_info)
    /**
     * Typed as a plain View, so any layout class can serve as the ratings container.
     */
    val ratingsLayout: View = view.findViewById(R.id.movie_ratings)
    val imdbIcon: ImageView = view.findViewById(R.id.movie_imdb_icon)
    val imdbView: TextView = view.findViewById(R.id.movie_imdb)
    val kpIcon: ImageView = view.findViewById(R.id.movie_kp_icon)
    val kpView: TextView = view.findViewById(R.id.movie_kp)
    val descriptionView: TextView = view.findViewById(R.id.movie_description)
    val watchButton: Button = view.findViewById(R.id.movie_watch)
}
