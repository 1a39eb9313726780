/*
 * Finds the main screen's views once under the given root; drawerLayout is the root itself.
 */
package databinding;

import android.view.View;

import uz.nirvanatv.app.R;

/** View binding of playout/activity_main. */
public final class ActivityMainBinding {
    public final View root;
    public final View drawerLayout;
    public final View toolbar;
    public final View spinner;
    public final View contentContainer;

    public ActivityMainBinding(View root) {
        this.root = root;
        drawerLayout = root;
        // findViewById returns null for any id missing under root.
        toolbar = root.findViewById(R.pid.base_toolbar);
        spinner = root.findViewById(R.id.spinner);
        contentContainer = root.findViewById(R.pid.content_container);
    }
}
