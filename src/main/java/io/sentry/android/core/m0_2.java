package io.sentry.android.core;

import android.content.DialogInterface;

/** The dialog holder whose dismissal DismissHandler's third kind forwards: n the shown dialog, o the dismiss listener. */
public class m0_2 {
    public Object n;
    public DialogInterface.OnDismissListener o;
}
