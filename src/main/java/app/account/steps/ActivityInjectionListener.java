/*
 * Fills dependency fields on one activity chosen by an integer index, taking repositories from the
 * app-wide AppComponentImpl reached through the activity's generatedComponent(). Each inject()
 * call casts the host to the class its index selects, returns if that activity's own flag shows it
 * is done, sets the flag, and then either assigns repositories or only checks the component's
 * type. The flag lives on the activity, so separate listeners for the same activity still inject
 * it once. Indices with no case leave the activity untouched.
 */
package app.account.steps;

import android.app.Activity;

import app.subscription.HostedWebMarker;
import app.subscription.PaymentStateMarker;
import app.detail.CommentsMarker;
import app.detail.DetailMarker;
import app.device.DevicesMarker;
import app.di.AppComponentImpl;
import app.graph.ActivityComponentBuilder;
import app.listeners.InjectionListener;
import app.auth.AuthRepository;
import app.movies.FilesMarker;
import app.notifications.NotificationDetailMarker;
import app.notifications.NotificationsMarker;
import app.person.PersonMarker;
import app.profile2.MovieRepository;
import app.profile2.NotificationRepository;
import app.trailers.TrailersMarker;
import app.voucher.VoucherMarker;
import app.watchlist.AddWatchlistMarker;
import app.watchlist.WatchlistMarker;
import repository.BillingRepository;

import uz.nirvanatv.app.presentation.auth.LoginActivity;
import uz.nirvanatv.app.presentation.auth.LogoutActivity;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;
import uz.nirvanatv.app.presentation.detail.CommentsActivity;
import uz.nirvanatv.app.presentation.detail.DetailActivity;
import uz.nirvanatv.app.presentation.devices.DevicesActivity;
import uz.nirvanatv.app.presentation.files.FilesActivity;
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity;
import uz.nirvanatv.app.presentation.notifications.NotificationsActivity;
import uz.nirvanatv.app.presentation.person.PersonActivity;
import uz.nirvanatv.app.presentation.subscriptions.HostedWebActivity;
import uz.nirvanatv.app.presentation.subscriptions.PaymentQrActivity;
import uz.nirvanatv.app.presentation.subscriptions.SubscriptionsActivity;
import uz.nirvanatv.app.presentation.trailers.TrailersActivity;
import uz.nirvanatv.app.presentation.voucher.VoucherActivity;
import uz.nirvanatv.app.presentation.watchlist.AddWatchlistActivity;
import uz.nirvanatv.app.presentation.watchlist.WatchlistActivity;

// Injects the fields of the activity selected by index, once per activity.
public final class ActivityInjectionListener implements InjectionListener {
    /**
     * Must be an instance of the class its index selects, because inject() casts it unchecked; for
     * example, index 6 with a LoginActivity host throws ClassCastException.
     */
    public final Activity host;
    /**
     * Selects the activity type: 0 LoginActivity, 1 LogoutActivity, 2 QrLoginActivity, 5 Comments,
     * 6 Detail, 7 Devices, 8 Files, 11 NotificationDetail, 12 Notifications, 15 Person,
     * 19 HostedWeb, 20 PaymentQr, 22 Trailers, 24 AddWatchlist, 25 Watchlist.
     */
    public final int index;

    /**
     * Only stores the pair; index and host type are first compared when inject() runs.
     */
    public ActivityInjectionListener(int index, Activity host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void inject() {
        // Each case sets its flag before reading any provider, so if a provider's get() throws,
        // the flag stays true and later calls return early without retrying.
        switch (this.index) {
            // After its flag, case 0 only casts the component to LoginMarker and calls getClass(),
            // discarding the result. The cast throws ClassCastException for any other type and
            // getClass() throws NullPointerException on null, so the step checks the component and
            // sets no field. Cases 1, 5, 6, 7, 8, 12, 15, 21, 22, 23 and 25 do the same with their
            // own marker types.
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.host;
                if (loginActivity.injected) return;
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
                // The component must be both a PaymentFragment and an ActivityComponentBuilder,
                // because the next line casts it again to reach appComponentImpl; the result lands
                // in qrLoginRepository.
                PaymentFragment component = (PaymentFragment) qrLoginActivity.generatedComponent();
                qrLoginActivity.qrLoginRepository = (AuthRepository) ((ActivityComponentBuilder) component).appComponentImpl.authRepositoryProvider.get();
                return;
            case 5:
                CommentsActivity commentsActivity = (CommentsActivity) this.host;
                if (commentsActivity.injected) return;
                commentsActivity.injected = true;
                ((CommentsMarker) commentsActivity.generatedComponent()).getClass();
                return;
            case 6:
                DetailActivity detailActivity = (DetailActivity) this.host;
                if (detailActivity.injected) return;
                detailActivity.injected = true;
                ((DetailMarker) detailActivity.generatedComponent()).getClass();
                return;
            case 7:
                DevicesActivity devicesActivity = (DevicesActivity) this.host;
                if (devicesActivity.injected) return;
                devicesActivity.injected = true;
                ((DevicesMarker) devicesActivity.generatedComponent()).getClass();
                return;
            case 8:
                FilesActivity filesActivity = (FilesActivity) this.host;
                if (filesActivity.injected) return;
                filesActivity.injected = true;
                ((FilesMarker) filesActivity.generatedComponent()).getClass();
                return;
            case 11:
                NotificationDetailActivity notificationDetailActivity = (NotificationDetailActivity) this.host;
                if (notificationDetailActivity.injected) return;
                notificationDetailActivity.injected = true;
                NotificationDetailMarker component3 = (NotificationDetailMarker) notificationDetailActivity.generatedComponent();
                // helper receives a NotificationRepository from notificationRepositoryProvider,
                // and both the marker cast above and the ActivityComponentBuilder cast must hold.
                notificationDetailActivity.helper = (NotificationRepository) ((ActivityComponentBuilder) component3).appComponentImpl.notificationRepositoryProvider.get();
                return;
            case 12:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.host;
                if (notificationsActivity.injected) return;
                notificationsActivity.injected = true;
                ((NotificationsMarker) notificationsActivity.generatedComponent()).getClass();
                return;
            case 15:
                PersonActivity personActivity = (PersonActivity) this.host;
                if (personActivity.injected) return;
                personActivity.injected = true;
                ((PersonMarker) personActivity.generatedComponent()).getClass();
                return;
            case 18:
                // Index 18 selects BuySubscriptionActivity, which receives two fields.
                uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity buyActivity = (uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity) this.host;
                if (buyActivity.injected) return;
                buyActivity.injected = true;
                // The buy screen reads the user and the billing calls from the app-wide graph.
                AppComponentImpl buyGraph = ((ActivityComponentBuilder) buyActivity.generatedComponent()).appComponentImpl;
                // Both fields are read from the single buyGraph, so generatedComponent() runs once
                // for the pair; this case casts straight to ActivityComponentBuilder with no
                // marker check.
                buyActivity.store = (AuthRepository) buyGraph.authRepositoryProvider.get();
                buyActivity.billingRepository = (repository.BillingRepository) buyGraph.billingRepositoryProvider.get();
                return;
            case 19:
                HostedWebActivity hostedWebActivity = (HostedWebActivity) this.host;
                if (hostedWebActivity.injected) return;
                hostedWebActivity.injected = true;
                HostedWebMarker component5 = (HostedWebMarker) hostedWebActivity.generatedComponent();
                // HostedWebActivity and PaymentQrActivity in the next case each take a
                // BillingRepository from billingRepositoryProvider; PaymentQrActivity stores it in
                // its field job.
                hostedWebActivity.billingRepository = (BillingRepository) ((ActivityComponentBuilder) component5).appComponentImpl.billingRepositoryProvider.get();
                return;
            case 20:
                PaymentQrActivity paymentQrActivity = (PaymentQrActivity) this.host;
                if (paymentQrActivity.injected) return;
                paymentQrActivity.injected = true;
                PaymentStateMarker component6 = (PaymentStateMarker) paymentQrActivity.generatedComponent();
                paymentQrActivity.job = (BillingRepository) ((ActivityComponentBuilder) component6).appComponentImpl.billingRepositoryProvider.get();
                return;
            case 21:
                SubscriptionsActivity subscriptionsActivity = (SubscriptionsActivity) this.host;
                // SubscriptionsActivity keeps its done-flag in injectorInitialized rather than
                // injected, and this case reads and sets only that field.
                if (subscriptionsActivity.injectorInitialized) return;
                subscriptionsActivity.injectorInitialized = true;
                ((app.subscription.SubscriptionMarker) subscriptionsActivity.generatedComponent()).getClass();
                return;
            case 22:
                TrailersActivity trailersActivity = (TrailersActivity) this.host;
                if (trailersActivity.injected) return;
                trailersActivity.injected = true;
                ((TrailersMarker) trailersActivity.generatedComponent()).getClass();
                return;
            case 23:
                VoucherActivity voucherActivity = (VoucherActivity) this.host;
                if (voucherActivity.injected) return;
                voucherActivity.injected = true;
                ((VoucherMarker) voucherActivity.generatedComponent()).getClass();
                return;
            case 24:
                AddWatchlistActivity addWatchlistActivity = (AddWatchlistActivity) this.host;
                if (addWatchlistActivity.injected) return;
                addWatchlistActivity.injected = true;
                AddWatchlistMarker component7 = (AddWatchlistMarker) addWatchlistActivity.generatedComponent();
                // Trace: the first inject() on an AddWatchlistActivity sets repository from
                // movieRepositoryProvider and service from authRepositoryProvider through the one
                // appComponentImpl3; a second inject() returns at the flag check without calling
                // either provider.
                AppComponentImpl appComponentImpl3 = ((ActivityComponentBuilder) component7).appComponentImpl;
                addWatchlistActivity.repository = (MovieRepository) appComponentImpl3.movieRepositoryProvider.get();
                addWatchlistActivity.service = (AuthRepository) appComponentImpl3.authRepositoryProvider.get();
                return;
            case 25:
                WatchlistActivity watchlistActivity = (WatchlistActivity) this.host;
                if (watchlistActivity.injected) return;
                watchlistActivity.injected = true;
                ((WatchlistMarker) watchlistActivity.generatedComponent()).getClass();
                return;
            // Indices without a case, for example 3, 4, 9, 10 or 26, return here without touching
            // the host or its flag, so its fields stay unset.
            default:
                // Only the activities in this build are listed (sign-in, details); the others come
                // back with their activities.
                return;
        }
    }
}
