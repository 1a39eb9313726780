/*
 * Hand-written view binding: it inflates R.layout.home without a parent and resolves each view by
 * id once in the constructor, so the activity reads properties instead of calling findViewById.
 */
package u6

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import uz.nirvanatv.app.R

/** The views of HomeActivity's layout (R.layout.home), looked up once. */
class HomeBinding(val root: View) {
    /**
     * Each property has a non-null type, so a missing id fails here with an exception, and a view
     * of another class fails with a cast error.
     */
    val contentLayout: LinearLayout = root.findViewById(R.id.content_layout)
    val headerLogo: ImageView = root.findViewById(R.id.header_logo)
    val tabBar: LinearLayout = root.findViewById(R.id.tab_bar)
    val navigationButtons: LinearLayout = root.findViewById(R.id.navigation_buttons)
    val fragmentContainer: FrameLayout = root.findViewById(R.id.fragment_container)
    val errorLayout: LinearLayout = root.findViewById(R.id.error_layout)
    val retryButton: Button = root.findViewById(R.id.retry_button)
    val loginButton: Button = root.findViewById(R.id.login_button)
    val updateLayout: LinearLayout = root.findViewById(R.id.update_layout)
    val updateMessage: TextView = root.findViewById(R.id.update_message)
    val updateButton: Button = root.findViewById(R.id.update_button)
    val updateLaterButton: Button = root.findViewById(R.id.update_later_button)
    val splashOverlay: FrameLayout = root.findViewById(R.id.splash_overlay)
    val splashGlow: ImageView = root.findViewById(R.id.splash_glow)
    val splashLogo: ImageView = root.findViewById(R.id.splash_logo)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeBinding = HomeBinding(inflater.inflate(R.layout.home, null, false))
    }
}
