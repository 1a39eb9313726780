package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** AppCompat's AlertDialog.Builder whose list is set through its params, as the shrunk code does. */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (params.items != null) {
            if (params.singleChoice) {
                setSingleChoiceItems(params.items, params.checkedItem, params.itemClickListener);
            } else {
                setItems(params.items, params.itemClickListener);
            }
        }
        return super.create();
    }
}
