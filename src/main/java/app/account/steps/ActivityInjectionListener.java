package app.account.steps;

import android.app.Activity;

import app.graph.ActivityComponentBuilder;
import app.listeners.InjectionListener;
import app.auth.AuthRepository;

import uz.nirvanatv.app.presentation.auth.LoginActivity;
import uz.nirvanatv.app.presentation.auth.LogoutActivity;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;

// Injects the fields of the activity selected by index, once per activity.
public final class ActivityInjectionListener implements InjectionListener {
    /**
     * The activity whose fields are filled. Its concrete type must match the class that index
     * selects.
     */
    public final Activity host;
    /**
     * Selects the activity type: 0 LoginActivity, 1 LogoutActivity, 2 QrLoginActivity.
     */
    public final int index;

    public ActivityInjectionListener(int index, Activity host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void inject() {
        // Every case follows one pattern: cast host, return if already injected, set the flag,
        // then read the generated component.
        switch (this.index) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.host;
                // The flag is set before the component cast, so it stays set even if that cast
                // throws.
                if (loginActivity.injected) return;
                // For this activity the component is only cast to its marker type; no field is
                // assigned.
                loginActivity.injected = true;
                ((LoginMarker) loginActivity.generatedComponent()).getClass();
                return;
            case 1:
                LogoutActivity logoutActivity = (LogoutActivity) this.host;
                if (logoutActivity.injected) return;
                logoutActivity.injected = true;
                ((LogoutMarker) logoutActivity.generatedComponent()).getClass();
                return;
            case 2:
                QrLoginActivity qrLoginActivity = (QrLoginActivity) this.host;
                if (qrLoginActivity.injected) return;
                qrLoginActivity.injected = true;
                // The component is cast to PaymentFragment, and the repository comes from the
                // app-wide graph reached through the builder.
                PaymentFragment component = (PaymentFragment) qrLoginActivity.generatedComponent();
                qrLoginActivity.qrLoginRepository = (AuthRepository) ((ActivityComponentBuilder) component).appComponentImpl.authRepositoryProvider.get();
                return;
            default:
                // Only the activities in this build are listed (sign-in); the others come back
                // with their activities.
                return;
        }
    }
}
