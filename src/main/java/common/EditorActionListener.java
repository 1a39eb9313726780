/*
 * Sends the keyboard's action key on a sign-in screen to that screen's submit method, and selector
 * picks the activity type that activity is cast to.
 */
package common;

import android.view.KeyEvent;
import android.widget.TextView;

import uz.nirvanatv.app.section.auth.LoginActivity;
import uz.nirvanatv.app.section.auth.LostPasswordActivity;
import uz.nirvanatv.app.section.auth.RegisterConfirmActivity;
import uz.nirvanatv.app.section.auth.RegisterActivity;
import uz.nirvanatv.app.section.auth.ResetPasswordActivity;

/**
 * The keyboard's action key on the last field of a sign-in form sends it, by selector: 3 login, 4
 * lost password, 5 registration, 6 registration code, 7 new password.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final int selector;
    /**
     * Held as Object and cast in onEditorAction, so it must be the activity type that selector
     * names, or the cast throws ClassCastException.
     */
    private final Object activity;

    public EditorActionListener(int selector, Object activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (selector) {
            case 3:
                ((LoginActivity) activity).validateAndLogin();
                break;
            case 4:
                ((LostPasswordActivity) activity).submitEmail();
                break;
            case 5:
                ((RegisterActivity) activity).validateForm();
                break;
            case 6:
                ((RegisterConfirmActivity) activity).submitCode();
                break;
            // Any selector outside 3 to 6 lands here, so activity must then be a
            // ResetPasswordActivity.
            default:
                ((ResetPasswordActivity) activity).submitReset();
                break;
        }
        // Returning true consumes every action id and event, so the keyboard's default handling
        // never runs.
        return true;
    }
}
