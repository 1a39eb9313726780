/*
 * Decides what the system back action does on MainActivity, trying each step in order and stopping
 * at the first that applies. It first closes the start-side drawer if it is open, otherwise pops
 * one fragment back-stack entry, and otherwise finishes the activity.
 */
package backpress;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import uz.nirvanatv.app.section.MainActivity;

/** MainActivity's back handling (selector 1): an open drawer closes first, then the back stack pops, then the screen ends. */
public final class BackPressCallback extends OnBackPressedCallback {
    private final MainActivity activity;

    public BackPressCallback(int selector, MainActivity activity) {
        // Created enabled, so it takes over back presses as soon as it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        DrawerLayout drawer = (DrawerLayout) activity.binding.drawerLayout;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Pops only one entry per press, so several stacked fragments need one press each
            // before the activity can finish.
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
