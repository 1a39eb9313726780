/*
 * Adapts a TabLayout for D-pad navigation next to a ViewPager. When the first child is a
 * LinearLayout, its children are treated as the tabs, indexed like the pager's pages. After every
 * layout pass, each tab is made focusable and given a TabFocusListener with its index.
 * addFocusables steers focus: up or down into the strip offers only the current page's tab, and
 * left or right adds nothing while the pager holds focus and the tabs do not. setupWithViewPager
 * keeps a page observer registered on the current pager's adapter.
 */
package uz.nirvanatv.app.section.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import checks.NullChecks;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tabs.TabFocusListener;
import tabs.TabPageObserver;

public final class LeanbackTabLayout extends TabLayout {

    public final TabPageObserver pageObserver;
    public ViewPager viewPager;

    public static final int INITIAL_VALUE = 0;

    public LeanbackTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecks.checkNotNullParameter(context, "context");
        // One observer lasts for the life of the view, so it can be unregistered from one adapter
        // and registered on the next.
        this.pageObserver = new TabPageObserver(0, this);
    }

    /**
     * Lets the pager offer focusables again by turning off its focus-steal suppression; a pager
     * that is not a LeanbackViewPager is left unchanged.
     */
    public static void setupTabFocus(LeanbackTabLayout leanbackTabLayout) {
        NullChecks.checkNotNullParameter(leanbackTabLayout, "this$0");
        ViewPager mViewPager = leanbackTabLayout.viewPager;
        LeanbackViewPager leanbackViewPager;
        if (mViewPager instanceof LeanbackViewPager) {
            leanbackViewPager = (LeanbackViewPager) mViewPager;
        } else {
            leanbackViewPager = null;
        }
        if (leanbackViewPager != null) {
            leanbackViewPager.setSuppressFocusSteal(false);
        }
    }

    @Override
    public final void addFocusables(ArrayList arrayList, int i, int i2) {
        LinearLayout linearLayout;
        NullChecks.checkNotNullParameter(arrayList, "views");
        ViewPager viewPager = this.viewPager;
        int i3 = 0;
        if (viewPager != null) {
            i3 = viewPager.hasFocus() ? 1 : 0;
        }
        boolean zHasFocus = hasFocus();
        View childAt = getChildAt(0);
        if (childAt instanceof LinearLayout) {
            linearLayout = (LinearLayout) childAt;
        } else {
            linearLayout = null;
        }
        // 130 and 33 are View.FOCUS_DOWN and FOCUS_UP. Adding only the current page's tab makes
        // focus entering the strip land on the selected tab. If that index has no child, the
        // normal search below runs.
        if ((i == 130 || i == 33) && linearLayout != null && linearLayout.getChildCount() > 0) {
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                View childAt2 = linearLayout.getChildAt(viewPager2.getCurrentItem());
                if (childAt2 != null) {
                    arrayList.add(childAt2);
                    return;
                }
            }
        }
        // 66 and 17 are View.FOCUS_RIGHT and FOCUS_LEFT. When the pager has focus and this layout
        // does not, nothing is added, so horizontal moves inside the pager are not captured by the
        // tabs.
        if (i == 66 || i == 17) {
            if (!zHasFocus && i3 != 0) {
                return;
            }
        }
        super.addFocusables(arrayList, i, i2);
    }

    public final ViewPager getMViewPager() {
        return this.viewPager;
    }

    public final void makeTabsFocusable() {
        LinearLayout linearLayout;
        View childAt = getChildAt(0);
        if (childAt instanceof LinearLayout) {
            linearLayout = (LinearLayout) childAt;
        } else {
            linearLayout = null;
        }
        if (linearLayout != null) {
            int childCount = linearLayout.getChildCount();
            for (int i5 = 0; i5 < childCount; i5++) {
                View childAt2 = linearLayout.getChildAt(i5);
                childAt2.setFocusable(true);
                // A new listener is set on every layout pass, replacing the one from the pass
                // before.
                childAt2.setOnFocusChangeListener(new TabFocusListener(this, i5));
            }
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        makeTabsFocusable();
    }

    public final void setMViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter;
        // The base setup runs first, while the field still holds the previous pager, so that
        // pager's adapter can be unregistered below.
        super.setupWithViewPager(viewPager);
        ViewPager viewPager2 = this.viewPager;
        TabPageObserver tabPageObserver = this.pageObserver;
        if (viewPager2 != null && (adapter = viewPager2.getAdapter()) != null) {
            adapter.unregisterDataSetObserver(tabPageObserver);
        }
        this.viewPager = viewPager;
        // The observer follows the adapter present at this call; an adapter set on the pager later
        // is not observed.
        if (viewPager != null) {
            PagerAdapter adapter2 = viewPager.getAdapter();
            if (adapter2 != null) {
                adapter2.registerDataSetObserver(tabPageObserver);
            }
        }
    }
}
