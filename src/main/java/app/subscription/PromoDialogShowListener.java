/*
 * When the dialog appears, wires both of its submit paths. The positive button gets a
 * DialogClickListener and the input field gets a PromoCodeEditorListener, both built from the same
 * field, progress bar, dialog and activity.
 */
package app.subscription;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.util.Set;

import clicks.DialogClickListener;
import dialogs.AppDialog;
import kotlin.jvm.internal.Intrinsics;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class PromoDialogShowListener implements DialogInterface.OnShowListener {

    public final AppDialog dialog;
    public final EditText inputField;
    public final BuySubscriptionActivity activity;
    public final ProgressBar progressBar;

    /**
     * Argument order differs from field order: field, progress bar, dialog, activity.
     */
    public PromoDialogShowListener(EditText editText, ProgressBar progressBar, AppDialog dialog, BuySubscriptionActivity buySubscriptionActivity) {
        this.dialog = dialog;
        this.inputField = editText;
        this.activity = buySubscriptionActivity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Set set = BuySubscriptionActivity.SHARED_SET;
        AppDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        EditText editText = this.inputField;
        BuySubscriptionActivity buySubscriptionActivity = this.activity;
        ProgressBar progressBar = this.progressBar;

        // -1 is DialogInterface.BUTTON_POSITIVE, fetched here after the dialog has been shown; the
        // trailing 4 is passed to DialogClickListener as given.
        dialog.getButton(-1).setOnClickListener(new DialogClickListener(editText, buySubscriptionActivity, dialog, progressBar, 4));

        editText.setOnEditorActionListener(new PromoCodeEditorListener(editText, progressBar, dialog, buySubscriptionActivity));
    }
}
