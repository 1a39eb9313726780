/*
 * Reacts to a dialog being cancelled by closing the screen that owns it: kind chooses between the
 * player fragment, which finishes with a null error, and four chooser or settings activities,
 * which simply finish.
 */
package app.episode.load;

import android.content.DialogInterface;

import uz.nirvanatv.app.presentation.profile.DefaultSectionChooserActivity;
import uz.nirvanatv.app.presentation.profile.LanguageChooserActivity;
import uz.nirvanatv.app.presentation.profile.SupportSpeedtestActivity;
import uz.nirvanatv.app.presentation.profile.TVPlayerChooserActivity;

import o5.Intrinsics;

/**
 * Listener for dialog cancellation.
 *
 * <p>If cancelled, the owning screen is finished.
 */
public final class DismissDialogListener implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * Must be of the type that kind selects; a mismatch fails at the cast in onCancel.
     */
    public final Object target;

    public DismissDialogListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        switch (kind) {
            case 0:
                final PlayerFragment fragment = (PlayerFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null argument is passed, so the fragment finishes without a specific error.
                fragment.finishWithError(null);
                return;
            case 1:
                final DefaultSectionChooserActivity defaultSectionChooserActivity = (DefaultSectionChooserActivity) this.target;
                defaultSectionChooserActivity.finish();
                return;
            case 2:
                final LanguageChooserActivity languageChooserActivity = (LanguageChooserActivity) this.target;
                languageChooserActivity.finish();
                return;
            case 3:
                final SupportSpeedtestActivity supportSpeedtestActivity = (SupportSpeedtestActivity) this.target;
                supportSpeedtestActivity.finish();
                return;
            // Any kind other than 0 to 3 lands here, so target is then cast to
            // TVPlayerChooserActivity.
            default:
                final TVPlayerChooserActivity tvPlayerChooserActivity = (TVPlayerChooserActivity) this.target;
                tvPlayerChooserActivity.finish();
        }
    }
}
