package app.account.ui;

import i0.J_2;
import i0.Q_2;

/**
 * Two fixed pages: 0 is the watchlist fragment and 1 is the history fragment, both owned by
 * AccountFragment, so the same instances come back on every call.
 */
public final class TabsPagerAdapter extends Q_2 {
    public final AccountFragment owner;
    public TabsPagerAdapter(final AccountFragment accountFragment, final J_2 fragmentManager) {
        super(fragmentManager);
        this.owner = accountFragment;
    }
    @Override
    public final i0.t_2 g(final int n) {
        i0.t_2 fragment = null;
        switch (n) {
            default: {
                // Not reached while c() returns 2. Any other position gets a blank fragment.
                fragment = new i0.t_2();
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
    public final int c() {
        return 2;
    }
    @Override
    public final String d(final int n) {
        String s = null;
        switch (n) {
            // Positions other than 0 and 1 get an empty title. Page 1 uses the same string as the
            // history header row.
            default: {
                return "";
            }
            case 1: {
                s = this.owner.u(2131952598);
                break;
            }
            case 0: {
                s = this.owner.u(2131952300);
                break;
            }
        }
        o5.h_2.d(s, "getString(...)");
        return s;
    }
}
