package tabs;

import android.database.DataSetObserver;

import uz.nirvanatv.app.section.misc.LeanbackTabLayout;

/**
 * Watches the pager's adapter for LeanbackTabLayout: when the pages change the tabs are rebuilt, so
 * they are made focusable again and the pager may take focus again. Also posted as a Runnable by
 * TabFocusListener after a page change.
 */
public final class TabPageObserver extends DataSetObserver implements Runnable {
    public final int kind;
    public final LeanbackTabLayout tabLayout;

    public TabPageObserver(int kind, LeanbackTabLayout tabLayout) {
        this.kind = kind;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onChanged() {
        this.tabLayout.post(this);
    }

    @Override
    public final void run() {
        this.tabLayout.makeTabsFocusable();
        LeanbackTabLayout.setupTabFocus(this.tabLayout);
    }
}
