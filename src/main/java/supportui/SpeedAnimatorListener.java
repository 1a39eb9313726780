/*
 * Animator update listener that linearly interpolates the gauge's value, then refreshes its
 * fraction, descriptions and drawing.
 */
package supportui;

import android.animation.ValueAnimator;

import uz.nirvanatv.app.section.support.SpeedometerView;

/** Moves the gauge's value from start to target as its animator runs from 0 to 1. */
public final class SpeedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final SpeedometerView view;
    private final float start;
    private final float target;

    public SpeedAnimatorListener(SpeedometerView view, float start, float target) {
        this.view = view;
        this.start = start;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Example: start 10, target 50 and an animated value of 0.25 give 20.
        view.value = start + (target - start) * (float) animator.getAnimatedValue();
        // The fraction is derived from the new value, so it must come after it.
        view.fraction = SpeedometerView.toFraction(view.value);
        view.updateDescriptions();
        view.invalidate();
    }
}
