/*
 * A ViewPager whose touch handling and focus participation can be switched off. Touch events are
 * neither intercepted nor handled unless touchEnabled is set. suppressFocusSteal hides the pager
 * and its pages from focus search.
 */
package uz.nirvanatv.app.section.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import checks.NullChecks;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

public final class LeanbackViewPager extends ViewPager {

    /**
     * When true, addFocusables adds nothing, so D-pad focus cannot move into the pager;
     * LeanbackTabLayout.setupTabFocus clears it.
     */
    public boolean suppressFocusSteal;

    /**
     * False by default, so touch paging stays off until setTouchEnabled(true) is called.
     */
    public boolean touchEnabled;

    public boolean keyEventsEnabled;

    public LeanbackViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecks.checkNotNullParameter(context, "context");
    }

    @Override
    public final void addFocusables(ArrayList arrayList, int i, int i2) {
        if (this.suppressFocusSteal) {
            return;
        }
        super.addFocusables(arrayList, i, i2);
    }

    public final boolean getSuppressFocusSteal() {
        return this.suppressFocusSteal;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        NullChecks.checkNotNullParameter(motionEvent, "ev");
        return this.touchEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        NullChecks.checkNotNullParameter(motionEvent, "ev");
        return this.touchEnabled && super.onTouchEvent(motionEvent);
    }

    public final void setKeyEventsEnabled(boolean z) {
        this.keyEventsEnabled = z;
    }

    public final void setSuppressFocusSteal(boolean z) {
        this.suppressFocusSteal = z;
    }

    public final void setTouchEnabled(boolean z) {
        this.touchEnabled = z;
    }
}
