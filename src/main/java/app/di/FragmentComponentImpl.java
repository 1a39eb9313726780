/*
 * Acts as both the builder and the built fragment component. Hilt's fragment manager calls
 * fragment() and then build() on one instance, which records the fragment and returns itself. The
 * implements list lets each fragment's injector cast this component to its own interface. The
 * AppComponent constructor sets the alias fields through which each fragment reaches the singleton
 * component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment's component, written by hand in place of the one Hilt generates; it is its own
 * builder. The fragments' injector interfaces are joined here as the fragments come into the build.
 */
public final class FragmentComponentImpl extends FragmentComponent implements GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent, FragmentComponentBuilder,
        app.account.steps.FetchTitleCoroutine, app.account.steps.ServiceResponseListener,
        app.account.steps.GuidedFormInjector, app.account.steps.PhoneEntryInjector,
        app.account.steps.SearchStepInjector, app.account.steps.BaseStepFragmentInjector,
        app.account.steps.RowsStepInjector, app.device.DeviceListFragmentInjector,
        app.profile.OtpVerificationFragment_GeneratedInjector, app.profile.PinEntryFragment_GeneratedInjector, app.profile.PinDeleteFragment_GeneratedInjector, app.profile.SecureScreenMarker,
        app.order.ContentOrdersFragmentInjector,
        app.order.ContentOrderStepFragmentInjector,
        app.episode.load.PlayerFragment_GeneratedInjector,
        app.notifications.NotificationsFragmentInjector,
        app.payment.InjectedCardComponent,
        app.payment.InjectedCardEntryComponent,
        app.payment.InjectedCardSaveComponent,
        app.payment.InjectedConfirmComponent,
        app.payment.InjectedPaymentMethodsComponent,
        app.subscription.AddCardFragmentInjector,
        app.subscription.SubscriptionMarker2,
        app.subscription.HiltEntryPoint,
        app.subscription.SubscriptionCancelFragmentInjector {
    /**
     * The fragment this component serves; it is null until fragment() runs.
     */
    public Fragment fragment;

    /**
     * Passes the singleton component up so that all five alias fields point at it.
     */
    public FragmentComponentImpl(AppComponentImpl singletonComponent) {
        super(singletonComponent);
    }

    /**
     * Changes and returns this same object, so a second call on one instance replaces the fragment
     * of a component already handed out.
     */
    @Override
    public FragmentComponentImpl fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Builder and component are one object, so build() always yields this instance, however often
     * it is called.
     */
    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
        return this;
    }
}
