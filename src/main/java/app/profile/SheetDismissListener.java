/*
 * Dismiss listener that finishes the activity it was built with once the dialog closes. kind picks
 * the cast: 0 is DefaultSectionChooserActivity, 1 LanguageChooserActivity, 2
 * SupportSpeedtestActivity, and any other value TVPlayerChooserActivity.
 */
package app.profile;

import android.content.DialogInterface;

import app.ui.presenter.InjectableActivity;
import uz.nirvanatv.app.presentation.profile.DefaultSectionChooserActivity;
import uz.nirvanatv.app.presentation.profile.LanguageChooserActivity;
import uz.nirvanatv.app.presentation.profile.SupportSpeedtestActivity;
import uz.nirvanatv.app.presentation.profile.TVPlayerChooserActivity;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                int i = DefaultSectionChooserActivity.DEFAULT_VALUE;
                ((DefaultSectionChooserActivity) activity).finish();
                break;
            }
            case 1: {
                int i = LanguageChooserActivity.DEFAULT_VALUE;
                ((LanguageChooserActivity) activity).finish();
                break;
            }
            case 2: {
                int i = SupportSpeedtestActivity.DEFAULT_VALUE;
                ((SupportSpeedtestActivity) activity).finish();
                break;
            }
            default: {
                int i = TVPlayerChooserActivity.DEFAULT_VALUE;
                ((TVPlayerChooserActivity) activity).finish();
                break;
            }
        }
    }

    public final int kind;
    public final InjectableActivity activity;

    /**
     * The activity's runtime class must match kind, otherwise the cast in onDismiss throws
     * ClassCastException before finish is reached.
     */
    public SheetDismissListener(final InjectableActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
