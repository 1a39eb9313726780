package navigation;

import android.app.Activity;

/** Screens the profile opens, under the name it calls them by. */
public final class Navigator {
    private Navigator() {
    }

    /** The settings screen (screens.Navigator.openScreen). */
    public static void openProfileSettings(Activity activity) {
        screens.Navigator.openScreen(activity);
    }
}
