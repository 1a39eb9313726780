/*
 * Packs several small containers and a dependency provider into one class, chosen by kind: a
 * growable long array, a growable char buffer, an item list with a cursor, a drawable with a
 * count, and a flag. For the provider role, get() reads the component held in value and calls that
 * component's other providers, so each binding is assembled from objects the component already
 * supplies. For example, API interfaces are created from whatever retrofitProvider returns. Each
 * method trusts its caller to use it only on an instance whose kind stores the matching type.
 */
package app.billing

import android.content.Context
import android.graphics.drawable.Drawable
import api.AuthApi
import api.AccountApi as BillingApi
import api.MovieApi as ContentApi
import api.AccountApi as DeviceApi
import api.AccountApi as ProfileApi
import api.SearchHistoryApi
import app.di.AppComponentImpl as SingletonComponent
import app.session.SearchHistoryStore
import app.session.SessionStore
import app.network.ApiHeadersInterceptor
import app.network.TokenRefreshAuthenticator
import app.profile2.BillingRepositoryImpl
import app.profile2.ContentOrderRepository
import app.profile2.MovieRepository
import app.profile2.DeviceRepository
import app.profile2.NotificationRepository
import app.profile2.ProfileRepository
import app.profile2.SearchHistoryRepository
import app.profile2.AuthRepositoryImpl
import app.profile2.SessionResolver
import androidx.room.Room
import javax.inject.Provider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import uz.nirvanatv.app.data.local.db.AppDatabase
import uz.nirvanatv.app.data.local.db.dao.NotificationDao as CacheDao
import uz.nirvanatv.app.data.remote.api.ContentOrderApi
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * One object whose meaning depends on kind: value holds the state and count is its size, limit,
 * cursor or selector. Every method casts value to the type its kind stores, so a method called on
 * an instance of another kind throws ClassCastException. As the app's switching provider, value is
 * the singleton component and count selects the binding get() builds.
 */
class ProviderFactory : Provider<Any> {
    /**
     * appendLong, appendAll and appendText advance count after writing, while get(index) and
     * toString read only the first count elements. For the provider, count picks the branch in
     * get().
     */
    @JvmField
    public var count: Int = 0
    /**
     * Only the first constructor and toString branch on kind. Every other method assumes a kind
     * through its casts.
     */
    @JvmField
    public val kind: Int
    /**
     * A buffer that grows is replaced by a new array rather than resized in place, so a reference
     * taken before an append can still point at the old array.
     */
    @JvmField
    public var value: Any? = null

    /**
     * Apart from kinds 11 and 16, this constructor leaves value null and stores count unchanged.
     */
    constructor(count: Int, kind: Int) {
        this.kind = kind
        // Kind 11 keeps count as a depth limit. Kind 16 allocates count slots but leaves count at
        // 0, so the array starts empty with that capacity.
        when (kind) {
            11 -> {
                this.value = HashSet<Any?>()
                this.count = count
            }
            16 -> this.value = LongArray(count)
            else -> this.count = count
        }
    }

    /**
     * Used for the provider, with the component in value and the binding number in count. Nothing
     * checks the number here, so an unknown one fails only when get() is called.
     */
    constructor(count: Int, kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
        this.count = count
    }

    /**
     * The cursor in count starts at 0, so hasRemaining is true for any nonempty list until count
     * is raised.
     */
    constructor(items: ArrayList<Any?>) {
        this.kind = 4
        this.value = items
    }


    /**
     * A fresh drawable starts with count 255.
     */
    constructor(drawable: Drawable) {
        this.kind = 7
        count = 255
        this.value = drawable
    }

    /**
     * Only count is copied from source, and the given drawable is stored in place of the source's
     * value.
     */
    constructor(source: ProviderFactory, drawable: Drawable) {
        this.kind = 7
        this.value = drawable
        count = source.count
    }

    /**
     * Collapses three booleans into count: 1 if any is true, 0 only when all are false. For
     * example, (false, true, false) gives 1. value stays null.
     */
    constructor(first: Boolean, second: Boolean, third: Boolean) {
        this.kind = 2
        var flag = if (first || second || third) {
            1
        } else {
            0
        }
        count = flag
    }

    /**
     * Grows at most once per call, to the larger of double the capacity and the size needed.
     * Example: count 3, capacity 4 and 6 new values need 9; doubling gives only 8, so the array
     * becomes 9 long. arraycopy then fills slots 3 to 8, and count becomes 9. An empty input
     * copies nothing and leaves count as it was.
     */
    public fun appendAll(values: LongArray) {
        val newSize = count + values.size
        if (newSize > (value as LongArray).size) {
            val array = value as LongArray
            this.value = Arrays.copyOf(array, Math.max(array.size * 2, newSize))
        }

        val target = this.value
        System.arraycopy(values, 0, target as Any, count, values.size)
        count = newSize
    }

    /**
     * Math.max(count * 2, 1) lets an array created with capacity 0 grow at all. Capacity then runs
     * 0, 1, 2, 4 and so on, one doubling each time the array is full.
     */
    public fun appendLong(element: Long) {
        if (count == (value as LongArray).size) {
            this.value = Arrays.copyOf(value as LongArray, Math.max(count * 2, 1))
        }

        (value as LongArray)[count++] = element
    }

    /**
     * Returning early on empty text skips ensureCapacity, so a zero-length append never
     * reallocates. Otherwise the chars land at positions count through count + length - 1.
     */
    fun appendText(text: String) {
        if (text.length == 0) {
            return
        }

        ensureCapacity(count, text.length)
        text.toCharArray(value as CharArray, count, 0, text.length)
        count += text.length
    }

    /**
     * Grows to the larger of twice index and index + length. Example: capacity 8, index 6 and
     * length 5 need 11, while twice index is 12, so the buffer becomes 12 chars long.
     */
    fun ensureCapacity(index: Int, length: Int) {
        val newCapacity = index + length
        if ((value as CharArray).size > newCapacity) {
            return
        }

        val newSize = index * 2
        this.value = Arrays.copyOf(value as CharArray, if (newCapacity < newSize) newSize else newCapacity)
    }

    /**
     * The bounds check uses count, not the array length, so slots that growth reserved but nothing
     * has written are reported as out of range.
     */
    public fun get(index: Int): Long {
        if (index >= 0 && index < count) {
            return (value as LongArray).get(index)
        }

        throw IndexOutOfBoundsException("Invalid index ${index}, size is ${count}")
    }

    /**
     * The cast fits only kind 4's ArrayList, where count acts as a cursor into the list.
     */
    public fun hasRemaining(): Boolean {
        return count < (value as ArrayList<*>).size
    }

    public override fun toString(): String {
        // Kind 3 prints the first count chars of the buffer. Other kinds use the default toString.
        when (kind) {
            3 -> return String(value as CharArray, 0, count)
        }

        return super.toString()
    }

    // Builds the dependency selected by count from the component's providers.
    public override fun get(): Any {
        // Dependencies come from the component's providers rather than being built here, so those
        // providers decide whether instances are shared. This method itself builds a new object on
        // every call.
        val component = value as SingletonComponent
        when (count) {
            0 -> return AuthRepositoryImpl(
                component.authApiProvider.get() as AuthApi,
                component.sessionStoreProvider.get() as SessionStore
            )
            1 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(AuthApi::class.java)
            }
            2 -> {
                val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
                val json = component.jsonProvider.get() as Json
                val contentType = "application/json".toMediaType()
                // The base URL must end in "/"; the system property api.base.url points the app at
                // another server (the stub in tests and local runs).
                return Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url") ?: "https://api.mediaservice.example/")
                    .client(okHttpClient)
                    .addConverterFactory(json.asConverterFactory(contentType))
                    .build()
            }
            3 -> {
                // The interceptor and the authenticator each fetch SessionStore from the provider,
                // so they share one instance only if that provider returns the same object.
                val headersInterceptor = ApiHeadersInterceptor(
                    component.applicationContext,
                    component.sessionStoreProvider.get() as SessionStore
                )
                val authenticator = TokenRefreshAuthenticator(
                    component.sessionStoreProvider.get() as SessionStore,
                    component.jsonProvider.get() as Json
                )
                val unit = TimeUnit.SECONDS
                // The authenticator is set separately from the interceptor list.
                return OkHttpClient.Builder()
                    .addInterceptor(headersInterceptor)
                    .authenticator(authenticator)
                    .connectTimeout(30, unit)
                    .readTimeout(30, unit)
                    .writeTimeout(30, unit)
                    .build()
            }
            5 -> return SessionStore(component.applicationContext)
            // ignoreUnknownKeys lets responses carry extra fields, and isLenient accepts loosely
            // formatted input. coerceInputValues replaces nulls or unknown enum values with
            // property defaults where the property has a default.
            6 -> return Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
            }
            7 -> return ProfileRepository(
                component.profileApiProvider.get() as ProfileApi,
                component.jsonProvider.get() as Json
            )
            // ProfileApi, DeviceApi and BillingApi are all import aliases of AccountApi, so
            // branches 8, 17 and 19 each create the same interface type from the Retrofit.
            8 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(ProfileApi::class.java)
            }
            9 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(ContentApi::class.java)
            }
            // Combines the content API and the profile API with the session store.
            10 -> return MovieRepository(
                component.contentApiProvider.get() as ContentApi,
                component.profileApiProvider.get() as ProfileApi,
                component.sessionStoreProvider.get() as SessionStore
            )
            11 -> {
                // The DAO comes from the database object the component provides, not from a fresh
                // database build.
                val database = component.appDatabaseProvider.get() as AppDatabase
                return database.getNotificationDao()
            }
            // Builds a new Room database file handle on every call, setting only the context, the
            // database class and the file name.
            12 -> return Room.databaseBuilder(component.applicationContext, AppDatabase::class.java, "app_cache.db").build()
            13 -> return ContentOrderRepository(
                component.contentOrderApiProvider.get() as ContentOrderApi,
                component.jsonProvider.get() as Json
            )
            14 -> return SearchHistoryRepository(
                component.searchHistoryApiProvider.get() as SearchHistoryApi,
                component.searchHistoryStoreProvider.get() as SearchHistoryStore,
                component.sessionResolverProvider.get() as SessionResolver
            )
            // Joins the profile API, the session store and the cache DAO, so notifications draw on
            // both remote and local sources.
            15 -> return NotificationRepository(
                component.profileApiProvider.get() as ProfileApi,
                component.sessionStoreProvider.get() as SessionStore,
                component.cacheDaoProvider.get() as CacheDao
            )
            16 -> return DeviceRepository(
                component.deviceApiProvider.get() as DeviceApi
            )
            17 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(DeviceApi::class.java)
            }
            18 -> return BillingRepositoryImpl(
                component.billingApiProvider.get() as BillingApi,
                component.jsonProvider.get() as Json
            )
            19 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(BillingApi::class.java)
            }
            // A new billing lifecycle is created on every call, bound to the application context.
            20 -> return app.subscription.BillingLifecycle(component.applicationContext)
            // Wraps the session store that the search-history repository receives through
            // sessionResolverProvider.
            21 -> return SessionResolver(component.sessionStoreProvider.get() as SessionStore)
            23 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(SearchHistoryApi::class.java)
            }
            24 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                return retrofit.create(ContentOrderApi::class.java)
            }
            // The store needs the application context along with the shared Json configuration
            // from jsonProvider.
            25 -> return SearchHistoryStore(
                component.applicationContext,
                component.jsonProvider.get() as Json
            )
            else -> throw AssertionError(count)
        }
    }
}
