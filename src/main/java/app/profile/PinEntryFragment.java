/*
 * Fragment that changes the PIN in steps tracked by entryState, starting at ENTER_CURRENT for each
 * new instance. S reads the stored PIN once and routes every completed OTP entry through
 * OtpCompleteAction into handlePinInput. handlePinInput checks the current PIN, keeps a new one in
 * pendingPin, then requires the same value again before launching ProfileDeleter in the fragment's
 * scope. Injection and context wrapping follow the once-only pattern of the other fragments in
 * this package.
 */
package app.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ClickAction;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.profile2.ProfileRepository;
import app.session.SessionStore;
import uz.nirvanatv.app.util.OtpView;

public final class PinEntryFragment extends i0.l_2 implements U4.b_2 {
    @Override
    public final void E(final Activity activity) {
        P = true;
        S4.h_2 componentContexts = componentContext;
        // Passes only on first attach or on re-attach to the same activity the wrapped context was
        // built on.
        D2.I_2.f(
                componentContexts == null || S4.f_2.c(componentContexts) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public final void F(final Context context) {
        super.F(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public final View H(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        o5.h_2.e(inflater, "inflater");
        // Inflated without attaching to container; the fragment's host attaches the returned view.
        return inflater.inflate((int) 2131624249, container, false);
    }

    @Override
    public final void I() {
        P = true;
        y5.B_2.e(scope);
    }

    @Override
    public final LayoutInflater L(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.L(savedInstanceState);
        return layoutInflater.cloneInContext(new S4.h_2(layoutInflater, this));
    }

    @Override
    public final void S(final View view, final Bundle savedInstanceState) {
        o5.h_2.e(view, "view");
        final Dialog dialog = t0;
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for width and height, making the window full screen; skipped
                // when there is no dialog or window.
                window.setLayout(-1, -1);
            }
        }
        final TextView titleView = view.findViewById(2131428102);
        final TextView descView = view.findViewById(2131427640);
        final OtpView otpView = (OtpView) view.findViewById(2131427561);
        final Button confirmButton = (Button) view.findViewById(2131427886);
        titleView.setText(u(2131951756));
        descView.setText(u(2131951933));
        final SessionStore storage = tokenStorage;
        // Null here means injection has not run. o5.h_2.k is called with the field name and throw
        // null then raises a NullPointerException.
        if (storage == null) {
            o5.h_2.k("tokenStorage");
            throw null;
        }
        // Both the completion callback and the confirm button receive this snapshot, so a change
        // to the stored PIN during the dialog's life is not seen.
        final String expectedCode = storage.getPincode();
        otpView.setOtpCompletionListener(new OtpCompleteAction(this, otpView, descView, expectedCode));
        // The confirm button gets the same views and PIN through ClickAction with kind 3.
        confirmButton.setOnClickListener(new ClickAction(otpView, this, descView, expectedCode, 3));
        otpView.requestFocus();
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            final Object o = lock;
            synchronized (o) {
                if (componentManager == null) {
                    componentManager = new S4.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final int f0() {
        return 2132017169;
    }

    // Steps: check the current PIN, take a new PIN, then confirm the new PIN.
    public final void handlePinInput(
            final String code,
            final OtpView otpView,
            final TextView descView,
            final String currentPin) {
        // Branch 0 advances to ENTER_NEW, branch 1 to CONFIRM_NEW, and branch 2 falls back to
        // ENTER_NEW on failure. A state whose ordinal is not 0, 1 or 2 leaves everything
        // unchanged.
        switch (entryState.ordinal()) {
            case 0: {
                // A wrong current PIN keeps the state, shows a toast and clears the field for
                // another try.
                if (o5.h_2.a(code, currentPin)) {
                    entryState = EntryState.ENTER_NEW;
                    otpView.setText("");
                    descView.setText(u(2131951930));
                } else {
                    Toast.makeText(Y(), 2131952619, 0).show();
                    otpView.setText("");
                }
                break;
            }
            case 1: {
                // Any code is accepted as the new PIN at this step; nothing compares it with the
                // current one.
                pendingPin = code;
                entryState = EntryState.CONFIRM_NEW;
                otpView.setText("");
                descView.setText(u(2131951808));
                break;
            }
            case 2: {
                // Example: 1111 then 1111 launches ProfileDeleter with 1111. 1111 then 2222 shows
                // a toast, clears pendingPin and returns to the new-PIN step, not to the
                // current-PIN check.
                if (o5.h_2.a(code, pendingPin)) {
                    final ProfileDeleter profileDeleter = new ProfileDeleter(this, code, null);
                    // The state stays CONFIRM_NEW after launching, so another completion would
                    // compare against pendingPin again.
                    y5.B_2.p(scope, null, profileDeleter, 3);
                } else {
                    Toast.makeText(Y(), 2131952619, 0).show();
                    entryState = EntryState.ENTER_NEW;
                    pendingPin = null;
                    otpView.setText("");
                    descView.setText(u(2131951930));
                }
                break;
            }
            default:
                break;
        }
    }

    public PinEntryFragment() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = y5.J_2.a;
        z5.c_2 mainDispatcher = D5.o_2.a.q;
        scope = N1.a.f(mainDispatcher, mainDispatcher);
        // Every new instance begins at the current-PIN check, so the flow restarts whenever the
        // fragment is recreated.
        entryState = EntryState.ENTER_CURRENT;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.q();
            componentContext = new S4.h_2(context, this);
            contextReady = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectMembers() {
        // E and F both call this; the flag makes the second call a no-op.
        if (injected) {
            return;
        }
        injected = true;

        // Requires b() to return an object that is both a PinEntryFragment_GeneratedInjector and a
        // FragmentComponentImpl.
        final app.di.AppComponentImpl appComponent = ((FragmentComponentImpl) (PinEntryFragment_GeneratedInjector) b()).appComponent;
        tokenStorage = (SessionStore) appComponent.sessionStoreProvider.get();
        userRepository = (ProfileRepository) appComponent.profileRepositoryProvider.get();
    }

    @Override
    public final Context q() {
        // Returns null only when there is no base context and contextReady is false.
        if (super.q() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public ProfileRepository userRepository;

    /**
     * Written only by the constructor and handlePinInput; it decides how the next completed code
     * is treated.
     */
    public EntryState entryState;

    public final Object lock = new Object();

    public S4.h_2 componentContext;

    public boolean contextReady;

    public boolean injected = false;

    public volatile S4.f_2 componentManager;

    public SessionStore tokenStorage;

    /**
     * Holds the first new-PIN entry between the new and confirm steps; reset to null when the
     * repeat does not match.
     */
    public String pendingPin;

    public final D5.e_2 scope;
}
