package clicks;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

/** A merged click listener of dialog buttons; kind 4 (the promo-code dialog's Apply) sends the code as the Done key does. */
public final class DialogClickListener implements View.OnClickListener {
    public final EditText editText;
    public final BuySubscriptionActivity activity;
    public final h.f_2 dialog;
    public final ProgressBar progressBar;
    public final int kind;

    public DialogClickListener(EditText editText, BuySubscriptionActivity activity, dialogs.AppDialog dialog, ProgressBar progressBar, int kind) {
        this.editText = editText;
        this.activity = activity;
        this.dialog = (h.f_2) dialog;
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BuySubscriptionActivity.confirmOtp(editText, progressBar, dialog, activity);
    }
}
