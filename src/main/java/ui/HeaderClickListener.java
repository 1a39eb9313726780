package ui;

import android.content.Intent;
import android.view.View;

import screens.Navigator;

import uz.nirvanatv.app.section.NavigationFragment;
import uz.nirvanatv.app.section.profile.AuthQRCodeActivity;

/**
 * The drawer header's buttons, by index: 0 the profile, 1 retry loading, 2 sign in, 3 the
 * profiles, 4 sign a TV in by its QR code.
 */
public final class HeaderClickListener implements View.OnClickListener {
    private final NavigationFragment fragment;
    private final int index;

    public HeaderClickListener(NavigationFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 1) {
            fragment.loadStarted = false;
            fragment.fetchSections();
            return;
        }
        if (index == 4) {
            fragment.startActivity(new Intent(fragment.requireContext(), AuthQRCodeActivity.class));
        } else {
            fragment.startActivity(Navigator.screen(fragment.requireContext(), index == 2 ? "auth.LoginActivity" : "profile.ProfileActivity"));
        }
        fragment.closeDrawer();
    }
}
