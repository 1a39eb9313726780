package alert;

import android.content.DialogInterface;

/** The list part of an alert dialog's parameters (AppCompat's AlertController.AlertParams). */
public final class AlertParams {
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public int checkedItem = -1;
    public boolean singleChoice;
}
