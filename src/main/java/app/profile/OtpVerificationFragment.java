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
import app.di.AppComponentImpl;
import app.profile2.ProfileRepository;
import app.session.SessionStore;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.util.OtpView;

public final class OtpVerificationFragment extends i0.l_2 implements U4.b_2 {

    /**
     * Volatile so that the double-checked creation in b hands other threads a fully built manager.
     */
    public volatile S4.f_2 componentManager;

    public String codeLabel;

    public SessionStore repository;

    public S4.h_2 contextWrapper;
    public ProfileRepository preferences;

    public final D5.e_2 scope;
    public boolean contextReady;
    /**
     * Guards only the creation of componentManager.
     */
    public final Object lock = new Object();
    /**
     * Both E and F call injectOnce; this flag stops the providers from being read a second time.
     */
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        this.P = true;
        S4.h_2 componentContextWrapper = this.contextWrapper;
        // The condition holds when no wrapper exists yet, or when the existing one unwraps to this
        // activity; the message describes the mismatch case.
        D2.I_2.f(componentContextWrapper == null || S4.f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    public OtpVerificationFragment() {
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = y5.J_2.a;
        z5.c_2 mainDispatcher = D5.o_2.a.q;
        this.scope = N1.a.f(mainDispatcher, mainDispatcher);
    }

    @Override
    public final Object b() {
        // The outer check skips locking once the manager exists; the inner one stops two threads
        // that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new S4.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Cloning with the wrapper gives views inflated from this inflater the component context
        // instead of the plain host context.
        return inflater.cloneInContext(new S4.h_2(inflater, this));
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentContext();
        injectOnce();
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper, and contextReady is captured at that same
        // moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = new S4.h_2(super.q(), this);
            this.contextReady = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            OtpVerificationFragment_GeneratedInjector otpVerificationFragment_GeneratedInjector = (OtpVerificationFragment_GeneratedInjector) this.b();
            Object obj = otpVerificationFragment_GeneratedInjector;
            AppComponentImpl appComponentImpl = ((AppComponent) obj).singletonComponent;
            OtpVerificationFragment target = this;
            target.repository = ((SessionStore) appComponentImpl.sessionStoreProvider.get());
            target.preferences = ((ProfileRepository) appComponentImpl.profileRepositoryProvider.get());
        }
    }

    @Override
    public final Context q() {
        // Returns null only when there is no base context and contextReady is false; otherwise it
        // returns the wrapper, never the base context.
        if (super.q() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final void I() {
        this.P = true;
        y5.B_2.e(this.scope);
    }

    @Override
    public final int f0() {
        return R.style.AppTheme_FullScreenDialog;
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_otp_verification, container, false);
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        Dialog dialog = this.t0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                window.setLayout(-1, -1);
            }
        }
        final TextView cardTitle = (TextView) view.findViewById(R.id.card_title);
        final TextView textNumber = (TextView) view.findViewById(R.id.text_number);
        final OtpView otpView = (OtpView) view.findViewById(R.id.otp_view);
        final Button actionButton = (Button) view.findViewById(R.id.action_button);
        cardTitle.setText(u(R.string.title_enter_verification_code));
        textNumber.setText(u(R.string.label_otp_info));
        // The completion listener and the button's listener each get the OTP view and the number
        // label; the button's ActionClickListener is built with code 3.
        otpView.setOtpCompletionListener(new PinCompleteAction(this, otpView, textNumber));
        actionButton.setOnClickListener(new ActionClickListener(otpView, this, textNumber, 3));
        // Focus starts in the OTP view, so input goes there without any navigation.
        otpView.requestFocus();
    }
}
