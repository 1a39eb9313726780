/*
 * Scrolls a list automatically while a touch stays near the edge of a view, and never consumes
 * touch events. Down and move events turn the touch position into signed per-axis speeds with
 * computeScrollDelta and store them in scrollState. If no scroll is running and
 * canScrollInDirection agrees, an s_2 runnable built around this listener runs: after the tap
 * timeout the first time in a gesture, and at once after that. Up and cancel events go through
 * advanceScroll, and nothing happens until enabled is set.
 */
package app.widget;

import D2.s_2;

import Q.N_2;

import U.a;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

import n.r0_2;

public final class EdgeAutoScrollListener implements View.OnTouchListener {
    /**
     * Read once when the class loads and used as delayMs, the wait before the first auto-scroll of
     * a gesture.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public boolean enabled;

    public final ListView listView;

    /**
     * Per-axis cap on the edge size; Float.MAX_VALUE means no cap, so the edge is always 20% of
     * the view.
     */
    public final float[] maxValues;

    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();

    public final float[] edgeRatio = {0.0f, 0.0f};
    public final float[] maxVelocities;

    public final float[] accelerations;
    public final int delayMs;
    public final int edgeType;
    public final a scrollState;
    public final float[] minVelocities;

    /**
     * Set whenever a scroll starts; while it is true, advanceScroll only clears scrolling.
     */
    public boolean stopped;
    public boolean scrolling;
    public final r0_2 absList;
    public boolean pressed;

    /**
     * Cleared on each down and set after the first start, so later starts in the same gesture run
     * at once instead of waiting delayMs.
     */
    public boolean delayPosted;

    public s_2 scrollRunnable;

    public EdgeAutoScrollListener(r0_2 absList) {
        float[] maxValueArray = new float[2];
        this.maxValues = maxValueArray;
        this.accelerations = new float[]{0.0f, 0.0f};
        this.minVelocities = new float[]{0.0f, 0.0f};
        float[] maxVelocityArray = new float[2];
        this.maxVelocities = maxVelocityArray;
        a scrollState = new a();
        scrollState.e = Long.MIN_VALUE;
        scrollState.g = -1L;
        scrollState.f = 0L;
        this.scrollState = scrollState;
        maxVelocityArray[0] = Float.MAX_VALUE;
        maxVelocityArray[1] = Float.MAX_VALUE;
        maxValueArray[0] = Float.MAX_VALUE;
        maxValueArray[1] = Float.MAX_VALUE;
        this.listView = (ListView) absList;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Speeds are scaled by density, rounded and divided by 1000. At density 2.0 the max is
        // 3150/1000 = 3.15, and the min below is 630/1000 = 0.63.
        int maxVelocity = (int) (1575.0f * density + 0.5f);
        float[] maxVelocityValues = this.maxVelocities;
        maxVelocityValues[0] = maxVelocity / 1000.0f;
        maxVelocityValues[1] = maxVelocity / 1000.0f;
        int minVelocity = (int) ((315.0f * density) + 0.5f);
        float[] minVelocityValues = this.minVelocities;
        minVelocityValues[0] = minVelocity / 1000.0f;
        minVelocityValues[1] = minVelocity / 1000.0f;
        this.edgeType = 1;
        maxValueArray[0] = Float.MAX_VALUE;
        maxValueArray[1] = Float.MAX_VALUE;
        this.edgeRatio[0] = 0.2f;
        this.edgeRatio[1] = 0.2f;
        float[] accelerationValues = this.accelerations;
        accelerationValues[0] = 0.001f;
        accelerationValues[1] = 0.001f;
        this.delayMs = tapTimeout;
        a scrollState2 = this.scrollState;
        // Field b caps the elapsed time that advanceScroll records at 500.
        scrollState2.a = 500;
        scrollState2.b = 500;
        this.absList = absList;
    }

    /**
     * Gives a signed speed for one axis: negative near the start edge and positive near the end.
     * With size 1000 the edge is 200. A touch at 50 gives 0.75 from the start and 0 from the end,
     * so delta is -0.75 and the interpolator turns it into -0.5625. With targetSize 1000 the speed
     * is -clamp(0.5625, min, max), which at density 2.0 becomes -0.63.
     */
    public final float computeScrollDelta(float position, float size, float targetSize, int axis) {
        float edgeSize = clamp(size * this.edgeRatio[axis], 0.0f, this.maxValues[axis]);
        float edgeValue = computeEdgeValue(position, edgeSize);
        float distanceToEnd = size - position;
        float delta = computeEdgeValue(distanceToEnd, edgeSize) - edgeValue;
        // The interpolator is applied to the magnitude and the sign is put back, so both edges
        // share one curve; the default AccelerateInterpolator squares its input.
        float rawStrength = delta < 0.0f ? -this.interpolator.getInterpolation(-delta) : delta > 0.0f ? this.interpolator.getInterpolation(delta) : 0.0f;
        float strength = clamp(rawStrength, -1.0f, 1.0f);
        if (strength != 0.0f) {
            float acceleration = this.accelerations[axis];
            float minVelocity = this.minVelocities[axis];
            float maxVelocity = this.maxVelocities[axis];
            float targetVelocity = acceleration * targetSize;
            // Any non-zero strength gives a speed of at least minVelocity and at most maxVelocity
            // in magnitude.
            return strength > 0.0f ? clamp(strength * targetVelocity, minVelocity, maxVelocity) : -clamp((-strength) * targetVelocity, minVelocity, maxVelocity);
        }
        return 0.0f;
    }

    public final float computeEdgeValue(float position, float edgeSize) {
        // A zero edge, as from a zero-size view, yields no pull and avoids dividing by zero.
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        int type = this.edgeType;
        // Types 0 and 1 ramp up inside the edge; type 2 only reacts outside of the view
        if (type == 0 || type == 1) {
            if (position < edgeSize) {
                if (position >= 0.0f) {
                    return 1.0f - (position / edgeSize);
                }
                if (this.scrolling && type == 1) {
                    return 1.0f;
                }
            }
            return 0.0f;
        }
        // Other types give 0. Type 2 grows as the touch moves before the start; for example, -100
        // with an edge of 200 gives 0.5.
        if (type != 2 || position >= 0.0f) {
            return 0.0f;
        }
        return position / (-edgeSize);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.enabled) {
            int actionMasked = motionEvent.getActionMasked();
            // Masked action 0 is down, 1 up, 2 move and 3 cancel; up and cancel go to
            // advanceScroll, and any other action is ignored.
            if (actionMasked != 0) {
                if (actionMasked != 1) {
                    if (actionMasked != 2) {
                        if (actionMasked != 3) {
                            return false;
                        }
                        advanceScroll();
                        return false;
                    }

                    float deltaX = computeScrollDelta(motionEvent.getX(), view.getWidth(), this.listView.getWidth(), 0);
                    float deltaY = computeScrollDelta(motionEvent.getY(), view.getHeight(), this.listView.getHeight(), 1);
                    a scrollState = this.scrollState;
                    scrollState.c = deltaX;
                    scrollState.d = deltaY;
                    if (!this.scrolling && canScrollInDirection()) {
                        if (this.scrollRunnable == null) {
                            this.scrollRunnable = new s_2(11, this);
                        }
                        this.scrolling = true;
                        this.stopped = true;
                        int delay;
                        // Runs at once when this gesture has already started a scroll or delayMs
                        // is not positive; otherwise it waits delayMs on the list's animation
                        // timeline.
                        if (this.delayPosted || (delay = this.delayMs) <= 0) {
                            this.scrollRunnable.run();
                        } else {
                            ListView view1 = this.listView;
                            s_2 runnable = this.scrollRunnable;
                            WeakHashMap weakHashMap = N_2.a;
                            view1.postOnAnimationDelayed(runnable, delay);
                        }
                        this.delayPosted = true;
                    }
                    return false;
                }

                advanceScroll();
                return false;
            }

            // A down begins a new gesture, so delayPosted is cleared and the first start waits
            // delayMs.
            this.pressed = true;
            this.delayPosted = false;
            float deltaX2 = computeScrollDelta(motionEvent.getX(), view.getWidth(), this.listView.getWidth(), 0);
            float deltaY2 = computeScrollDelta(motionEvent.getY(), view.getHeight(), this.listView.getHeight(), 1);
            a scrollState2 = this.scrollState;
            scrollState2.c = deltaX2;
            scrollState2.d = deltaY2;
            if (!this.scrolling && canScrollInDirection()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new s_2(11, this);
                }
                this.scrolling = true;
                this.stopped = true;
                int delay2;
                if (this.delayPosted || (delay2 = this.delayMs) <= 0) {
                    this.scrollRunnable.run();
                } else {
                    ListView view12 = this.listView;
                    s_2 runnable2 = this.scrollRunnable;
                    WeakHashMap weakHashMap2 = N_2.a;
                    view12.postOnAnimationDelayed(runnable2, delay2);
                }
                this.delayPosted = true;
            }
        }
        return false;
    }

    /**
     * If stopped is set, it only clears scrolling. Otherwise it stores in scrollState the time
     * since e clamped to 0..b, the value of a(now), and now itself. With e 700 ms ago and b 500, i
     * becomes 500; with e in the future, i becomes 0.
     */
    public final void advanceScroll() {
        if (this.stopped) {
            this.scrolling = false;
            return;
        }
        a scrollState = this.scrollState;
        long now = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (now - scrollState.e);
        int duration = scrollState.b;
        int clampedElapsed = 0;
        if (elapsed > duration) {
            clampedElapsed = duration;
        } else if (elapsed >= 0) {
            clampedElapsed = elapsed;
        }
        scrollState.i = clampedElapsed;
        scrollState.h = scrollState.a(now);
        scrollState.g = now;
    }

    public final boolean canScrollInDirection() {
        a scrollState = this.scrollState;
        float verticalDelta = scrollState.d;
        // Sign of the vertical speed, 1 or -1; a zero speed gives 0/0, which is NaN, casts to 0
        // and so returns false.
        int direction = (int) (verticalDelta / Math.abs(verticalDelta));
        Math.abs(scrollState.c);
        if (direction == 0) {
            return false;
        }
        r0_2 list = this.absList;
        int count = list.getCount();
        // An empty list cannot scroll. Down needs items past the last visible one, or a last child
        // that ends below the list. Up needs a first visible position above 0, or a first child
        // that starts above the top.
        if (count != 0) {
            int childCount = list.getChildCount();
            int firstVisiblePosition = list.getFirstVisiblePosition();
            if (direction > 0) {
                return firstVisiblePosition + childCount < count || list.getChildAt(childCount - 1).getBottom() > list.getHeight();
            }
            if (direction < 0 && (firstVisiblePosition > 0 || list.getChildAt(0).getTop() < 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Max is checked first; for example, 0.5 with min 0.63 and max 3.15 gives 0.63.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }
}
