package io.sentry.android.core;

import android.content.DialogInterface;

/**
 * The dialog owner the shared dismiss listener reads in its default branch: n the pending action
 * (cleared on dismiss), o the owner's own dismiss listener.
 */
public final class m0_2 {
    public Object n;
    public DialogInterface.OnDismissListener o;
}
