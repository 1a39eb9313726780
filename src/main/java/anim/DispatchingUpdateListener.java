/*
 * Turns each animation frame's value into the gauge's sweep offset and redraws the gauge.
 */
package anim;

import android.animation.ValueAnimator;

import uz.nirvanatv.app.section.support.SpeedometerView;

/** The gauge's loading spinner (selector 1): the animated offset turns the segment. */
public final class DispatchingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SpeedometerView view;

    public DispatchingUpdateListener(int selector, SpeedometerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, or this cast throws.
        view.sweepOffset = (float) animator.getAnimatedValue();
        view.invalidate();
    }
}
