/*
 * Accessibility delegate whose behaviour is chosen by the constructor's type code. Type 0 presents
 * a NestedScrollView as a ScrollView, and its events carry the view's scroll position and range.
 * Its node info gets d_2 values only for the directions it can still move, and its scroll actions
 * move it by one page less padding. Types 1 to 3 and all others only adjust node info after the
 * platform setup; every other callback defers to the base class.
 */
package app.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import Q.b_2;

import R.d_2;
import R.f_2;

public final class ScrollViewAccessibilityDelegate extends b_2 {
    public final int type;

    public ScrollViewAccessibilityDelegate(int i) {
        this.type = i;
    }

    @Override
    public void c(View host, AccessibilityEvent event) {
        switch (this.type) {
            case 0:
                super.c(host, event);
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // Scrollable only with a positive range; max Y is that range, so Y runs from 0 to
                // getScrollRange.
                event.setScrollable(nestedScrollView.getScrollRange() > 0);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                event.setMaxScrollX(nestedScrollView.getScrollX());
                event.setMaxScrollY(nestedScrollView.getScrollRange());
                break;
            default:
                super.c(host, event);
                break;
        }
    }

    @Override
    public final void d(View host, f_2 info) {
        switch (this.type) {
            case 0:
                // The platform setup runs first on info.a_2, so the calls below take precedence
                // over it.
                this.a.onInitializeAccessibilityNodeInfo(host, info.a_2);
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                info.i(ScrollView.class.getName());
                // Disabled or unscrollable views get none. With range 500, Y 0 adds only f and l,
                // Y 500 adds only g and j, and Y 200 adds all four.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        info.m(true);
                        if (nestedScrollView.getScrollY() > 0) {
                            info.b(d_2.g);
                            info.b(d_2.j);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            info.b(d_2.f);
                            info.b(d_2.l);
                        }
                    }
                }
                break;
            case 1:
                this.a.onInitializeAccessibilityNodeInfo(host, info.a_2);
                info.j(null);
                break;
            case 2:
                this.a.onInitializeAccessibilityNodeInfo(host, info.a_2);
                info.m(false);
                break;
            case 3:
                this.a.onInitializeAccessibilityNodeInfo(host, info.a_2);
                info.j(null);
                break;
            default:
                // Calls setVisibleToUser(false) directly on the platform node.
                AccessibilityNodeInfo accessibilityNodeInfo = info.a_2;
                this.a.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                accessibilityNodeInfo.setVisibleToUser(false);
                break;
        }
    }

    @Override
    public boolean g(View host, int action, Bundle args) {
        boolean handled = true;
        switch (this.type) {
            case 0:
                // The base class gets the first chance; if it handles the action, no scrolling
                // happens here.
                boolean handledBySuper = super.g(host, action, args);
                if (!handledBySuper) {
                    NestedScrollView nestedScrollView = (NestedScrollView) host;
                    if (nestedScrollView.isEnabled()) {
                        int height = nestedScrollView.getHeight();
                        Rect rect = new Rect();
                        // The on-screen visible height replaces the full height only when the view
                        // has an identity matrix and part of it is visible.
                        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                            height = rect.height();
                        }
                        // 4096 is ACTION_SCROLL_FORWARD and 8192 is ACTION_SCROLL_BACKWARD.
                        // Forward and scroll-down fall through to the downward branch, backward
                        // and scroll-up go up, and anything else returns false.
                        if (action != 4096) {
                            if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                                // A page is the height minus top and bottom padding. A height of
                                // 800 with padding 20 and 20 gives a page of 760, so Y 1000
                                // targets 240 and Y 500 targets 0.
                                int targetY = Math.max(nestedScrollView.getScrollY() - ((height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop()), 0);
                                if (targetY != nestedScrollView.getScrollY()) {
                                    // u gets the offsets from the current position to (0,
                                    // targetY).
                                    nestedScrollView.u(0 - nestedScrollView.getScrollX(), targetY - nestedScrollView.getScrollY(), true);
                                    return true;
                                }
                                return false;
                            } else if (action != android.R.id.accessibilityActionScrollDown) {
                                return false;
                            }
                        }
                        // With range 1200, Y 600 and a page of 760, the target is capped at 1200.
                        // When Y is already at the range, nothing moves and false is returned.
                        int targetY = Math.min(nestedScrollView.getScrollY() + ((height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop()), nestedScrollView.getScrollRange());
                        if (targetY != nestedScrollView.getScrollY()) {
                            nestedScrollView.u(0 - nestedScrollView.getScrollX(), targetY - nestedScrollView.getScrollY(), true);
                            return true;
                        }
                    }
                    // Reached when the view is disabled or already at the target.
                    handled = false;
                }
                return handled;
            default:
                return super.g(host, action, args);
        }
    }
}
