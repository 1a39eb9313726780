/*
 * Shows the account screen's clear-history button only while the pager is on page 1, the history
 * page in TabsPagerAdapter, and hides it on every other page.
 */
package app.account.ui;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final AccountFragment owner;
    public PageChangeListener(AccountFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onPageScrollStateChanged(final int n) {
    }
    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }
    @Override
    public final void onPageSelected(final int n) {
        final Button clearHistoryButton = this.owner.clearHistoryButton;
        if (clearHistoryButton == null) {
            return;
        }
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        clearHistoryButton.setVisibility((n == 1) ? View.VISIBLE : View.GONE);
    }
}
