/*
 * Feeds the account pager its two pages, the owner's watchlist fragment at 0 and its history
 * fragment at 1, along with their tab titles. getItem returns the instances held by
 * AccountFragment, so no new page fragment is built per call for these positions.
 */
package app.account.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class TabsPagerAdapter extends FragmentStatePagerAdapter {
    public final AccountFragment owner;
    public TabsPagerAdapter(final AccountFragment accountFragment, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = accountFragment;
    }
    @Override
    public final Fragment getItem(final int n) {
        Fragment fragment = null;
        switch (n) {
            default: {
                // Not reached while getCount() returns 2. Any other position gets a blank fragment.
                fragment = new Fragment();
                break;
            }
            case 1: {
                fragment = this.owner.historyFragment;
                break;
            }
            case 0: {
                fragment = this.owner.tabsFragment;
                break;
            }
        }
        return fragment;
    }
    @Override
    public final int getCount() {
        // Fixed at two pages; PageChangeListener treats position 1 as the history page.
        return 2;
    }
    @Override
    public final String getPageTitle(final int n) {
        String s = null;
        switch (n) {
            default: {
                // Positions past 1 get an empty title instead of a resource lookup.
                return "";
            }
            case 1: {
                // Same string resource as the row header in HistoryGuidedFragment.
                s = this.owner.getString(2131952598);
                break;
            }
            case 0: {
                s = this.owner.getString(2131952300);
                break;
            }
        }
        o5.h_2.d(s, "getString(...)");
        return s;
    }
}
