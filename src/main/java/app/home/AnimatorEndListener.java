/*
 * Bundles several animation reactions into one AnimatorListenerAdapter. The int i, fixed at
 * construction, picks the reaction, and target is the object that reaction acts on. On end, the
 * reaction hides a frame, runs a shimmer sweep on HomeActivity, clears fields on a holder,
 * finishes a transition, relays the event to a drawable's callbacks, or restarts a repeating
 * animation. Only i 7 reacts to cancel and only i 4 reacts to start; every other i falls through
 * to the adapter's empty defaults.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.leanback.widget.n0_2;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.ArrayList;

import uz.nirvanatv.app.presentation.home.HomeActivity;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    /**
     * Case selector. It must match target's runtime class, because each case casts target without
     * checking and a mismatch throws ClassCastException.
     */
    public final int i;
    public final Object target;

    public AnimatorEndListener(int i2, Object obj) {
        super();
        this.i = i2;
        this.target = obj;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled case-7 animation gets the same clean-up as a finished one, so I_3 and v are
        // reset whichever way it stops.
        switch (this.i) {
            case 7:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.I_3 = null;
                actionBarOverlayLayout.v = false;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i2 = 0;
        Object obj = this.target;
        switch (this.i) {
            // Hides the FrameLayout. 8 is View.GONE, so the view also stops taking layout space.
            case 0:
                intrinsics.Intrinsics.checkNotNullParameter(animator, "animation");
                ((FrameLayout) obj).setVisibility(8);
                break;
            case 1:
                intrinsics.Intrinsics.checkNotNullParameter(animator, "animation");
                HomeActivity homeActivity = (HomeActivity) obj;
                databinding.HomeBinding homeBinding = homeActivity.binding;
                if (homeBinding != null) {
                    View view = homeBinding.launchShimmer;
                    intrinsics.Intrinsics.checkNotNullExpressionValue(view, "launchShimmer");
                    // The sweep runs from 0.6 screen widths left of the origin to 1.2 widths
                    // right. On a 1920-pixel screen that is -1152 to 2304.
                    float f3 = homeActivity.getResources().getDisplayMetrics().widthPixels;
                    view.setAlpha(0.6f);
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, (Property<View, Float>) View.TRANSLATION_X, -f3 * 0.6f, f3 * 1.2f);
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, (Property<View, Float>) View.ALPHA, 0.0f, 0.6f);
                    ofFloat2.setDuration(200L);
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view, (Property<View, Float>) View.ALPHA, 0.6f, 0.0f);
                    ofFloat3.setStartDelay(600L);
                    ofFloat3.setDuration(200L);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // ofFloat3 is tied to ofFloat, so all three start together. The fade-out waits
                    // 600 ms and ends at 800 ms, before the 900 ms sweep finishes, so the shimmer
                    // is invisible for the last 100 ms.
                    animatorSet.play(ofFloat).with(ofFloat2);
                    animatorSet.play(ofFloat3).with(ofFloat);
                    // The duration is set after play() but still takes effect, because nothing
                    // runs until start().
                    ofFloat.setDuration(900L);
                    animatorSet.start();
                    break;
                } else {
                    // If HomeActivity's binding is not set yet, this case throws instead of
                    // animating.
                    intrinsics.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                ((n0_2) obj).E = null;
                break;
            case 3:
                ((transitions.AnimatedTransition) obj).finish();
                // Detaches itself so the transition is not finished a second time if the same
                // animator runs again.
                animator.removeListener(this);
                break;
            case 4:
                drawables.AnimatedDrawable drawable = (drawables.AnimatedDrawable) obj;
                // Iterates a copy, so a callback that adds or removes callbacks during the loop
                // does not disturb it.
                ArrayList arrayList = new ArrayList(drawable.callbacks);
                int size = arrayList.size();
                while (i2 < size) {
                    Object obj2 = arrayList.get(i2);
                    i2++;
                    ((callbacks.AnimationCallback) obj2).onAnimationEnd(drawable);
                }
                break;
            case 5:
                ((HideBottomViewOnScrollBehavior) obj).k = null;
                break;
            case 6:
                ((HideViewOnScrollBehavior) obj).k = null;
                break;
            case 7:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.I_3 = null;
                actionBarOverlayLayout.v = false;
                break;
            default:
                // Any other i, including values above 7, resets the repeating animation and starts
                // its animator again, so the cycle continues after every end.
                effects.RepeatingAnimation animation = (effects.RepeatingAnimation) obj;
                animation.reset();
                animation.animator.start();
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.i) {
            // Uses the same copy-then-notify loop as the end handler, but calls onAnimationStart.
            case 4:
                drawables.AnimatedDrawable drawable = (drawables.AnimatedDrawable) this.target;
                ArrayList arrayList = new ArrayList(drawable.callbacks);
                int size = arrayList.size();
                int i2 = 0;
                while (i2 < size) {
                    Object obj = arrayList.get(i2);
                    i2++;
                    ((callbacks.AnimationCallback) obj).onAnimationStart(drawable);
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

}
