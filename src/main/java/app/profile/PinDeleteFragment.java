/*
 * Fragment that asks for the stored PIN and, on a match, starts ProfileLoadTask. Both attach
 * callbacks build the wrapped context and inject SessionStore and ProfileRepository once. S reads
 * the stored PIN and wires both the OTP completion callback (PinCompleteAction kind 0) and the
 * confirm button (ActionClickListener kind 1) to that value. The coroutine scope is built in the
 * constructor and passed to y5.B_2.e in I.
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

import app.detail.ActionClickListener;
import app.di.AppComponent;
import app.di.FragmentComponentImpl;
import app.profile2.ProfileRepository;
import app.session.SessionStore;
import uz.nirvanatv.app.util.OtpView;

public final class PinDeleteFragment extends i0.l_2 implements U4.b_2 {
    @Override
    public final void E(final Activity activity) {
        P = true;
        final S4.h_2 componentContexts = componentContext;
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
        // Inflated without attaching to container; the fragment's host attaches the returned view
        // itself.
        return inflater.inflate((int) 2131624256, container, false);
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
                // -1 is MATCH_PARENT for both width and height, so the dialog window fills the
                // screen. This is skipped when there is no dialog or window.
                window.setLayout(-1, -1);
            }
        }
        final TextView titleView = view.findViewById(2131428102);
        final OtpView otpView = (OtpView) view.findViewById(2131427561);
        final Button confirmButton = (Button) view.findViewById(2131427545);
        titleView.setText(u(2131951877));
        final SessionStore storage = tokenStorage;
        // tokenStorage is set by injectMembers during attach. If it is still null, o5.h_2.k is
        // called with the field name and throw null raises a NullPointerException, so S must run
        // after injection.
        if (storage == null) {
            o5.h_2.k("tokenStorage");
            throw null;
        }
        // Read once per view creation; both listeners compare against this snapshot.
        final String expectedCode = storage.getPincode();
        // In kind 0, the expected PIN goes in the owner slot, this fragment in extra and the
        // OtpView in view.
        otpView.setOtpCompletionListener(new PinCompleteAction(expectedCode, this, otpView, 0));
        confirmButton.setOnClickListener(new ActionClickListener(otpView, this, expectedCode, 1));
        // Focus starts on the OTP field so input goes there immediately.
        otpView.requestFocus();
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            final Object o = lock;
            synchronized (o) {
                if (componentManager == null) {
                    // The volatile field plus lock means exactly one S4.f_2 is created even if b()
                    // races.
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

    public PinDeleteFragment() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = y5.J_2.a;
        z5.c_2 mainDispatcher = D5.o_2.a.q;
        // The scope is built once per instance and is final, so every coroutine this fragment
        // launches shares it.
        scope = N1.a.f(mainDispatcher, mainDispatcher);
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.q();
            componentContext = new S4.h_2(context, this);
            contextReady = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectMembers() {
        // E and F both call this; the flag makes the second call return at once.
        if (injected) {
            return;
        }
        injected = true;

        // Requires b() to return an object that is both a PinDeleteFragment_GeneratedInjector and
        // a FragmentComponentImpl, or a cast throws.
        final app.di.AppComponentImpl appComponent = ((FragmentComponentImpl) (PinDeleteFragment_GeneratedInjector) b()).appComponent;
        tokenStorage = (SessionStore) appComponent.sessionStoreProvider.get();
        userRepository = (ProfileRepository) appComponent.profileRepositoryProvider.get();
    }

    @Override
    public final Context q() {
        // Returns null only when there is no base context and contextReady is false; otherwise it
        // returns the wrapped context.
        if (super.q() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public ProfileRepository userRepository;

    public final Object lock = new Object();

    public S4.h_2 componentContext;

    public boolean contextReady;

    public boolean injected = false;

    public volatile S4.f_2 componentManager;

    public SessionStore tokenStorage;

    public final D5.e_2 scope;
}
