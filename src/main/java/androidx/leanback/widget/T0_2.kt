/*
 * Implements many unrelated callback and adapter interfaces on one class that holds an integer
 * kind `m` and a delegate `n_3`. Most overrides cast `n_3` to the one type they need and forward
 * to it, so an instance works only through the interfaces that match the delegate it was built
 * with; any other call fails the cast with ClassCastException. A few methods do work of their own:
 * `u` looks up an image in the memory cache and checks it against the request, `w` builds the
 * cache key that `u` later reads back, `x` turns a cache hit into a success result, and `j` feeds
 * a byte range to digests. The constructors only set the kind and the delegate, with convenience
 * forms that choose the kind themselves.
 */
package androidx.leanback.widget

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import androidx.viewpager2.widget.ViewPager2

import accessibility.ViewCommand
import activity.ResultCallback
import base.UnitValue
import base.ValuePair
import boundary.BoundaryCasts
import calls.BodyConverter
import calls.CallResponse
import calls.RemoteCall
import calls.ResponseCallback
import calls.ResponseFuture
import channels.CollectorWrapper
import checks.RequestValidator
import compat.CompatDelegate
import core.Registration
import coroutines.Resumable
import emoji.EmojiCallback
import emoji.EmojiMetadata
import flow.ValueCollector
import flow.ValueFlow
import fragment.FragmentRegistry
import fragment.LaunchRecord
import intercept.InterceptState
import intrinsics.SuspendMarker
import keys.KeyMaker
import lambdas.IndexedFactory
import loader.ImageEngine
import loader.LoadListener
import maps.EmptyEntries
import maps.MapHelpers
import memory.CacheKey
import memory.CachedValue
import memory.LayeredCache
import memory.WeakEntry
import menu.MenuCallback
import menu.MenuModel
import pager.PageCallback
import paging.PagerAccessibility
import request.Extras
import request.LoadOptions
import request.LoadRequest
import request.LoadSuccess
import sizing.PixelDimension
import sizing.ScaleMode
import sizing.TargetSize
import source.Origin
import support.SelectionSet
import tasks.CompletionListener
import tasks.PendingTask
import tasks.TaskContinuation
import transform.ImageTransform
import util.BitmapConfigs
import util.RequestFlags
import v4.FixedNode
import v4.Node
import v4.ShiftSource
import v4.ShiftedNode
import web.ResponseContent
import app.billing.ProviderFactory
import widget.InstanceSource

import com.google.ads.interactivemedia.v3.internal.D6_2
import com.google.ads.interactivemedia.v3.internal.G9
import com.google.ads.interactivemedia.v3.internal.M0_2
import com.google.ads.interactivemedia.v3.internal.V7
import com.google.ads.interactivemedia.v3.internal.Y3_2
import com.google.ads.interactivemedia.v3.internal.Y8
import com.google.ads.interactivemedia.v3.internal.i6_2
import com.google.ads.interactivemedia.v3.internal.j2_2
import com.google.ads.interactivemedia.v3.internal.s4_2

import io.sentry.android.core.K_2
import io.sentry.android.core.O_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.h2_2

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.EnumSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.Optional

import kotlin.math.abs

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

open class T0_2 : j2_2, CompletionListener, i6_2, TaskContinuation, G9,
    EmojiCallback,
    MenuCallback, ViewCommand, ResponseCallback, BodyConverter,
    ResultCallback, io.sentry.p0, PageCallback,
    InstanceSource, ValueFlow,
    ProviderFactory {
    /**
     * Kind code given by the constructor; the one-argument constructor uses it to choose a default
     * delegate.
     */
    @JvmField
    val m: Int
    /**
     * Delegate object; each forwarding method casts it to its own expected type, so it must match
     * the interface being called.
     */
    @JvmField
    val n_3: Any?

    override fun toOptional(`val`: Any?): Optional<Any> {
        // The argument is cast to ResponseContent before conversion, and Optional.ofNullable turns
        // a null conversion into an empty Optional.
        return Optional.ofNullable((n_3 as BodyConverter).toOptional(`val` as ResponseContent))
    }

    /**
     * Maps a finished task onto the delegate future, checking cancellation first, then success. A
     * canceled task cancels the future without interrupting it, a successful one passes its result
     * to `e`, and any other task passes its failure to `f`.
     */
    override fun completeFuture(state: PendingTask) {
        val future: V7 = n_3 as D6_2
        if (state.canceled) {
            future.cancel(false)
        } else if (state.succeeded()) {
            future.e(state.resultValue())
        } else {
            // A task that neither succeeded nor was canceled must carry a failure; if it has none,
            // this is an illegal state.
            val exception: Exception = state.failure()
                ?: throw IllegalStateException()
            future.f(exception)
        }
    }


    /**
     * The visibility flag is ignored; the menu is always handed to the delegate's closeActionMenu.
     */
    override fun updateMenu(menu: MenuModel, mayAdjustVisibility: Boolean) {
        (n_3 as CompatDelegate).closeActionMenu(menu)
    }


    /**
     * Returns this wrapper, while `get` returns the delegate.
     */
    override fun getSelf(): Any {
        return this
    }

    override fun getFeatures(): Array<String> {
        return (n_3 as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * The delegate returns an untyped provider object, which BoundaryCasts.castTo wraps as the
     * typed boundary interface.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (n_3 as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun onIndexSelected(index: Int) {
    }

    /**
     * The target index comes from the focused view, which must itself be a ViewPager2, but the
     * move goes to the pager that owns the accessibility delegate. For example, current item 2
     * gives 3, and `b(3)` runs only while that pager's `C` is true. The method returns true even
     * when no move happens.
     */
    override fun advancePage(focused: View): Boolean {
        val nextPage: Int = (focused as ViewPager2).getCurrentItem() + 1
        val pager = (n_3 as PagerAccessibility).owner as ViewPager2
        if (pager.C) {
            pager.b(nextPage)
        }
        return true
    }

    override fun f(apiId: Int, currTime: Long, conversionId: String?) {
        // Elapsed time is the wall clock minus the start time; a call started 250 ms ago reports
        // 250. The two null arguments are passed as they stand.
        val execTimeMs = System.currentTimeMillis() - currTime
        (n_3 as s4_2).o.d(apiId, execTimeMs, null, null, conversionId)
    }

    override fun runTask(task: PendingTask): Any? {
        return (n_3 as Y3_2).a(task)
    }

    /**
     * Returns the delegate itself, unlike `getSelf`.
     */
    override fun get(): Any? {
        return n_3
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,
            (n_3 as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun h(): Boolean {
        return h2_2.d().c(
            (n_3 as SentryAndroidOptions).fatalLogger
        )
    }

    /**
     * Turns a permission name→granted map into the parallel arrays a fragment expects and delivers
     * them to the fragment whose launch is oldest in the queue.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPermissionsResult(result: Any?) {
        val grantResult = result as Map<String, Boolean>
        // Keys and values come from the same map, so their positions line up: {"A"=true,
        // "B"=false} gives ["A","B"] and [PERMISSION_GRANTED, PERMISSION_DENIED], that is [0, -1].
        val permissions = grantResult.keys.toTypedArray()
        val granted = ArrayList(grantResult.values).stream()
            .mapToInt { v: Boolean -> if (v) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
            .toArray()
        val registry = n_3 as FragmentRegistry
        // pollFirst removes the record, so each result uses up exactly one pending launch; an
        // empty queue is logged and the result is dropped.
        val launch = registry.pendingLaunches.pollFirst() as LaunchRecord?
        if (launch == null) {
            io.sentry.android.core.J_2.q("FragmentManager", "No permissions were requested for $this")
            return
        }
        val who = launch.who
        // If no fragment matches the recorded `who`, the result is logged and dropped; the launch
        // record has already been removed.
        val target = registry.store.findByWho(who)
        if (target == null) {
            io.sentry.android.core.J_2.q(
                "FragmentManager",
                "Permission request result delivered for unknown Fragment $who"
            )
            return
        }
        target.deliverPermissionsResult(launch.requestCode, permissions, granted)
    }

    /**
     * Feeds `numBytes` bytes starting at `fileOffset` of the delegate buffer to every digest.
     * fileOffset is narrowed to Int, so the range must lie within Int range and within the
     * buffer's capacity.
     */
    override fun j(
        digests: Array<MessageDigest>,
        fileOffset: Long,
        numBytes: Int
    ) {
        val content = n_3 as ByteBuffer
        var contentView: ByteBuffer
        // limit and position change the shared buffer, so both are set and the slice is taken
        // under the buffer's lock. For example, offset 100 and 50 bytes give limit 150, position
        // 100 and a 50-byte slice. The shared buffer keeps that limit and position after the call.
        synchronized(content) {
            val offset = fileOffset.toInt()
            content.limit(offset + numBytes)
            content.position(offset)
            contentView = content.slice()
        }
        for (aMessageDigest in digests) {
            // Each update consumes the slice, so its position is reset to 0 first and every digest
            // sees the whole range.
            contentView.position(0)
            aMessageDigest.update(contentView)
        }
    }

    /**
     * The call argument is ignored; only the future is completed.
     */
    override fun completeWith(call: RemoteCall, response: CallResponse) {
        (n_3 as ResponseFuture).complete(response)
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onScrolled(position: Int, positionOffset: Float) {
    }

    /**
     * Passes the menu to the window's callback when one is set; returns true even when there is
     * none.
     */
    override fun onMenuOpened(menu: MenuModel): Boolean {
        val wrapped = (n_3 as CompatDelegate).window.callback
        if (wrapped != null) {
            wrapped.onMenuOpened(108, menu)
        }
        return true
    }

    override fun failWith(call: RemoteCall, e: Throwable) {
        (n_3 as ResponseFuture).completeExceptionally(e)
    }


    /**
     * When the text in [s, e) equals the delegate string, only the two lowest flag bits are kept
     * and the 4 bit is set, then false is returned. For example, flags 11 become (11 and 3) or 4 =
     * 7. Text that doesn't match leaves the flags unchanged and returns true.
     */
    override fun applySpanFlags(tn: CharSequence, s: Int, e: Int, styles: EmojiMetadata): Boolean {
        if (TextUtils.equals(
                tn.subSequence(s, e),
                (n_3 as String?)
            )
        ) {
            styles.flags = (styles.flags and 3) or 4
            return false
        }
        return true
    }

    override fun q(apiId: Int, currTime: Long) {
        val execTimeMs = System.currentTimeMillis() - currTime
        (n_3 as s4_2).o.b(apiId, execTimeMs)
    }

    /**
     * Only selection adds the index; a false flag leaves the set unchanged rather than removing
     * it.
     */
    fun r(index: Int, isSelected: Boolean) {
        val self = n_3 as SelectionSet
        if (isSelected) {
            self.add(index)
        }
    }

    fun s(node: Node): Node {
        // A FixedNode is returned as is; any other node is wrapped with the negated source offset,
        // so offset 5 gives ShiftedNode(-5, node).
        return if (node is FixedNode) node else ShiftedNode(-(n_3 as ShiftSource).offset(), node)
    }

    fun t(request: O_2) {
        // This cast only checks the delegate's type; its value is not used.
        n_3 as K_2
        val sdk = Build.VERSION.SDK_INT
        // Only on SDK levels O through P inclusive is the check made: the call passes when the
        // calling package equals the context's own package. A null or different caller throws. On
        // other levels the method returns without checking.
        if (sdk >= Build.VERSION_CODES.O && sdk <= Build.VERSION_CODES.P) {
            val callingPackage = request.callingPackage
            val pkg = request.context.packageName
            if (callingPackage != null && callingPackage == pkg) {
                return
            }
            throw SecurityException("Provider does not allow for granting of Uri permissions")
        }
    }

    /**
     * Looks up `key` in the memory cache, first in the strong layer, then among weakly held
     * bitmaps. It then returns the hit only if its config, sampling and size suit the request;
     * otherwise it returns null.
     */
    fun u(
        request: LoadRequest,
        key: CacheKey,
        size: TargetSize,
        scale: ScaleMode
    ): CachedValue? {
        // Only read from the memory cache when the request allows it.
        if (!request.memoryPolicy.readEnabled) return null

        // The cache is created lazily and may be absent, in which case nothing is found.
        val memoryCache = (n_3 as ImageEngine).memoryCacheLazy.getValue() as LayeredCache?
        var memoryValue: CachedValue? = null
        if (memoryCache != null) {
            memoryValue = memoryCache.strongCache.lookup(key)
            if (memoryValue == null) {
                // Fall back to the weakly referenced bitmaps.
                val cache = memoryCache.weakCache
                // The lock covers both the read and the operation counter, since reaching the
                // threshold triggers cleanUp, which changes the same map.
                synchronized(cache) {
                    @Suppress("UNCHECKED_CAST")
                    val values = (cache.entries as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                    if (values != null) {
                        val count = values.size
                        for (i in 0 until count) {
                            // The first entry whose bitmap hasn't been collected wins; collected
                            // entries are skipped.
                            val weakValue = values[i] as WeakEntry
                            val bitmap = weakValue.bitmapRef.get() as Bitmap?
                            val candidate = if (bitmap != null) CachedValue(bitmap, weakValue.extras) else null
                            if (candidate != null) {
                                memoryValue = candidate
                                break
                            }
                        }

                        // Count the lookup; clean up once the previous count is 10 or more.
                        if (cache.operationCount++ >= 10) {
                            cache.cleanUp()
                        }
                    }
                }
            }
        }
        val value = memoryValue ?: return null

        // Check if the cached bitmap is valid for the current request.
        val bitmap = value.bitmap
        val config = bitmap.config
        val isValid: Boolean
        // A bitmap with no config is judged as ARGB_8888.
        if (RequestValidator.allowsConfig(request, config ?: Bitmap.Config.ARGB_8888)) {
            val isSampled = value.extras.get("coil#is_sampled") as? Boolean ?: false
            // A request for the original size accepts only bitmaps that were not sampled down.
            if (size == TargetSize.original) {
                isValid = !isSampled
            } else {
                // When `w` stored a transformation size in the key, the cached value counts only
                // if that text equals the current size's text.
                val cacheValue = key.extras.get("coil#transformation_size") as String?
                if (cacheValue != null) {
                    isValid = cacheValue == size.toString()
                } else {
                    // Compute the size of the fully decoded bitmap to match with the request.
                    val bitmapWidth = bitmap.width
                    val bitmapHeight = bitmap.height
                    val width = size.width
                    // A dimension that isn't given in pixels counts as unbounded, Int.MAX_VALUE.
                    val dstWidth = if (width is PixelDimension) width.px else Int.MAX_VALUE
                    val height = size.height
                    val dstHeight = if (height is PixelDimension) height.px else Int.MAX_VALUE
                    val multiplier = com.bumptech.glide.d_2.g(bitmapWidth, bitmapHeight, dstWidth, dstHeight, scale)
                    val allowInexact = RequestFlags.allowsInexactSize(request)
                    // With inexact sizes allowed, the multiplier is capped at 1 and the hit is
                    // valid if either scaled side is within 1 px of the target. For example, a
                    // 200×100 bitmap with multiplier 0.5 and target width 100 passes. Otherwise it
                    // fails only if the multiplier is above 1 and the bitmap was sampled.
                    isValid = if (allowInexact) {
                        val clamped = multiplier.coerceAtMost(1.0)
                        if (abs(dstWidth - clamped * bitmapWidth) <= 1.0 ||
                            abs(dstHeight - clamped * bitmapHeight) <= 1.0
                        ) {
                            true
                        } else !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                    } else if ((dstWidth == Int.MIN_VALUE
                                || dstWidth == Int.MAX_VALUE
                                || abs(dstWidth - bitmapWidth) <= 1) && (dstHeight == Int.MIN_VALUE
                                || dstHeight == Int.MAX_VALUE
                                || abs(dstHeight - bitmapHeight) <= 1)
                    ) {
                        true
                    } else !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                }
            }
        } else {
            isValid = false
        }
        return if (isValid) value else null
    }

    override fun collect(collector: ValueCollector, continuation: Resumable): Any? {
        // Forwards collection to the delegate flow through a wrapper. The suspend marker must be
        // returned unchanged so the caller suspends; any completed result is reported as Unit.
        val adapter = CollectorWrapper(collector, 6)
        val result = (n_3 as ValueFlow).collect(adapter, continuation)
        if (result === SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return UnitValue.instance
    }

    /**
     * Builds the memory cache key that `u` reads. It combines the first keyer result with the
     * request's extras, one entry per transformation and the requested size.
     */
    fun w(
        request: LoadRequest,
        data: Any,
        options: LoadOptions,
        listener: LoadListener
    ): CacheKey? {
        val components = (n_3 as ImageEngine).registry.keyers
        var key: String? = null
        val size = components.size
        var i = 0
        // Keyers are tried in registry order; only those whose registered class is assignable from
        // the data's class are asked, and the first non-null key wins. If none gives one, there is
        // no key and null is returned.
        while (i < size) {
            val entry = components[i] as ValuePair
            val keyer = entry.first as KeyMaker
            if ((entry.second as Class<*>).isAssignableFrom(data.javaClass)) {
                key = keyer.keyFor(data, options)
                if (key != null) break
            }
            i++
        }
        if (key == null) return null
        val extras = request.extras.entryMap
        val parameters: Map<*, *> = if (extras.isEmpty()) EmptyEntries.instance else {
            val mutableParameters = LinkedHashMap<Any?, Any?>()
            val iterator = extras.entries.iterator()
            if (iterator.hasNext()) {
                // A stored extra never has the expected type, so the cast always fails.
                iterator.next().value!!
                throw ClassCastException()
            }
            mutableParameters
        }
        val transformations = request.transformations
        // With no transformations and no extras, the key carries the shared empty map.
        if (transformations.isEmpty() && parameters.isEmpty()) {
            return CacheKey(EmptyEntries.instance, key)
        }
        val mutableParameters = MapHelpers.toMutable(parameters)
        if (transformations.isNotEmpty()) {
            // Add each transformation's key under its index.
            val count = transformations.size
            for (index in 0 until count) {
                val transformation = transformations[index] as ImageTransform
                // Each transformation's cacheKey is stored under a name built from its index and
                // the transformation prefix, so the list order is part of the key.
                mutableParameters.put(M0_2.j(index, "coil#transformation_"), transformation.cacheKey)
            }

            // Also add the requested size.
            mutableParameters.put("coil#transformation_size", options.size.toString())
        }
        return CacheKey(mutableParameters, key)
    }


    override fun zza_2(): Long {
        return (n_3 as ByteBuffer).capacity().toLong()
    }

    /**
     * Builds an empty EnumSet for a type such as EnumSet<Color>. It throws Y8 if the type isn't
     * parameterized or if its first argument isn't a concrete class, for example a wildcard or a
     * type variable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun zza(): Any {
        val type = n_3 as Type?
        if (type !is ParameterizedType) {
            throw Y8("Invalid EnumSet type: $type")
        }
        val enumArg = type.actualTypeArguments[0]
        if (enumArg !is Class<*>) {
            throw Y8("Invalid EnumSet type: $type")
        }
        return EnumSet.noneOf(enumArg as Class<Nothing>)
    }

    companion object {
        /**
         * Wraps a memory-cache hit as a success result. The bitmap becomes a drawable with the
         * request context's resources, and the disk key and sampled flag come from the cached
         * extras, with the sampled flag defaulting to false. The placeholder flag is true only
         * when an intercept state is given and reports placeholderCached.
         */
        @JvmStatic
        fun x(
            request: InterceptState?,
            requestedConfig: LoadRequest,
            cacheKey: CacheKey,
            value: CachedValue
        ): LoadSuccess {
            val bitmap = value.bitmap
            val resources: Resources = requestedConfig.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = value.extras
            val diskCacheKey = extras.get("coil#disk_cache_key") as? String
            val isSampled = extras.get("coil#is_sampled") as? Boolean
            val configs = BitmapConfigs.supported
            return LoadSuccess(
                drawable,
                requestedConfig,
                Origin.MEMORY_CACHE,
                cacheKey,
                diskCacheKey,
                isSampled ?: false,
                request != null && request.placeholderCached
            )
        }
    }

    constructor(kind: Int, delegate: Any?) {
        this.m = kind
        this.n_3 = delegate
    }

    /**
     * Kinds 17, 18 and 28 each build their own default delegate; every other kind gets a K_2.
     */
    constructor(kind: Int) {
        this.m = kind
        this.n_3 = when (kind) {
            17 -> io.sentry.util.f_2(IndexedFactory(23))
            18 -> io.sentry.transport.p_2()
            28 -> SelectionSet(10)
            else -> K_2(io.sentry.R0_2.m)
        }
    }

    /**
     * Uses kind 9; a null registration throws NullPointerException here instead of on first use.
     */
    constructor(registration: Registration) : this(9, Objects.requireNonNull(registration))

    /**
     * Uses kind 3 with a slice, so offsets in `j` count from the buffer's position at
     * construction: if it was 10, offset 0 reads the original byte 10.
     */
    constructor(buffer: ByteBuffer) : this(3, buffer.slice())
    /**
     * Uses kind 25; the validator argument is not kept.
     */
    constructor(obj: ImageEngine, other: RequestValidator) : this(25, obj)
    /**
     * Uses kind 26 with a mutable copy of the extras map, so later changes don't reach the
     * request.
     */
    constructor(request: Extras) : this(
        26, MapHelpers.toMutable(
            request.entryMap
        )
    )
}
