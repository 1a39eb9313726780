/*
 * Handles clicks on the account screen's two buttons, picking the action by the index given at
 * construction. Index 0 starts QrLoginActivity. Any other index runs the clear-history flow on the
 * fragment's shared HistoryGuidedFragment: its stored PIN decides whether a PIN dialog comes first
 * or the confirmation dialog opens at once.
 */
package app.account.ui;

import app.profile.ScreenType;
import app.profile.PinCodeVerificationDialogFragment;
import app.session.SessionStore;
import app.util.PinUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import uz.nirvanatv.app.presentation.auth.QrLoginActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final int which;
    public final AccountFragment fragment;
    public ButtonClickListener(final AccountFragment accountFragment, final int which) {
        this.which = which;
        this.fragment = accountFragment;
    }
    @Override
    public final void onClick(View view) {
        AccountFragment fragment = this.fragment;
        switch (this.which) {
            case 0: {
                o5.h_2.e(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), QrLoginActivity.class), null);
                return;
            }
            default: {
                o5.h_2.e(fragment, "this$0");
                final HistoryGuidedFragment historyFragment = fragment.historyFragment;
                // Set only once the history fragment is attached and injected; before that the
                // click ends in throw null.
                final SessionStore tokenStorage = historyFragment.tokenStorage;
                if (tokenStorage == null) {
                    o5.h_2.k("tokenStorage");
                    throw null;
                }
                String pincode = tokenStorage.getPincode();
                if (pincode != null) {
                    // Only a PIN made of digits alone is asked for before clearing.
                    int i = 0;
                    // Example: "1234" runs off the end and reaches the PIN check, "12a4" breaks at
                    // index 2, and an empty string counts as all digits because the loop ends at
                    // once.
                    while (true) {
                        if (i >= pincode.length()) {
                            // The dialog gets CLEAR_HISTORY and the PIN as arguments and sits on
                            // the history fragment's child manager; that fragment's onPinConfirmed
                            // opens the clear dialog for this screen type.
                            if (PinUtils.isPinEnabled(historyFragment.requireContext())) {
                                final ScreenType screen = ScreenType.CLEAR_HISTORY;
                                final PinCodeVerificationDialogFragment pinCodeVerificationDialogFragment = new PinCodeVerificationDialogFragment();
                                final Bundle bundle = new Bundle();
                                bundle.putSerializable("screen", screen);
                                bundle.putString("pin", pincode);
                                pinCodeVerificationDialogFragment.setArguments(bundle);
                                pinCodeVerificationDialogFragment.show(historyFragment.getChildFragmentManager(), "pin_verify_clear_history");
                                return;
                            }
                            historyFragment.showClearHistoryDialog();
                            return;
                        }
                        if (!Character.isDigit(pincode.charAt(i))) {
                            break;
                        }
                        i++;
                    }
                }
                // A null PIN, or one with any non-digit, skips verification.
                historyFragment.showClearHistoryDialog();
                return;
            }
        }
    }
}
