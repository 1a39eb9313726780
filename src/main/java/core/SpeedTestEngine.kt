package core

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import network.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import services.LogoutEvent
import sessions.Session
import uz.nirvanatv.base.api.AuthenticationInterceptor

/**
 * The phone front end's service locator: preferences, the REST interface, the session and token
 * store, the account store, the user repository, the network state and the language. The code
 * reaches the same members under several names.
 */
object SpeedTestEngine {
    /** Set from the first screen's context (BaseActivity); the application context is kept. */
    @JvmStatic
    lateinit var context: Context
        private set

    /** The API's base URL: the system property api.base.url (as for the TV front end), else the production host. */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("api.base.url") ?: "https://api.mediahub.example/"

    @JvmStatic
    val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create()

    private var service: ApiService? = null
    private var serviceUrl: String? = null

    private val session = Session()
    private val accountStore = AccountStore()
    private val userRepository = UserRepository()
    private val networkMonitor = NetworkMonitor()

    init {
        // A logout (the settings') ends the session.
        EventBus.listen(LogoutEvent::class.java).subscribe { session.clear() }
    }

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    val pref: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun getPreferences(): SharedPreferences = pref

    @JvmStatic
    fun preferences(): SharedPreferences = pref

    @JvmStatic
    fun prefs(): SharedPreferences = pref

    @JvmStatic
    @Synchronized
    fun getService(): ApiService {
        if (service == null || serviceUrl != baseUrl) {
            val client = OkHttpClient.Builder().addInterceptor(AuthenticationInterceptor(session)).build()
            service = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(ApiService::class.java)
            serviceUrl = baseUrl
        }
        return service!!
    }

    @JvmStatic
    fun getApi(): ApiService = getService()

    @JvmStatic
    fun api(): ApiService = getService()

    @JvmStatic
    fun getSession(): Session = session

    @JvmStatic
    fun session(): Session = session

    @JvmStatic
    fun account(): AccountStore = accountStore

    @JvmStatic
    fun users(): UserRepository = userRepository

    @JvmStatic
    fun userRepository(): UserRepository = userRepository

    @JvmStatic
    fun getNetworkMonitor(): NetworkMonitor = networkMonitor

    /** The interface language: the "language" preference, else the device's. */
    @JvmStatic
    fun getLanguage(): String =
        pref.getString("language", null) ?: java.util.Locale.getDefault().language
}
