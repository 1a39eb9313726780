package app.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.util.OtpView;

/**
 * The PIN check before a protected action. Arguments: "pin", the PIN to match, and "screen", the
 * ScreenType handed back to the caller's PinEntryCallback.onPinConfirmed once it matches
 * (PinConfirmClickListener); closed without a match, the caller gets onPinCleared.
 */
public final class PinCodeVerificationDialogFragment extends i0.l_2 {
    public PinEntryCallback listener;
    public boolean confirmed;

    @Override
    public final void F(android.content.Context context) {
        super.F(context);
        // The caller is the fragment that opened the dialog: its parent, or the latest one added
        // beside it in the same fragment manager (a profile picker over the Settings tab asks, not
        // the tab), else the activity.
        Fragment parent = getParentFragment();
        if (parent instanceof PinEntryCallback) {
            listener = (PinEntryCallback) parent;
            return;
        }
        java.util.List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof PinEntryCallback) {
                listener = (PinEntryCallback) fragments.get(i);
                return;
            }
        }
        if (context instanceof PinEntryCallback) {
            listener = (PinEntryCallback) context;
        }
    }

    @Override
    public final int f0() {
        return 2132017169;
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pin_entry, container, false);
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        Dialog dialog = t0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
            }
        }
        Bundle args = getArguments();
        String expectedPin = args != null ? args.getString("pin") : null;
        ScreenType screen = args != null ? (ScreenType) args.getSerializable("screen") : null;
        ((TextView) view.findViewById(R.id.name)).setText(u(R.string.pin_code));
        final OtpView otpView = view.findViewById(R.id.code);
        Button confirmButton = view.findViewById(R.id.pin_confirm_button);
        final o5.p_2 state = new o5.p_2();
        state.m = "";
        final PinConfirmClickListener confirm = new PinConfirmClickListener(state, this, expectedPin, screen, otpView);
        confirmButton.setOnClickListener(confirm);
        // A filled code field checks at once, as the button does.
        otpView.setOtpCompletionListener(code -> {
            state.m = code;
            confirm.onClick(otpView);
            state.m = "";
            if (!confirmed) {
                otpView.setText("");
            }
            return kotlin.Unit.INSTANCE;
        });
        otpView.requestFocus();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!confirmed && listener != null) {
            listener.onPinCleared();
        }
    }
}
