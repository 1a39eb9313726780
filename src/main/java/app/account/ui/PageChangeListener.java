package app.account.ui;

import android.view.View;
import android.widget.Button;

public final class PageChangeListener implements f2.e_2 {
    public final AccountFragment owner;
    public PageChangeListener(AccountFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void a(final int n) {
    }
    @Override
    public final void c(final int n, final float n2) {
    }
    /**
     * The clear-history button is visible only on page 1 (history). A layout without the button is
     * left alone.
     */
    @Override
    public final void b(final int n) {
        final Button clearHistoryButton = this.owner.clearHistoryButton;
        if (clearHistoryButton == null) {
            return;
        }
        clearHistoryButton.setVisibility((n == 1) ? View.VISIBLE : View.GONE);
    }
}
