/*
 * Wraps Android's AccessibilityNodeInfo.AccessibilityAction together with an integer id, an
 * optional p_2 label and an argument class. The static initializer builds a fixed set of these
 * wrappers once. Every constructor ends in the five-argument one, which makes a platform action
 * from the id and label whenever none is supplied, so platformAction is never null afterwards.
 * Identity lives in the platform action: equals and hashCode defer to it, and getId reads its id.
 * toString names the action from actionId, or from the platform label when that name is
 * "ACTION_UNKNOWN".
 */
package R;

import Q.v_2;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * Nine of the instances built in the static block are kept in these fields, and the rest are
     * built without being stored. Go by the assignment, not the name: TYPE_WINDOW_CONTENT_CHANGED
     * holds the platform scroll-up action.
     */
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat TYPE_WINDOW_CONTENT_CHANGED;
    public static final AccessibilityActionCompat ACTION_SCROLL_LEFT;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SCROLL_RIGHT;
    /**
     * getId reads the platform action rather than this field; the two agree by construction
     * whenever the platform action was built here from this id.
     */
    public final int actionId;
    /**
     * Stored as given; every construction in this file passes null here.
     */
    public final p_2 actionLabel;
    /**
     * Declared as Object but cast to AccessibilityNodeInfo.AccessibilityAction by getId and
     * toString; the constructor guarantees it is non-null.
     */
    public final Object platformAction;
    /**
     * Null for actions built without one; two ids may share a class, as 256 and 512 both get
     * DetailFragment.
     */
    public final Class argumentClass;

    static {
        // The first twenty-two ids are successive powers of two, 1 through 2097152, each with a
        // null label, so each platform action is created from the id alone.
        new AccessibilityActionCompat(1, (String) null);
        new AccessibilityActionCompat(2, (String) null);
        new AccessibilityActionCompat(4, (String) null);
        new AccessibilityActionCompat(8, (String) null);
        ACTION_CLICK = new AccessibilityActionCompat(16, (String) null);
        new AccessibilityActionCompat(32, (String) null);
        new AccessibilityActionCompat(64, (String) null);
        new AccessibilityActionCompat(128, (String) null);
        new AccessibilityActionCompat(256, DetailFragment.class);
        new AccessibilityActionCompat(512, DetailFragment.class);
        new AccessibilityActionCompat(1024, HtmlElementActionArgs.class);
        new AccessibilityActionCompat(2048, HtmlElementActionArgs.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, (String) null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (String) null);
        new AccessibilityActionCompat(16384, (String) null);
        new AccessibilityActionCompat(32768, (String) null);
        new AccessibilityActionCompat(65536, (String) null);
        new AccessibilityActionCompat(131072, SetSelectionActionArgs.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144, (String) null);
        new AccessibilityActionCompat(524288, (String) null);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576, (String) null);
        new AccessibilityActionCompat(2097152, SetTextActionArgs.class);
        // SDK_INT is read once and tested below against 26, 28, 29, 30, 32, 33 and 34.
        int i = Build.VERSION.SDK_INT;
        // From here on actionId is an android.R.id resource and a platform action is passed in, so
        // the constructor keeps it instead of building one; only the scroll-to-position,
        // set-progress and move-window entries carry an argument class.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionActionArgs.class);
        TYPE_WINDOW_CONTENT_CHANGED = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        ACTION_SCROLL_LEFT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        ACTION_SCROLL_RIGHT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below the gated level the conditional yields null, so the constructor builds a fresh
        // action from the resource id with no label; on SDK 28, for instance, page-up gets new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null).
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressActionArgs.class);
        new AccessibilityActionCompat(i >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowActionArgs.class);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(i >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // On 34 and up the platform object is whatever v_2.a() returns; below that the same null
        // fallback applies.
        new AccessibilityActionCompat(i >= 34 ? v_2.a() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Delegates with no label and no p_2 label, so the platform action carries only the id.
     */
    public AccessibilityActionCompat(int actionId, Class argumentClass) {
        this(null, actionId, null, null, argumentClass);
    }

    /**
     * ACTION_CLICK, whose platform action was built from 16, returns 16.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || !(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat that = (AccessibilityActionCompat) o;
        Object thatPlatformAction = that.platformAction;
        Object thisPlatformAction = this.platformAction;
        if (thisPlatformAction == null) {
            if (thatPlatformAction != null) {
                return false;
            }
        } else if (!thisPlatformAction.equals(thatPlatformAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object thisPlatformAction = this.platformAction;
        if (thisPlatformAction != null) {
            return thisPlatformAction.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        String actionName = f_2.d(this.actionId);
        if (actionName.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel() != null) {
            actionName = ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel().toString();
        }
        return "AccessibilityActionCompat: " + actionName;
    }

    public AccessibilityActionCompat(int actionId, String label) {
        this(null, actionId, label, null, null);
    }

    /**
     * Every other constructor funnels here. The label is used only to build a platform action and
     * is not stored, so it has no effect when platformAction is supplied.
     */
    public AccessibilityActionCompat(Object platformAction, int actionId, String label, p_2 actionLabel, Class argumentClass) {
        this.actionId = actionId;
        this.actionLabel = actionLabel;
        if (platformAction == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        } else {
            this.platformAction = platformAction;
        }
        this.argumentClass = argumentClass;
    }
}
