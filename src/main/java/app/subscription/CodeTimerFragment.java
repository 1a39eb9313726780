/*
 * Shows the card-code timer layout and runs a MultiModeCountDownTimer from view creation until J()
 * or updateResendState cancels it. Dependencies come through Hilt: on attach, a
 * FragmentContextWrapper is built once around the host context, and injectMembers pulls
 * BillingRepository and BillingLifecycle from the component reached through b(). q() and
 * onGetLayoutInflater hand out that wrapper, so inflated views see the component context.
 * fragmentScope is made in the constructor and passed to y5.B_2.e in J().
 */
package app.subscription;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.FragmentComponentManager;
import app.di.FragmentContextWrapper;
import repository.BillingRepository;
import app.di.AppComponentImpl;
import app.di.FragmentComponentImpl;
import uz.nirvanatv.app.R;
import kotlin.jvm.internal.Intrinsics;
import app.account.steps.MultiModeCountDownTimer;

public final class CodeTimerFragment extends i0.l_2 implements U4.b_2 {
    /**
     * Created lazily in b(); volatile, so the double-checked lock there sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper componentContext;
    public BillingLifecycle coroutineScope;
    /**
     * Set when the wrapper is made; while it is true, q() returns the wrapper even if the host
     * context is null.
     */
    public boolean hasCachedContext;
    /**
     * Guards injectMembers, so the two onAttach overloads inject only once between them.
     */
    public boolean injected;
    public final D5.e_2 fragmentScope;
    public final Object lock = new Object();
    public BillingRepository presenter;
    public Long timestamp;
    public MultiModeCountDownTimer resendTimer;
    public TextView timerText;

    public CodeTimerFragment() {
        this.injected = false;
        kotlinx.coroutines.CoroutineDispatcher scheduler = y5.J_2.a;
        z5.c_2 dispatcher = D5.o_2.a.q;
        this.fragmentScope = N1.a.f(dispatcher, dispatcher);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper y0 = this.componentContext;
        // The condition holds when no wrapper exists yet or when the existing one belongs to this
        // same activity; a fragment reattached to a different activity fails it.
        D2.I_2.f(y0 == null || FragmentComponentManager.findActivity(y0) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_card_code_timer, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void J() {
        // The timer is cancelled before its reference is cleared; dropping the reference alone
        // would leave it counting.
        CountDownTimer countDownTimer = this.resendTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.resendTimer = null;
        this.timerText = null;
        y5.B_2.e(this.fragmentScope);
        super.J();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.timerText = (TextView) view.findViewById(R.id.timerText);
        // Any earlier timer is cancelled first, so a recreated view never has two timers running.
        MultiModeCountDownTimer multiModeCountDownTimer = this.resendTimer;
        if (multiModeCountDownTimer != null) {
            multiModeCountDownTimer.cancel();
        }
        MultiModeCountDownTimer multiModeCountDownTimer2 = new MultiModeCountDownTimer(this);
        multiModeCountDownTimer2.start();
        this.resendTimer = multiModeCountDownTimer2;
    }

    @Override
    public final Object b() {
        // Double-checked locking on lock. The unlocked test skips the monitor once the manager
        // exists, and the locked test stops two threads from building two managers.
        if (this.componentManager == null) {
            Object obj = this.lock;
            synchronized (obj) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new FragmentComponentManager(this);
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public int f0() {
        return R.style.Theme_App;
    }

    public final void initComponentContext() {
        // Runs once; later calls keep the first wrapper even if the host context changes.
        if (this.componentContext == null) {
            Context context = super.q();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.hasCachedContext = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            // These casts throw ClassCastException if b() yields any other component type.
            AppComponentImpl appComponent = ((FragmentComponentImpl) (HiltEntryPoint) b()).appComponent;
            this.presenter = (BillingRepository) appComponent.billingRepositoryProvider.get();
            this.coroutineScope = (BillingLifecycle) appComponent.billingLifecycleProvider.get();
        }
    }

    // Hands out the component context wrapper instead of the plain host context.
    @Override
    public final Context q() {
        if (super.q() == null && !this.hasCachedContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    /**
     * Ends the wait: the countdown stops, and while the dialog is on screen (isActiveScreen) with
     * waiting no longer enabled, the dialog closes.
     */
    public final void updateResendState(boolean isActiveScreen, boolean isEnabled) {
        // The timer is cancelled whatever the flags are; only the closing step depends on them.
        if (this.resendTimer != null) {
            this.resendTimer.cancel();
        }
        if (isActiveScreen && !isEnabled && isAdded()) {
            e0(true, false);
        }
    }
}
