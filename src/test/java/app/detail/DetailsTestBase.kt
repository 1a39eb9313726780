package app.detail

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.AuthRepository
import app.di.AppComponentImpl
import app.profile2.MovieRepository
import app.session.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import uz.nirvanatv.app.App
import uz.nirvanatv.app.domain.model.AuthResult

/**
 * Starts the stub, points the app at it, signs the seeded user in and ends the screens it opened.
 * The screen is a TV's, so rows lay out their cards and buttons.
 */
@Config(qualifiers = "w1280dp-h720dp-land")
abstract class DetailsTestBase {
    lateinit var stub: StubServer
    val controllers = mutableListOf<ActivityController<*>>()

    val graph get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponentImpl
    val movies get() = graph.movieRepositoryProvider.get() as MovieRepository
    val session get() = graph.sessionStoreProvider.get() as SessionStore

    @Before
    fun startStub() {
        stub = StubServer.start(0)
        System.setProperty("api.base.url", stub.baseUrl())
        val result = signIn()
        check(result is AuthResult.Success) { result }
    }

    fun signIn() = runBlocking { (graph.authRepositoryProvider.get() as AuthRepository).login("user@example.com", "secret1") }

    fun signOut() = runBlocking { session.clear() }

    /** The device's network reaches the internet (screens check it before loading). */
    fun networkOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun stopStub() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        stub.stop()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent): T {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        return controller.get()
    }

    fun intent(type: Class<*>, vararg extras: Pair<String, Any>): Intent =
        Intent(RuntimeEnvironment.getApplication(), type).apply {
            extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v.toString()) }
        }

    /**
     * Runs the main looper until the check gives a value other than null or false, and returns it
     * (the app's requests run on other threads).
     */
    fun <T : Any> waitFor(what: String = "condition", check: () -> T?): T {
        repeat(1500) {
            ShadowLooper.idleMainLooper()
            check()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("$what not met in time")
    }

    fun requested(method: String, path: String) = stub.requests().any { it.method() == method && it.path() == "/api/v1$path" }

    fun request(method: String, path: String) = stub.requests().last { it.method() == method && it.path() == "/api/v1$path" }

    /** The next activity the app started. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The first view under root showing the text, laid out as on screen. */
    fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    fun View.texts(): List<String> = when {
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
