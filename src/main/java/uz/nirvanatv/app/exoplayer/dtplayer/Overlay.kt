/*
 * A ConstraintLayout overlay that shows double-tap seek feedback and seeks an ExoPlayer that is
 * assigned to it from outside. On attach it finds its DoubleTapPlayerView through ov_playerView
 * and registers itself as that view's overlay, and it looks two parents up for a swipe target.
 * handleTap picks a side from the tap's x position relative to the player view's width, flips
 * secondsView's anchor and direction when the side changes, adds to the seconds counter and calls
 * seekTo. seekTo also marks the gesture listener's seek as pending and schedules its reset. When
 * circleView's animation ends, the counter resets and hideControls hides the panel, restores
 * playback speed and hides the overlay, either at once or after two seconds.
 */
package uz.nirvanatv.app.exoplayer.dtplayer

import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import animation.SheetAnimatorListener
import gesture.DoubleTapOverlay
import holder.PlayerHolder
import player.PlayerHost
import uz.nirvanatv.app.R
import kotlin.math.roundToInt

class Overlay(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), DoubleTapOverlay {

    /**
     * Used only to hide the host's player controller when the overlay first appears; its host must
     * be a PlayerHost.
     */
    var playerHolder: PlayerHolder? = null

    /**
     * The layout is inflated into this view, so the findViewById calls below resolve inside it.
     */
    private val overlayRoot: ConstraintLayout = LayoutInflater.from(context)
        .inflate(R.layout.exo_double_tap_overlay, this, true)
        .findViewById(R.id.overlayRoot)

    internal val secondsView: SecondsView = findViewById(R.id.secondsView)
    internal val circleView: CircleClipTapView = findViewById(R.id.circleView)

    internal val leftIndicator: LinearLayout = findViewById(R.id.leftIndicator)
    internal val rightIndicator: LinearLayout = findViewById(R.id.rightIndicator)
    internal val leftProgress: ProgressBar = findViewById(R.id.leftProgress)
    internal val rightProgress: ProgressBar = findViewById(R.id.rightProgress)

    private val controlsPanel: LinearLayout = findViewById(R.id.controlsPanel)

    internal val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var lastTapTime = 0L
    /**
     * Posted by hideControls in auto-hide mode; it repeats the immediate-hide branch.
     */
    private val hideRunnable = Runnable {
        visibility = GONE
        leftIndicator.visibility = GONE
        rightIndicator.visibility = GONE
    }

    /**
     * Seconds added per tap; defaults to 15 when attrs is null or the attribute is absent.
     */
    var seekSeconds: Int = attrs?.getAttributeIntValue(
        "http://schemas.android.com/apk/res-auto", "ov_seekSeconds", 15
    ) ?: 15
    private val playerViewId: Int = attrs?.getAttributeResourceValue(
        "http://schemas.android.com/apk/res-auto", "ov_playerView", NO_ID
    ) ?: NO_ID

    var lastTapOffset = -1f
    var pendingState = 0
    /**
     * Must be assigned externally; while it is null, taps, seeks and speed restores do nothing.
     */
    var player: ExoPlayer? = null
    /**
     * Main-thread handler; all its callbacks are removed on detach.
     */
    private val handler = Handler(Looper.getMainLooper())

    var doubleTapView: DoubleTapPlayerView? = null

    /**
     * Chooses between a delayed hide and an immediate hide in hideControls.
     */
    internal var autoHide: Boolean = false

    // Swipe-to-open sheet logic
    var swipeTarget: LinearLayout? = null
    /**
     * Read and cleared by DoubleTapPlayerView when a finger lifts, which then snaps the sheet open
     * or shut.
     */
    var pendingSwipe = false
    /**
     * Holds the end value of the latest sheet animation, or the target's translation at attach.
     */
    var targetTranslation: Int? = null

    var blockVerticalSwipesInPortrait = false

    // Playback speed restored when the controls hide
    var normalPlaybackSpeed: Float = 1.0f

    companion object {
        /**
         * A resource id of 0 marks the arc-size attribute as missing.
         */
        private const val DEFAULT_INT = 0
    }

    init {
        // With null attrs the lookup gives null, which also passes takeIf, so the default
        // dimension is used.
        val arcSize = attrs?.getAttributeResourceValue(
            "http://schemas.android.com/apk/res-auto", "ov_arcSize", DEFAULT_INT
        ).takeIf { it != DEFAULT_INT }
            ?.let { resources.getDimension(it) }
            ?: resources.getDimension(R.dimen.default_arc_size)

        circleView.setArcSize(arcSize)

        circleView.setCircleColor(context.getColor(R.color.exo_styled_controls_cb_active_padding))
        circleView.setCircleBackgroundColor(context.getColor(R.color.notification_text))

        circleView.setAnimationDuration(
            attrs?.getAttributeIntValue(
                "http://schemas.android.com/apk/res-auto", "ov_animationDuration", 650
            )?.toLong() ?: 650L
        )
        secondsView.setCycleDuration(
            attrs?.getAttributeIntValue(
                "http://schemas.android.com/apk/res-auto", "ov_iconAnimationDuration", 750
            )?.toLong() ?: 750L
        )
        secondsView.setIcon(
            attrs?.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto", "ov_icon", R.drawable.ic_play
            ) ?: R.drawable.ic_play
        )

        // Allow XML override for text appearance
        val textAppearance = attrs?.getAttributeResourceValue(
            "http://schemas.android.com/apk/res-auto", "ov_textAppearance", R.style.DoubleTapTextAppearance
        ) ?: R.style.DoubleTapTextAppearance
        secondsView.getTextView().setTextAppearance(textAppearance)

        secondsView.setForward(true)
        // Starts in forward mode, with secondsView anchored to the right edge.
        applyDirection(changeRight = true)

        // Runs when the circle animation ends; until then the seconds counter keeps growing with
        // each tap.
        circleView.setPerformAtEnd {
            secondsView.setSeconds(0)
            secondsView.hide()
            hideControls()
        }
    }

    /**
     * Clones the current constraints and moves secondsView's horizontal anchor to the end edge
     * (forward) or the start edge (rewind).
     */
    private fun applyDirection(changeRight: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(overlayRoot)

        if (changeRight) {
            constraintSet.clear(secondsView.id, ConstraintSet.START)
            constraintSet.connect(secondsView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        } else {
            constraintSet.clear(secondsView.id, ConstraintSet.END)
            constraintSet.connect(secondsView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }

        // The icon animation restarts on every direction change.
        secondsView.hide()
        secondsView.startIconAnimation()

        constraintSet.applyTo(overlayRoot)
        overlayRoot.setConstraintSet(null)
        overlayRoot.requestLayout()
    }

    // Slides the swipe target fully open or back to its hidden position
    fun animateSheet(open: Boolean) {
        // Without a swipe target found on attach, nothing animates.
        val target = swipeTarget ?: return
        val from = target.translationY.toInt()
        // Open means translation 0; closed means slid down by the target's own height. For
        // example, height 400 and translation 150 closing animates from 150 to 400 over 200 ms.
        val to = if (open) 0 else target.height
        // Set to the end value as the animation starts, not when it finishes.
        targetTranslation = to
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 200L
        animator.addUpdateListener { target.translationY = (it.animatedValue as Int).toFloat() }
        animator.addListener(SheetAnimatorListener(this, open))
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playerViewId != NO_ID) {
            // Any exception from the parent cast or the lookup is swallowed, and doubleTapView
            // stays null.
            runCatching {
                (parent as View).findViewById<DoubleTapPlayerView>(playerViewId)?.let {
                    doubleTapView = it
                }
            }
        }

        // Locate the swipe target in the parent's parent, if it exists.
        swipeTarget = (parent?.parent as? View)?.findViewById(R.id.swipeTarget)
        // Stays null when no swipe target was found.
        targetTranslation = swipeTarget?.translationY?.roundToInt()

        // Registering here overrides whatever overlay the player view found through its own
        // attribute.
        doubleTapView?.apply {
            overlay = this@Overlay
            gestureListener.overlay = this@Overlay
        }
    }

    override fun onDetachedFromWindow() {
        // Clears a pending hideRunnable and any other posted callbacks so none run after detach.
        handler.removeCallbacksAndMessages(null)
        secondsView.hide()
        super.onDetachedFromWindow()
    }

    fun hideControls() {
        controlsPanel.visibility = GONE
        player?.let { p ->
            val normal = p.playbackParameters.speed
            // For example, speed 2.0 with a normal speed of 1.0 is reset to 1.0 at the same pitch.
            if (normal != normalPlaybackSpeed) {
                p.playbackParameters = PlaybackParameters(
                    normalPlaybackSpeed,
                    p.playbackParameters.pitch
                )
            }
        }

        if (autoHide) {
            // Removing first means repeated calls restart the two-second delay instead of queuing
            // several hides.
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 2_000)
        } else {
            visibility = GONE
            leftIndicator.visibility = GONE
            rightIndicator.visibility = GONE
        }
    }

    private fun seekTo(position: Long) {
        val p = player ?: return
        val dur = p.duration

        // With duration 60000, −5000 becomes 0 and 70000 becomes 60000; when the duration is not
        // positive, only the lower bound applies.
        val clamped = if (dur > 0) position.coerceIn(0, dur) else position.coerceAtLeast(0)
        // Seeks that land exactly on 0 or on the end do not mark the listener as seek-pending.
        if (clamped > 0 && clamped < p.duration) {
            doubleTapView?.gestureListener?.let { listener ->
                listener.seekPending = true
                listener.handler.removeCallbacks(listener.seekResetRunnable)
                // Each seek restarts the reset timer, which fires after the listener's delay.
                listener.handler.postDelayed(listener.seekResetRunnable, listener.delay)
            }
        }
        p.seekTo(clamped)
    }

    // Side taps seek backward or forward; center taps and taps near either end are ignored
    internal fun handleTap(x: Float, y: Float) {
        val p = player ?: return
        val dtv = doubleTapView ?: return

        val current = p.currentPosition
        val dur = p.duration
        val rewardedLeftThreshold = dtv.width * 0.35f
        val rewardedRightThreshold = dtv.width * 0.65f
        // With width 1000: x below 350 rewinds, x above 650 goes forward, and 350 to 650 inclusive
        // is ignored.
        val isCenter = x in rewardedLeftThreshold..rewardedRightThreshold

        // Rewind is refused within 500 ms of the start, and forward within 500 ms of a known end.
        // For example, a left tap at 400 ms does nothing.
        if ((x < rewardedLeftThreshold && current <= 500L) ||
            (x > rewardedRightThreshold && dur > 0L && current >= dur - 500L) ||
            isCenter
        ) return

        // On the first tap after hiding, the overlay appears, hides the player's controller and
        // restarts the icon animation.
        if (visibility != VISIBLE) {
            visibility = VISIBLE

            circleView.visibility = VISIBLE
            playerHolder?.let { h ->
                val playerView = (h.host as PlayerHost).playerView
                playerView.hideController()
            }

            secondsView.visibility = VISIBLE
            secondsView.hide()
            secondsView.startIconAnimation()
        }

        when {
            x < rewardedLeftThreshold -> { // Left side: rewind
                // Switching sides resets the counter, so taps on opposite sides do not add up.
                if (secondsView.isForward) {
                    applyDirection(changeRight = false)
                    secondsView.setForward(false)
                    secondsView.setSeconds(0)
                }

                circleView.resetAnimation { circleView.updatePosition(x, y) }

                // With seekSeconds 15 and position 40000, the counter shows 15 and the player
                // seeks to 25000; a second tap shows 30.
                secondsView.setSeconds(secondsView.getSeconds() + seekSeconds)
                seekTo(current - seekSeconds * 1000L)
            }

            else -> { // Right side: forward
                if (!secondsView.isForward) {
                    applyDirection(changeRight = true)
                    secondsView.setForward(true)
                    secondsView.setSeconds(0)
                }

                circleView.resetAnimation { circleView.updatePosition(x, y) }

                secondsView.setSeconds(secondsView.getSeconds() + seekSeconds)
                // Forward seeks go past the end only as far as the clamp in seekTo allows.
                seekTo(seekSeconds * 1000L + current)
            }
        }
    }
}
