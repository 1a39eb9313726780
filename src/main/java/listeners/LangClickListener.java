/*
 * Handles one of LoginWallActivity's buttons, picked by the selector fixed at construction.
 * Selectors 0 to 2 set the interface language, and any higher value opens the sign-in screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import uz.nirvanatv.app.section.wall.LoginWallActivity;
import uz.nirvanatv.app.section.wall.LoginWallAuthActivity;

/** LoginWallActivity's buttons, by selector: 0 Uzbek, 1 Russian, 2 English, 3 sign in. */
public final class LangClickListener implements View.OnClickListener {
    private static final String[] LANGUAGES = {"uz", "ru", "en"};
    private final LoginWallActivity activity;
    private final int selector;

    public LangClickListener(LoginWallActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // The selector indexes LANGUAGES directly, so 0, 1 and 2 give "uz", "ru" and "en", and
        // every value from 3 up signs in.
        if (selector < 3) {
            activity.setLanguage(LANGUAGES[selector]);
        } else {
            activity.loginLauncher.launch(new Intent(activity, LoginWallAuthActivity.class).putExtra("extra_launched_from_wall", true));
        }
    }
}
