/*
 * Dialog button handler for AccountMenuFragment that starts a coroutine in the fragment's scope.
 * Kind 0 launches LogoutWithToastCoroutine; any other kind launches ShowErrorToastCoroutine.
 * OptionsClickListener builds kind 1 for its confirmation dialog.
 */
package app.profile;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                o5.h_2.e(owner, "this$0");
                kotlinx.coroutines.CoroutineScope scope = owner.getScope();
                // If the fragment has no scope at click time, the click does nothing.
                if (scope != null) {
                    y5.B_2.p(scope, null, new LogoutWithToastCoroutine(owner, null), 3);
                }
                break;
            }
            default: {
                kotlinx.coroutines.CoroutineScope scope = owner.getScope();
                if (scope != null) {
                    y5.B_2.p(scope, null, new ShowErrorToastCoroutine(owner, null), 3);
                }
                break;
            }
        }
    }

    public final AccountMenuFragment owner;

    public DialogClickListener(final AccountMenuFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;
}
