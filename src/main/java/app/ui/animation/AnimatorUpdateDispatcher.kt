/*
 * Routes one animator's update frames to one of four targets, chosen by kind. Each branch casts
 * target to the type it expects, so a mismatched kind and target throws ClassCastException on the
 * first frame.
 */
package app.ui.animation

import android.animation.ValueAnimator
import app.ui.fade.FadeController
import app.ui.progress.ProgressAnimator
import uz.nirvanatv.app.util.OtpView

class AnimatorUpdateDispatcher(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Kind 0 stores the float value as progress and invalidates only the view's dirty
                // rectangle.
                target as AnimatedView
                val value = animation.animatedValue as Float
                target.animationProgress = value
                target.invalidate(target.dirtyRect)
            }

            1 -> {
                val value = animation.animatedValue as Float
                (target as OtpView).let { view ->
                    view.textPaint.textSize = view.textSize * value
                    // Text size and alpha scale together; a value of 0.5 gives half the base size
                    // and alpha 127 after truncation.
                    view.textPaint.alpha = (255 * value).toInt()
                    view.postInvalidate()
                }
            }

            2 -> {
                target as ProgressAnimator
                // Kind 2 ignores the passed animation and reads the fraction from the target's own
                // animator, passing it through the target's interpolator.
                val progress = target.animator.animatedFraction
                val eased = target.interpolator.getInterpolation(progress)
                target.state.fraction = eased
            }

            else -> {
                // Any kind other than 0, 1 or 2 is treated as a fade and writes the value directly
                // as the view's alpha.
                target as FadeController
                val alpha = animation.animatedValue as Float
                target.view.alpha = alpha
            }
        }
    }
}
