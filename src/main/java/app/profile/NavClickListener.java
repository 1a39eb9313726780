/*
 * Dialog button handler that launches a coroutine carrying the captured requestCode in the host
 * fragment's own scope. Kind 0 treats the host as ManageProfileFragment and runs
 * ManageProfileResultCoroutine. Any other kind treats it as WatchlistFragment and runs
 * RemoveFromWatchlistCoroutine.
 */
package app.profile;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.account.ui.RemoveFromWatchlistCoroutine;
import app.account.ui.WatchlistFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class NavClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ManageProfileFragment fragment = (ManageProfileFragment) host;
                o5.h_2.e(fragment, "this$0");
                CoroutineScope scope = fragment.scope;
                // Launching with the empty context and the default start means the coroutine uses
                // the scope's own context and is scheduled immediately.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageProfileResultCoroutine(fragment, requestCode, null));
                break;
            }
            default: {
                WatchlistFragment fragment = (WatchlistFragment) host;
                o5.h_2.e(fragment, "this$0");
                CoroutineScope scope = fragment.coroutineScope;
                // requestCode is passed through unchanged, so whatever value the dialog's creator
                // supplied reaches the coroutine.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFromWatchlistCoroutine(fragment, requestCode, null));
                break;
            }
        }
    }

    public final Fragment host;
    public final int requestCode;

    /**
     * Parameters come in the order requestCode, kind, host. The host's runtime class must match
     * kind, otherwise the cast in onClick throws ClassCastException.
     */
    public NavClickListener(final int requestCode, final int kind, final Fragment host) {
        this.kind = kind;
        this.host = host;
        this.requestCode = requestCode;
    }

    public final int kind;
}
