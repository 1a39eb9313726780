package tabs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import uz.nirvanatv.app.section.misc.LeanbackTabLayout;
import uz.nirvanatv.app.section.misc.LeanbackViewPager;

/**
 * Focus listener of the tab at index: a focused tab shows its page. The pager may not take focus
 * while the page changes; LeanbackTabLayout.setupTabFocus lets it again once that is done.
 */
public final class TabFocusListener implements View.OnFocusChangeListener {
    public final LeanbackTabLayout tabLayout;
    public final int index;

    public TabFocusListener(LeanbackTabLayout tabLayout, int index) {
        this.tabLayout = tabLayout;
        this.index = index;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ViewPager viewPager = this.tabLayout.viewPager;
        if (!hasFocus || viewPager == null || viewPager.getCurrentItem() == this.index) {
            return;
        }
        if (viewPager instanceof LeanbackViewPager) {
            ((LeanbackViewPager) viewPager).setSuppressFocusSteal(true);
        }
        viewPager.setCurrentItem(this.index);
        this.tabLayout.post(new TabPageObserver(0, this.tabLayout));
    }
}
