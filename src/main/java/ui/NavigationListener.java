package ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import common.IntentFactory;

import io.reactivex.functions.Action;

import sections.SectionMenus;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.NavigationFragment;
import uz.nirvanatv.app.section.profile.activities.PaymentActivity;
import uz.nirvanatv.base.api.model.Section;

/**
 * NavigationFragment's listeners, by selector: 0 a drawer item was chosen (a section opens in
 * MainActivity, the payment items open the payment screen), 1 the sections load ended (the
 * progress hides).
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener, Action {
    private final NavigationFragment fragment;
    private final int selector;

    public NavigationListener(NavigationFragment fragment, int selector) {
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override
    public void run() {
        fragment.setHeaderVisible(false);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getGroupId() == R.pid.group_sections) {
            for (Object entry : fragment.sections) {
                Section section = (Section) entry;
                if (SectionMenus.itemId(section) == item.getItemId()) {
                    fragment.startActivity(IntentFactory.newSectionIntent(fragment.requireContext(), section.getType())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        } else if (item.getItemId() == R.pid.payment || item.getItemId() == R.pid.upgrade) {
            fragment.startActivity(new Intent(fragment.requireContext(), PaymentActivity.class));
        }
        fragment.closeDrawer();
        if (fragment.callbacks != null) {
            fragment.callbacks.onNavigationItemChosen();
        }
        return true;
    }
}
