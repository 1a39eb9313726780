package app.billing

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.view.View
import api.AuthApi
import app.api.BillingApi
import app.api.ContentApi
import app.api.DeviceApi
import app.api.ProfileApi
import app.dao.CacheDao
import app.di.SingletonComponent
import app.session.BillingPreferences
import app.session.SessionStore
import app.subscription.BillingLifecycle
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
import com.google.ads.interactivemedia.v3.internal.U5_2
import com.google.ads.interactivemedia.v3.internal.d7_2
import com.google.ads.interactivemedia.v3.internal.x6
import com.google.android.gms.internal.play_billing.D1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import h6.O_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import uz.nirvanatv.app.data.local.db.AppDatabase
import java.io.ByteArrayOutputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.URI
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.BitSet
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.regex.Pattern

/**
 * One object whose meaning depends on kind: value holds the state and count is its size, limit,
 * cursor or selector. Every method casts value to the type its kind stores, so a method called on
 * an instance of another kind throws ClassCastException.
 */
class ProviderFactory : V2.a<Bitmap, ByteArray>, b3.d_2, X3.a<Any?, Any?>, R.p_2, V4.b_2<Any>, Z0.D_2 {
    @JvmField
    public var count: Int = 0
    @JvmField
    public val kind: Int
    @JvmField
    public var value: Any? = null

    constructor(count: Int, kind: Int) {
        this.kind = kind
        // Kind 11 keeps count as the depth limit for serialize. Kind 16 allocates count slots but
        // leaves count at 0, so the array starts empty with that capacity.
        when (kind) {
            11 -> {
                this.value = HashSet<Any?>()
                this.count = count
            }
            16 -> this.value = LongArray(count)
            else -> this.count = count
        }
    }

    constructor(count: Int, kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
        this.count = count
    }

    constructor(items: ArrayList<Any?>) {
        this.kind = 4
        this.value = items
    }

    constructor(marker: Char, kind: Int) {
        this.kind = kind
        // Kind 6 compresses as JPEG at quality 100. Kind 13 holds the scratch buffer that
        // readVarLong reads into. Kind 14 holds the per-key lists used by onClick and trimCache.
        // Any other kind leaves value null and count 0.
        when (kind) {
            6 -> {
                this.value = Bitmap.CompressFormat.JPEG
                count = 100
            }
            13 -> this.value = z0.s_2(8)
            14 -> this.value = LinkedHashMap<Any?, Any?>()
            else -> { }
        }
    }

    constructor(drawable: Drawable) {
        this.kind = 7
        count = 255
        this.value = drawable
    }

    /**
     * Takes count from source instead of resetting it to 255 as the single-argument constructor
     * does.
     */
    constructor(source: ProviderFactory, drawable: Drawable) {
        this.kind = 7
        this.value = drawable
        count = source.count
    }

    constructor(brands: IntArray?, major: Int) {
        this.kind = 15
        count = major
        // A null or empty brands array shares G4.a.o. Otherwise the array is copied, so later
        // writes to the caller's array do not show up here.
        this.value = if (brands == null || brands.size == 0) {
            G4.a.o
        } else {
            G4.a(Arrays.copyOf(brands, brands.size))
        }
    }

    constructor(first: Boolean, second: Boolean, third: Boolean) {
        this.kind = 2
        // count is 1 when any of the three flags is set, and 0 only when all are false.
        var flag = if (first || second || third) {
            1
        } else {
            0
        }
        count = flag
    }

    public override fun a(resource: J2.z_2<Bitmap>, options: H2.i): J2.z_2<ByteArray> {
        val stream = ByteArrayOutputStream()
        // count is passed as the compression quality. resource.e() runs only after every byte has
        // been written to the stream.
        resource.get().compress(value as Bitmap.CompressFormat, count, stream)
        resource.e()
        return Q2.A_2(stream.toByteArray())
    }

    /**
     * Growth takes the larger of double the capacity and the exact need. For example, capacity 4,
     * count 3 and 6 new values give newSize 9, so the array becomes max(8, 9) = 9.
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

    public fun appendLong(element: Long) {
        // A full array doubles, for example 8 slots become 16. count is the logical size and the
        // array may be longer.
        if (count == (value as LongArray).size) {
            this.value = Arrays.copyOf(value as LongArray, count * 2)
        }

        (value as LongArray)[count++] = element
    }

    fun appendText(text: String) {
        // Returns early so an empty string never reaches ensureCapacity.
        if (text.length == 0) {
            return
        }

        ensureCapacity(count, text.length)
        text.toCharArray(value as CharArray, count, 0, text.length)
        count += text.length
    }

    /**
     * Returns only when the buffer is strictly larger than index + length, so an exact fit still
     * grows. For example, size 16, index 10 and length 6 need 16, so the buffer grows to max(20,
     * 16) = 20.
     */
    fun ensureCapacity(index: Int, length: Int) {
        val newCapacity = index + length
        if ((value as CharArray).size > newCapacity) {
            return
        }

        val newSize = index * 2
        this.value = Arrays.copyOf(value as CharArray, if (newCapacity < newSize) newSize else newCapacity)
    }

    public override fun e(view: View): Boolean {
        (value as BottomSheetBehavior<*>).C(count)
        return true
    }

    /**
     * Type 5 always gets the shared b3.b_2.a. Any other type creates A0.n_2(count) once and then
     * returns that same instance.
     */
    public override fun b(type: Int): b3.c_2 {
        if (type == 5) {
            return b3.b_2.a
        }
        if ((value as A0.n_2?) == null) {
            this.value = A0.n_2(count)
        }

        return value as A0.n_2
    }

    public fun get(index: Int): Long {
        // Bounds are checked against count, not the array length, so spare capacity past the
        // logical size is rejected.
        if (index >= 0 && index < count) {
            return (value as LongArray).get(index)
        }

        throw IndexOutOfBoundsException("Invalid index ${index}, size is ${count}")
    }

    public fun hasRemaining(): Boolean {
        // count is used as a cursor into the list stored by kind 4.
        return count < (value as ArrayList<*>).size
    }

    public override fun g(task: X3.o_2<Any?>): Any? {
        // A task for which h() is false returns false without touching value. On success, count is
        // stored in the request's b before i() runs.
        if (!task.h()) {
            return false
        }

        val result = task.f() as x6
        val bytes = ((value as U5_2).e() as d7_2).b()
        val request = A2.d_2(result, bytes)
        request.b = count
        request.i()
        return true
    }

    /**
     * Resets count so the next trim comes after onClick has been called another 11 times. Keys
     * whose lists hold no live bitmap are removed.
     */
    public fun trimCache() {
        count = 0
        val iterator = (value as LinkedHashMap<*, *>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next() as ArrayList<*>

            // A list with zero or one entry keeps its key only when that entry still references a
            // live bitmap.
            if (list.size <= 1) {
                val entry = a5.i.e0(list) as s2.f_2?
                val reference: Reference<*>? = entry?.b
                val bitmap = reference?.get() as Bitmap?
                if (bitmap == null) {
                    iterator.remove()
                }
                continue
            }

            val size = list.size
            var removed = 0
            var position = 0
            while (position < size) {
                // Subtracting removed makes up for the shift after each removeAt. For [dead, live,
                // dead], positions 0, 1 and 2 read indices 0, 0 and 1.
                val index = position - removed
                if ((list.get(index) as s2.f_2).b.get() == null) {
                    list.removeAt(index)
                    ++removed
                }
                position++
            }

            if (!list.isEmpty()) {
                continue
            }

            iterator.remove()
        }
    }

    public override fun toString(): String {
        // Kind 3 prints the first count chars of the buffer. Kind 15 prints the major brand and
        // each compatible brand through z0.G_2.c0. Other kinds use the default toString.
        when (kind) {
            3 -> return String(value as CharArray, 0, count)
            15 -> {
                val brands = value as G4.a
                val compatible = ArrayList<Any?>(brands.n)
                var index = 0
                while (true) {
                    val size = brands.n
                    if (index >= size) {
                        return "UnsupportedBrands{major=" + z0.G_2.c0(count) + ", compatible=" + compatible + "}"
                    }
                    android.support.v4.media.session.b_2.q(index, size)
                    compatible.add(z0.G_2.c0(brands.m[index]))
                    ++index
                }
            }
        }

        return super.toString()
    }

    /**
     * Converts obj into a tree of null, numbers, booleans, strings, lists and string-keyed maps.
     * Simple value types return early, before any cycle or depth tracking.
     */
    public fun serialize(logger: ILogger, obj: Any?): Any? {
        if (obj == null) {
            return null
        }
        if (obj is Char) {
            return obj.toString()
        }
        if (obj is Number) {
            return obj
        }
        if (obj is Boolean) {
            return obj
        }
        if (obj is String) {
            return obj
        }
        if (obj is Locale) {
            return obj.toString()
        }
        // Copies each element so the result is a plain list of ints.
        if (obj is AtomicIntegerArray) {
            val charset: Charset = io.sentry.util.d_2.a
            val length = obj.length()
            val list = ArrayList<Any?>(length)
            var index = 0
            while (index < length) {
                list.add(obj.get(index))
                ++index
            }
            return list
        }
        if (obj is AtomicBoolean) {
            return obj.get()
        }
        if (obj is URI) {
            return obj.toString()
        }
        if (obj is InetAddress) {
            return obj.toString()
        }
        if (obj is UUID) {
            return obj.toString()
        }
        if (obj is Currency) {
            return obj.toString()
        }
        if (obj is Calendar) {
            return io.sentry.util.d_2.b(obj)
        }
        // Enums become their toString before reaching the visited set, so a repeated enum constant
        // is never reported as a cycle.
        if (obj.javaClass.isEnum()) {
            return obj.toString()
        }

        // visited holds only the objects on the current path, because each one is removed in
        // finally. Since HashSet compares with equals, two distinct but equal objects on one path
        // are treated as a cycle.
        val visited = value as HashSet<Any?>
        if (visited.contains(obj)) {
            logger.d(SentryLevel.INFO, "Cyclic reference detected. Calling toString() on object.")
            return obj.toString()
        }

        visited.add(obj)
        // The size of visited is the current nesting depth. With count 3, a chain a→b→c→d falls
        // back to toString at d.
        if (visited.size > count) {
            visited.remove(obj)
            logger.d(SentryLevel.INFO, "Max depth exceeded. Calling toString() on object.")
            return obj.toString()
        }
        // An exception anywhere below this object turns only this object into null, not the whole
        // tree. finally still pops obj from the path.
        try {
            val result = if (obj.javaClass.isArray()) {
                val list = ArrayList<Any?>()
                val items = obj as Array<*>
                var index = 0
                val length = items.size
                while (index < length) {
                    list.add(serialize(logger, items[index]))
                    index += 1
                }
                list
            } else if (obj is Collection<*>) {
                val list = ArrayList<Any?>()
                val iterator = obj.iterator()
                while (iterator.hasNext()) {
                    list.add(serialize(logger, iterator.next()))
                }
                list
            } else if (obj is Map<*, *>) {
                serializeMap(obj, logger)
            } else {
                val fields = serializeFields(logger, obj)
                // An object with no serializable fields is written as its toString rather than an
                // empty map.
                if (fields.isEmpty()) {
                    obj.toString()
                } else {
                    fields
                }
            }
            return result
        } catch (e: Exception) {
            logger.m(SentryLevel.INFO, "Not serializing object due to throwing sub-path.", e)
            return null
        } finally {
            visited.remove(obj)
        }
    }

    /**
     * Reads only fields declared on the runtime class itself, not its superclasses. Transient and
     * static fields are skipped. A field that throws is logged and left out of the map.
     */
    public fun serializeFields(logger: ILogger, obj: Any): HashMap<String, Any?> {
        val declaredFields = obj.javaClass.declaredFields
        val map = HashMap<String, Any?>()
        for (field in declaredFields) {
            if (Modifier.isTransient(field.modifiers) || Modifier.isStatic(field.modifiers)) {
                continue
            }

            val name = field.name
            try {
                field.isAccessible = true
                map.put(name, serialize(logger, field.get(obj)))
                field.isAccessible = false
            } catch (e: Exception) {
                logger.d(SentryLevel.INFO, "Cannot access field ${name}.")
            }
        }

        return map
    }

    /**
     * Keeps each key's list ordered by size, largest first. A new entry goes before the first
     * existing entry whose d is not larger than size. If that entry holds the same bitmap, it is
     * replaced instead of duplicated.
     */
    @Synchronized
    public fun onClick(key: s2.a, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
        val cache = this.value as LinkedHashMap<Any?, Any?>
        var entries = cache.get(key)
        if (entries == null) {
            entries = ArrayList<Any?>()
            cache.put(key, entries)
        }
        val list = entries as ArrayList<Any?>
        // The === check backs up the identity hash code, since two bitmaps can share one.
        val identityHashCode = System.identityHashCode(bitmap)
        // A weak reference lets a bitmap be collected while still listed. trimCache later removes
        // the dead entries.
        val entry = s2.f_2(identityHashCode, WeakReference(bitmap), extras, size)
        val listSize = list.size
        var index = 0
        while (true) {
            if (index >= listSize) {
                list.add(entry)
                break
            }
            val existing = list.get(index) as s2.f_2
            if (size < existing.d) {
                ++index
                continue
            }
            if (existing.a == identityHashCode && existing.b.get() === bitmap) {
                list.set(index, entry)
            } else {
                list.add(index, entry)
            }
            break
        }
        // Calls 1 to 10 only increment count. The 11th call sees 10 and trims, and trimCache
        // resets count to 0.
        if (count++ >= 10) {
            trimCache()
        }
    }

    // Reads a variable-length integer whose byte count is marked by the leading bits of the first byte.
    public fun readVarLong(input: Z0.k_2): Long {
        // A first byte of 0 returns Long.MIN_VALUE as a marker. Otherwise, each leading zero bit
        // adds one more byte to read, and the first set bit is cleared from the value. For
        // example, 0x41 then 0x02 gives extraBytes 1 and (1 shl 8) + 2 = 258. A first byte of 0x01
        // needs 7 more bytes, so the scratch must hold at least 8.
        val scratch = value as z0.s_2
        val data = scratch.a_2
        var read = 0
        input.n(data, 0, 1, false)
        val first = scratch.a_2[0].toInt() and 0xff
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            extraBytes += 1
        }

        var result = first and mask.inv()
        input.n(scratch.a_2, 1, extraBytes, false)
        while (read < extraBytes) {
            val bytes = scratch.a_2
            ++read
            result = (bytes[read].toInt() and 0xff) + (result shl 8)
        }

        // count accumulates the total bytes consumed across calls, including the first byte.
        count = extraBytes + 1 + count
        return result.toLong()
    }

    /**
     * The buffer joins the shared pool only while the pool's total stays below N5.b_2.a. Otherwise
     * it is simply dropped. Both the check and the update run under the pool's lock.
     */
    public fun releaseBuffer() {
        val pool = N5.c_2.c
        val buffer = value as CharArray

        synchronized(pool) {
            val pooledSize = pool.a_2
            if (buffer.size + pooledSize < N5.b_2.a) {
                pool.a_2 = pooledSize + buffer.size
                (pool.b as a5.g_2<CharArray>).addLast(buffer)
            }
        }
    }

    /**
     * count selects the method name, and any value not listed falls back to
     * QUERY_PRODUCT_DETAILS_ASYNC. Any failure is reported through client.E and answered with
     * listener.a(0). The same fixed string is returned either way.
     */
    public fun requestBillingOverride(listener: D1_2): String {
        val client = value as D2.A_2
        val requestType = count
        try {
            // Throwing here sends a missing service down the same failure path as a failed
            // transact.
            if (client.F == null) {
                throw NullPointerException()
            }
            val service = client.F
            val packageName = client.D.packageName
            val method = when (requestType) {
                2 -> "LAUNCH_BILLING_FLOW"
                3 -> "ACKNOWLEDGE_PURCHASE"
                4 -> "CONSUME_ASYNC"
                5 -> "IS_FEATURE_SUPPORTED"
                6 -> "START_CONNECTION"
                else -> "QUERY_PRODUCT_DETAILS_ASYNC"
            }
            val callback = D2.y_2(listener)
            val proxy: R3.a = service as com.google.android.gms.internal.play_billing.f_2
            val parcel: Parcel = proxy.q()
            parcel.writeString(packageName)
            parcel.writeString(method)
            val binderMarker = com.google.android.gms.internal.play_billing.e_2.a
            parcel.writeStrongBinder(callback)
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the answer
                // arrives through callback. The parcel is recycled even if transact throws.
                proxy.e.transact(1, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: Exception) {
            client.E(95, 28, D2.D_2.q)
            com.google.android.gms.internal.play_billing.r_2.i("BillingClientTesting",
                "An error occurred while retrieving billing override.", e)
            listener.a(0)
        }
        return "billingOverrideService.getBillingOverride"
    }

    // Builds the dependency selected by count from the component's providers.
    public override fun get(): Any {
        val component = value as SingletonComponent
        when (count) {
            0 -> return AuthRepositoryImpl(
                component.authApiProvider.get() as AuthApi,
                component.sessionStoreProvider.get() as SessionStore
            )
            1 -> {
                val retrofit = component.retrofitProvider.get() as O_2
                return retrofit.b(AuthApi::class.java) as AuthApi
            }
            2 -> {
                val okHttpClient = component.okHttpClientProvider.get() as P5.H_2
                val json = component.jsonProvider.get() as M5.b_2
                val mediaTypePattern: Pattern = P5.D_2.d
                val contentType = Y5.l_2.k("application/json")
                val platform = h6.H_2.b
                val converterFactories = ArrayList<Any?>()
                val callAdapterFactories = ArrayList<Any?>()
                val urlBuilder = P5.A_2(0)
                urlBuilder.g(null, "https://api.mediaservice.example")
                val baseUrl = urlBuilder.c()
                val pathSegments = baseUrl.f as ArrayList<*>
                // The base URL must end in "/", which shows up as an empty last path segment.
                if ("" != pathSegments.get(pathSegments.size - 1)) {
                    throw IllegalArgumentException("baseUrl must end in /: " + baseUrl)
                }
                converterFactories.add(M4.a(contentType, j2.j(json)))
                val executor = platform.a()
                val adapterFactories = ArrayList<Any?>(callAdapterFactories)
                val defaultAdapterFactory = h6.l_2(executor)
                adapterFactories.addAll(Arrays.asList<h6.d_2>(h6.h_2.a, defaultAdapterFactory))
                // Converter order is the built-in factory, then the JSON factory, then h6.u_2.a
                // last. Call adapters keep the caller's list first, then h6.h_2.a, then the
                // executor-backed default.
                val allConverterFactories = ArrayList<Any?>(converterFactories.size + 2)
                val builtInConverters = h6.b_2()
                builtInConverters.a_2 = true
                allConverterFactories.add(builtInConverters)
                allConverterFactories.addAll(converterFactories)
                allConverterFactories.addAll(Collections.singletonList(h6.u_2.a))
                return O_2(
                    okHttpClient,
                    baseUrl,
                    Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(adapterFactories),
                    executor
                )
            }
            3 -> {
                val loggingInterceptor = component.loggingInterceptorProvider.get() as d6.b_2
                val headersInterceptor = ApiHeadersInterceptor(
                    component.applicationContextModule.m as Context,
                    component.sessionStoreProvider.get() as SessionStore
                )
                val authenticator = TokenRefreshAuthenticator(
                    component.sessionStoreProvider.get() as SessionStore,
                    component.jsonProvider.get() as M5.b_2
                )
                val builder = P5.G_2()
                val interceptors = builder.c
                // headersInterceptor is added before loggingInterceptor, and the authenticator is
                // set separately from the interceptor list.
                interceptors.add(headersInterceptor)
                builder.g = authenticator
                interceptors.add(loggingInterceptor)
                val unit = TimeUnit.SECONDS
                builder.s = Q5.b_2.b()
                builder.t = Q5.b_2.b()
                builder.u = Q5.b_2.b()
                return P5.H_2(builder)
            }
            4 -> return d6.b_2()
            5 -> return SessionStore(component.applicationContextModule.m as Context)
            6 -> return Y5.l_2.a(v6.a.m)
            7 -> return ProfileRepository(
                component.profileApiProvider.get() as ProfileApi,
                component.contentApiProvider.get() as ContentApi,
                component.sessionStoreProvider.get() as SessionStore
            )
            8 -> {
                val retrofit = component.retrofitProvider.get() as O_2
                return retrofit.b(ProfileApi::class.java) as ProfileApi
            }
            9 -> {
                val retrofit = component.retrofitProvider.get() as O_2
                return retrofit.b(ContentApi::class.java) as ContentApi
            }
            10 -> return MovieRepository(
                component.contentApiProvider.get() as ContentApi,
                component.sessionStoreProvider.get() as SessionStore,
                component.cacheDaoProvider.get() as CacheDao
            )
            11 -> {
                val database = component.appDatabaseProvider.get() as AppDatabase
                val dao: CacheDao? = database.cacheDao()
                // A null DAO fails here rather than being handed to MovieRepository.
                if (dao == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return dao
            }
            12 -> {
                val context = component.applicationContextModule.m as Context
                if (w5.f_2.b0("app_cache.db")) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val callbacks = ArrayList<Any?>()
                val typeConverters = ArrayList<Any?>()
                val autoMigrationSpecs = ArrayList<Any?>()
                val migrationContainer = T1.n_2(0)
                val migrationsNotRequiredFrom = LinkedHashSet<Any?>()
                val openHelperFactory = U2.a()
                val systemService = context.getSystemService("activity")
                val activityManager = if (systemService is ActivityManager) systemService else null
                // Mode 3 is used unless the device reports low RAM or no ActivityManager is found.
                // Further down, write-ahead logging is enabled only for mode 3.
                val journalMode = if (activityManager != null && !activityManager.isLowRamDevice) 3 else 2
                val configuration = T1.e_2(
                    context, openHelperFactory, migrationContainer, callbacks,
                    journalMode, migrationsNotRequiredFrom, typeConverters, autoMigrationSpecs
                )
                val databasePackage = AppDatabase::class.java.getPackage()!!
                val fullPackage = databasePackage.name
                var canonicalName = AppDatabase::class.java.canonicalName!!
                // Strips the package and turns nested-class dots into underscores before adding
                // "_Impl". For example, p.Outer.Inner becomes p.Outer_Inner_Impl.
                if (fullPackage.length != 0) {
                    canonicalName = canonicalName.substring(fullPackage.length + 1)
                }
                val implName = canonicalName.replace('.', '_').plus("_Impl")
                val instance: Any = try {
                    val implClass = Class.forName(
                        if (fullPackage.length == 0) implName else fullPackage + "." + implName,
                        true,
                        AppDatabase::class.java.classLoader
                    )
                    implClass.getDeclaredConstructor().newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("Cannot find implementation for "
                        + AppDatabase::class.java.canonicalName + ". " + implName + " does not exist")
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot access the constructor "
                        + AppDatabase::class.java.canonicalName)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to create an instance of "
                        + AppDatabase::class.java.canonicalName)
                }
                val database = instance as AppDatabase
                database.d = database.c(configuration)

                // Every required auto migration spec must be provided, and every provided one must be required.
                val requiredSpecs = database.f() as Set<*>
                val usedSpecs = BitSet()
                val specMap = database.g as LinkedHashMap<Any?, Any?>
                val providedSpecs = configuration.f as ArrayList<*>
                for (required in requiredSpecs) {
                    val specClass = required as Class<*>
                    // Searches from the last provided spec to the first, so a later spec wins when
                    // several match.
                    var specIndex = providedSpecs.size - 1
                    while (specIndex >= 0) {
                        if (specClass.isAssignableFrom(providedSpecs.get(specIndex)!!.javaClass)) {
                            usedSpecs.set(specIndex)
                            break
                        }
                        specIndex--
                    }
                    if (specIndex < 0) {
                        throw IllegalArgumentException("A required auto migration spec (" + specClass.canonicalName
                            + ") is missing in the database configuration.")
                    }
                    specMap.put(specClass, providedSpecs.get(specIndex))
                }
                // Every provided spec must have been matched by some required spec.
                var unusedSpecIndex = providedSpecs.size - 1
                while (unusedSpecIndex >= 0) {
                    if (!usedSpecs.get(unusedSpecIndex)) {
                        throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                    }
                    unusedSpecIndex--
                }
                val autoMigrations = database.d(specMap).iterator()
                // Any auto migration still left after the specs are applied stops the build.
                if (autoMigrations.hasNext()) {
                    throw N1.a.g(autoMigrations)
                }
                val copyOpenHelper = AppDatabase.l(T1.p_2::class.java, database.e()) as T1.p_2?
                val autoClosingOpenHelper = AppDatabase.l(T1.a::class.java, database.e()) as T1.a?
                database.e().setWriteAheadLoggingEnabled(configuration.a == 3)
                database.f = configuration.d as ArrayList<Any?>
                database.b = o.a.c
                database.c = T1.r_2()

                // Every required type converter must be provided, and every provided one must be required.
                val requiredConverters = database.g() as Map<*, *>
                val usedConverters = BitSet()
                val providedConverters = configuration.e as ArrayList<*>
                for (entry in requiredConverters.entries) {
                    val key = entry.key as Class<*>
                    for (converterClass in entry.value as List<Class<*>>) {
                        // Also searches from last to first, so a later converter wins when several
                        // match.
                        var converterIndex = providedConverters.size - 1
                        while (converterIndex >= 0) {
                            if (converterClass.isAssignableFrom(providedConverters.get(converterIndex)!!.javaClass)) {
                                usedConverters.set(converterIndex)
                                break
                            }
                            converterIndex--
                        }
                        if (converterIndex < 0) {
                            throw IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                + key.canonicalName + " is missing in the database configuration.")
                        }
                        (database.k as MutableMap<Any?, Any?>).put(converterClass, providedConverters.get(converterIndex))
                    }
                }
                // Every provided converter must have been matched by some required one.
                var unusedConverterIndex = providedConverters.size - 1
                while (unusedConverterIndex >= 0) {
                    if (!usedConverters.get(unusedConverterIndex)) {
                        val converter = providedConverters.get(unusedConverterIndex)
                        throw IllegalArgumentException("Unexpected type converter " + converter
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
                    }
                    unusedConverterIndex--
                }
                return database
            }
            13 -> return ContentOrderRepository(
                component.contentApiProvider.get() as ContentApi,
                component.jsonProvider.get() as M5.b_2
            )
            14 -> return SearchHistoryRepository(component.contentApiProvider.get() as ContentApi)
            15 -> return NotificationRepository(
                component.contentApiProvider.get() as ContentApi,
                component.jsonProvider.get() as M5.b_2
            )
            16 -> return DeviceRepository(
                component.deviceApiProvider.get() as DeviceApi,
                component.jsonProvider.get() as M5.b_2
            )
            17 -> {
                val retrofit = component.retrofitProvider.get() as O_2
                return retrofit.b(DeviceApi::class.java) as DeviceApi
            }
            18 -> return BillingRepositoryImpl(
                component.billingApiProvider.get() as BillingApi,
                component.billingPreferencesProvider.get() as BillingPreferences,
                component.sessionResolverProvider.get() as SessionResolver
            )
            19 -> {
                val retrofit = component.retrofitProvider.get() as O_2
                return retrofit.b(BillingApi::class.java) as BillingApi
            }
            20 -> return BillingPreferences(
                component.applicationContextModule.m as Context,
                component.jsonProvider.get() as M5.b_2
            )
            21 -> return SessionResolver(component.sessionStoreProvider.get() as SessionStore)
            22 -> return BillingLifecycle(component.applicationContextModule.m as Context)
            else -> throw AssertionError(count)
        }
    }

    /**
     * Keys become their toString, so keys with the same text collapse to whichever is visited
     * last. Null values are stored as null without recursing.
     */
    public fun serializeMap(map: Map<*, *>, logger: ILogger): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        val keys = map.keys.iterator()
        while (keys.hasNext()) {
            val key = keys.next()
            val item = map.get(key)
            if (item != null) {
                result.put(key!!.toString(), serialize(logger, item))
                continue
            }

            result.put(key!!.toString(), null)
        }
        return result
    }
}
