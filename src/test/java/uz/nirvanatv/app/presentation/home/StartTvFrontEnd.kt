/*
 * Boots the app's TV home screen inside one Robolectric method and prints it instead of asserting.
 * A stub HTTP server is started and its base URL published through the api.base.url system
 * property; the app's own component graph then signs in, and the shadow network is made to report
 * internet access. Only after that is HomeActivity built. The main looper is idled repeatedly so
 * the home fragment's rows can fill before the tab bar and row titles are read, and the stub is
 * stopped in finally.
 */
package uz.nirvanatv.app.presentation.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import androidx.leanback.widget.ListRow
import app.auth.AuthRepository
import app.di.AppComponentImpl
import app.home.HomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import uz.nirvanatv.app.App
import uz.nirvanatv.app.R
import uz.nirvanatv.app.domain.model.BannerItem
import uz.nirvanatv.app.domain.model.Movie
import uz.nirvanatv.app.domain.model.PlayProgress
import uz.nirvanatv.app.domain.model.Trailer

/**
 * Starts the TV front end under Robolectric against the stub server, signed in as the seed user, and
 * prints what the home screen shows: the tabs and each row with its titles. Not a test; run it with
 * mvn -B test -Dtest=StartTvFrontEnd -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartTvFrontEnd {
    @Test
    fun start() {
        // The port comes from the stub.port system property, or 0 when it is unset.
        val stub = StubServer.start(Integer.getInteger("stub.port", 0))
        // Set before the component graph is fetched below, so code that reads this property
        // afterwards gets the stub's address.
        System.setProperty("api.base.url", stub.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication() as App
            val graph = app.generatedComponent() as AppComponentImpl
            // The suspending login runs to completion on this thread, so the session exists before
            // any screen is built.
            runBlocking { (graph.authRepositoryProvider.get() as AuthRepository).login("user@example.com", "secret1") }
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val internet = ShadowNetworkCapabilities.newInstance()
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Attaches an internet-capable NetworkCapabilities to the active network through the
            // ConnectivityManager shadow.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)

            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val end = System.currentTimeMillis() + 20_000
            var home: HomeFragment? = null
            // The loop never breaks early: it idles the main looper every 50 ms for the full 20
            // seconds and keeps whatever HomeFragment the container held last.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeFragment
                Thread.sleep(50)
            }
            val tabs = activity.binding.tabBar
            println("Tabs: " + (0 until tabs.childCount).joinToString(" | ") { (tabs.getChildAt(it) as Button).text })
            // With no HomeFragment or no adapter, only the tabs are printed, and finally still
            // stops the stub.
            val rows = home?.adapter ?: return
            for (i in 0 until rows.size()) {
                val row = rows.get(i) as ListRow
                val titles = (0 until row.adapter.size()).map {
                    // A PlayProgress or Trailer without a movie maps to null, which joinToString
                    // prints as "null"; any other item type prints an ellipsis.
                    when (val item = row.adapter.get(it)) {
                        is Movie -> item.title
                        is PlayProgress -> item.movie?.title
                        is Trailer -> item.movie?.title
                        is BannerItem -> item.title
                        else -> "…"
                    }
                }
                // A row without a header item is labelled as the banner row.
                println((row.headerItem?.name ?: "Banner") + ": " + titles.joinToString(", "))
            }
        } finally {
            stub.stop()
        }
    }
}
