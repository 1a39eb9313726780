/*
 * Tracks how far a touch gesture has travelled on each axis since ACTION_DOWN, summing the
 * absolute per-event deltas. Once horizontal travel is strictly greater than vertical travel, it
 * declines to intercept, so child views keep the gesture. Otherwise it defers to
 * NestedScrollView's own interception.
 */
package uz.nirvanatv.app.section.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Does not intercept drags that are mostly horizontal, so children can handle them.
 */
public final class GoodNestedScrollView extends NestedScrollView {
    public GoodNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Position of the previous event, used to get the delta for the next ACTION_MOVE.
     */
    public float last_x;
    public float last_y;
    /**
     * Running totals since the last ACTION_DOWN; each gesture starts again from zero.
     */
    public float totalMoveX;
    public float totalMoveY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalMoveX = 0.0f;
                totalMoveY = 0.0f;

                last_x = ev.getX();
                last_y = ev.getY();

                computeScroll();
                break;

            case MotionEvent.ACTION_MOVE:
                float current_x = ev.getX();
                float current_y = ev.getY();

                // Absolute values are summed, so back-and-forth wiggles add up: x moves of +5 then
                // -5 give totalMoveX 10, not 0.
                totalMoveX += Math.abs(current_x - last_x);
                totalMoveY += Math.abs(current_y - last_y);

                last_x = current_x;
                last_y = current_y;

                // Ties go to the normal path: totalMoveX 12 against totalMoveY 8 returns false,
                // while 8 against 8 falls through to super.
                if (totalMoveX <= totalMoveY) {
                    break;
                }
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
