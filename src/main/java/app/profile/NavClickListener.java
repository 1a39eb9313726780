package app.profile;

import android.content.DialogInterface;

import app.account.ui.RemoveFromWatchlistCoroutine;
import app.account.ui.WatchlistFragment;

/**
 * kind 0 hands requestCode to ManageProfileResultCoroutine. Any other kind hands it to
 * RemoveFromWatchlistCoroutine. host must match the kind, or the cast throws.
 */
public final class NavClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ManageProfileFragment fragment = (ManageProfileFragment) host;
                o5.h_2.e(fragment, "this$0");
                D5.e_2 scope = fragment.scope;
                y5.B_2.p(scope, null, new ManageProfileResultCoroutine(fragment, requestCode, null), 3);
                break;
            }
            default: {
                WatchlistFragment fragment = (WatchlistFragment) host;
                o5.h_2.e(fragment, "this$0");
                D5.e_2 scope = fragment.coroutineScope;
                y5.B_2.p(scope, null, new RemoveFromWatchlistCoroutine(fragment, requestCode, null), 3);
                break;
            }
        }
    }

    public final i0.t_2 host;
    public final int requestCode;

    public NavClickListener(final int requestCode, final int kind, final i0.t_2 host) {
        this.kind = kind;
        this.host = host;
        this.requestCode = requestCode;
    }

    public final int kind;
}
