/*
 * A PlayerView that, while double tap is enabled or a bottom menu is open, sends touches to
 * gesture detectors instead of the default PlayerView handling. Single-finger events go to a
 * GestureDetector driven by DoubleTapGestureListener, and events with more than one finger go to a
 * ScaleGestureDetector with PinchZoomListener. When a finger lifts or the gesture is cancelled, it
 * settles any pending sheet swipe on the overlay and hides the overlay's controls. The overlay is
 * linked either here on attach, through the dtpv_controller attribute, or by Overlay when it
 * attaches; both paths set overlay and gestureListener.overlay.
 */
package uz.nirvanatv.app.exoplayer.dtplayer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.media3.ui.PlayerView
import gesture.DoubleTapGestureListener
import gesture.DoubleTapOverlay
import gesture.PinchZoomListener
import kotlin.math.abs

class DoubleTapPlayerView(
    context: Context,
    attrs: AttributeSet?
) : PlayerView(context, attrs) {

    // Public configuration flags
    var doubleTapEnabled = true
    /**
     * While true, touches go to the detectors even when doubleTapEnabled is false.
     */
    var bottomMenuEnabled = false
    var bottomMenuOpened = false
    /**
     * The initial 700 is written straight to the backing field, so gestureListener.delay changes
     * only once this property is assigned.
     */
    var doubleTapDelay: Long = 700L
        set(value) {
            field = value
            gestureListener.delay = value
        }

    // Swipe guards
    var topSwipeDeadZoneDp: Float = 24f
    var bottomSwipeDeadZoneDp: Float = 24f

    /**
     * Resource id from the app-namespace dtpv_controller attribute, or NO_ID when attrs is null or
     * the attribute is absent.
     */
    internal val controllerId = attrs?.getAttributeResourceValue(
        "http://schemas.android.com/apk/res-auto", "dtpv_controller", NO_ID
    ) ?: NO_ID

    val gestureDetector: GestureDetector
    val scaleDetector: ScaleGestureDetector

    /**
     * Overlay that receives the taps; found through [controllerId] once attached,
     * or set by the overlay itself.
     */
    internal var overlay: DoubleTapOverlay? = null

    /**
     * Declared before init, so it already exists when the detectors below are built from it.
     */
    internal val gestureListener = DoubleTapGestureListener(this)

    init {
        gestureDetector = GestureDetector(context, gestureListener)
        // Double-tap callbacks reach the same listener that handles the plain gesture callbacks.
        gestureDetector.setOnDoubleTapListener(gestureListener)

        scaleDetector = ScaleGestureDetector(context, PinchZoomListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (controllerId != NO_ID) {
            // Any exception from the parent cast or the lookup is swallowed, and overlay keeps its
            // previous value.
            runCatching {
                (parent as View).findViewById<View>(controllerId)?.let {
                    // A view with that id that is not a DoubleTapOverlay is ignored.
                    if (it is DoubleTapOverlay) {
                        overlay = it
                        gestureListener.apply { overlay = it }
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            (overlay as Overlay?)?.let { o ->
                if (o.pendingSwipe) {
                    val t = o.swipeTarget
                    if (t != null) {
                        // Integer math: with height 300 the limit is 200, so translationY 250
                        // closes the sheet and translationY 100 opens it.
                        val pastTwoThirds = abs(t.translationY) > t.height * 2 / 3
                        o.animateSheet(!pastTwoThirds)
                        // pendingSwipe is cleared only when a swipe target exists.
                        o.pendingSwipe = false
                    }
                }
            }
            (overlay as Overlay?)?.hideControls()
        }
        // Once the detectors are used, every event is reported as consumed, so PlayerView's own
        // touch handling does not run.
        return if (!doubleTapEnabled && !bottomMenuOpened) {
            super.onTouchEvent(event)
        } else {
            if (event.pointerCount > 1) {
                scaleDetector.onTouchEvent(event)
                true
            } else {
                gestureDetector.onTouchEvent(event)
                true
            }
        }
    }
}
