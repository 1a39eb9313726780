package app.account.steps;

import app.subscription.BuySubscriptionMarker;
import app.subscription.HostedWebMarker;
import app.subscription.PaymentStateMarker;
import app.subscription.SubscriptionMarker;

import app.profile2.MovieRepository;
import app.profile2.NotificationRepository;

import app.collections.CollectionsMarker;
import app.detail.CommentsMarker;
import app.detail.DetailMarker;
import app.device.DevicesMarker;
import app.graph.ActivityComponentBuilder;
import app.graph.AppComponentImpl;
import app.home.HomeMarker;
import app.host.HostActivity;
import app.listeners.InjectionListener;
import app.movies.FilesMarker;
import app.notifications.NotificationDetailMarker;
import app.notifications.NotificationsMarker;
import app.orders.ContentOrdersMarker;
import app.orders.CreateContentOrderMarker;
import app.payment.AddMoneyMarker;
import app.person.PersonMarker;
import app.player.PlayerMarker;
import app.presentation.browse.CategoryMarker;
import app.repository.AuthRepository;
import app.repository.BillingRepository;
import app.search.SearchMarker;
import app.trailers.TrailersMarker;
import app.voucher.VoucherMarker;
import app.watchlist.AddWatchlistMarker;
import app.watchlist.WatchlistMarker;

import balance.AccountMarker;

import uz.nirvanatv.app.presentation.account.AccountActivity;
import uz.nirvanatv.app.presentation.auth.LoginActivity;
import uz.nirvanatv.app.presentation.auth.LogoutActivity;
import uz.nirvanatv.app.presentation.auth.QrLoginActivity;
import uz.nirvanatv.app.presentation.category.CategoryActivity;
import uz.nirvanatv.app.presentation.collections.CollectionsActivity;
import uz.nirvanatv.app.presentation.detail.CommentsActivity;
import uz.nirvanatv.app.presentation.detail.DetailActivity;
import uz.nirvanatv.app.presentation.devices.DevicesActivity;
import uz.nirvanatv.app.presentation.files.FilesActivity;
import uz.nirvanatv.app.presentation.home.HomeActivity;
import uz.nirvanatv.app.presentation.money.AddMoneyActivity;
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity;
import uz.nirvanatv.app.presentation.notifications.NotificationsActivity;
import uz.nirvanatv.app.presentation.orders.ContentOrdersActivity;
import uz.nirvanatv.app.presentation.orders.CreateContentOrderActivity;
import uz.nirvanatv.app.presentation.person.PersonActivity;
import uz.nirvanatv.app.presentation.player.PlayerActivity;
import uz.nirvanatv.app.presentation.search.SearchActivity;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;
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
     * The activity whose fields are filled. Its concrete type must match the class that index
     * selects.
     */
    public final HostActivity host;
    /**
     * Selects the activity type. 0 to 25 map to the cases below; any other value, including
     * negatives, falls to AccountActivity.
     */
    public final int index;

    public ActivityInjectionListener(int index, HostActivity host) {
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
            case 3:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                if (categoryActivity.injected) return;
                categoryActivity.injected = true;
                ((CategoryMarker) categoryActivity.generatedComponent()).getClass();
                return;
            case 4:
                CollectionsActivity collectionsActivity = (CollectionsActivity) this.host;
                if (collectionsActivity.injected) return;
                collectionsActivity.injected = true;
                ((CollectionsMarker) collectionsActivity.generatedComponent()).getClass();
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
            case 9:
                HomeActivity homeActivity = (HomeActivity) this.host;
                if (homeActivity.injected) return;
                homeActivity.injected = true;
                HomeMarker component2 = (HomeMarker) homeActivity.generatedComponent();
                // Both fields come from the same app component, so this activity shares those
                // repository instances with others drawn from the same providers.
                AppComponentImpl appComponentImpl = ((ActivityComponentBuilder) component2).appComponentImpl;
                homeActivity.authRepository = (AuthRepository) appComponentImpl.authRepositoryProvider.get();
                homeActivity.screenRouter = (MovieRepository) appComponentImpl.movieRepositoryProvider.get();
                return;
            case 10:
                AddMoneyActivity addMoneyActivity = (AddMoneyActivity) this.host;
                if (addMoneyActivity.injected) return;
                addMoneyActivity.injected = true;
                ((AddMoneyMarker) addMoneyActivity.generatedComponent()).getClass();
                return;
            case 11:
                NotificationDetailActivity notificationDetailActivity = (NotificationDetailActivity) this.host;
                if (notificationDetailActivity.injected) return;
                notificationDetailActivity.injected = true;
                NotificationDetailMarker component3 = (NotificationDetailMarker) notificationDetailActivity.generatedComponent();
                // Only the notification repository is filled here. The value is stored in a field
                // named helper.
                notificationDetailActivity.helper = (NotificationRepository) ((ActivityComponentBuilder) component3).appComponentImpl.notificationRepositoryProvider.get();
                return;
            case 12:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.host;
                if (notificationsActivity.injected) return;
                notificationsActivity.injected = true;
                ((NotificationsMarker) notificationsActivity.generatedComponent()).getClass();
                return;
            case 13:
                ContentOrdersActivity contentOrdersActivity = (ContentOrdersActivity) this.host;
                if (contentOrdersActivity.injected) return;
                contentOrdersActivity.injected = true;
                ((ContentOrdersMarker) contentOrdersActivity.generatedComponent()).getClass();
                return;
            case 14:
                CreateContentOrderActivity createContentOrderActivity = (CreateContentOrderActivity) this.host;
                if (createContentOrderActivity.injected) return;
                createContentOrderActivity.injected = true;
                ((CreateContentOrderMarker) createContentOrderActivity.generatedComponent()).getClass();
                return;
            case 15:
                PersonActivity personActivity = (PersonActivity) this.host;
                if (personActivity.injected) return;
                personActivity.injected = true;
                ((PersonMarker) personActivity.generatedComponent()).getClass();
                return;
            case 16:
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                if (playerActivity.injected) return;
                playerActivity.injected = true;
                ((PlayerMarker) playerActivity.generatedComponent()).getClass();
                return;
            case 17:
                SearchActivity searchActivity = (SearchActivity) this.host;
                if (searchActivity.injected) return;
                searchActivity.injected = true;
                ((SearchMarker) searchActivity.generatedComponent()).getClass();
                return;
            case 18:
                BuySubscriptionActivity buySubscriptionActivity = (BuySubscriptionActivity) this.host;
                if (buySubscriptionActivity.injected) return;
                buySubscriptionActivity.injected = true;
                BuySubscriptionMarker component4 = (BuySubscriptionMarker) buySubscriptionActivity.generatedComponent();
                AppComponentImpl appComponentImpl2 = ((ActivityComponentBuilder) component4).appComponentImpl;
                // Both auth and billing repositories are filled for this activity from one app
                // component lookup.
                buySubscriptionActivity.store = (AuthRepository) appComponentImpl2.authRepositoryProvider.get();
                buySubscriptionActivity.billingRepository = (BillingRepository) appComponentImpl2.billingRepositoryProvider.get();
                return;
            case 19:
                HostedWebActivity hostedWebActivity = (HostedWebActivity) this.host;
                if (hostedWebActivity.injected) return;
                hostedWebActivity.injected = true;
                HostedWebMarker component5 = (HostedWebMarker) hostedWebActivity.generatedComponent();
                // Only the billing repository is filled here. Activities that are not injected
                // here do not receive it.
                hostedWebActivity.billingRepository = (BillingRepository) ((ActivityComponentBuilder) component5).appComponentImpl.billingRepositoryProvider.get();
                return;
            case 20:
                PaymentQrActivity paymentQrActivity = (PaymentQrActivity) this.host;
                if (paymentQrActivity.injected) return;
                paymentQrActivity.injected = true;
                PaymentStateMarker component6 = (PaymentStateMarker) paymentQrActivity.generatedComponent();
                // The billing repository is stored in a field named job.
                paymentQrActivity.job = (BillingRepository) ((ActivityComponentBuilder) component6).appComponentImpl.billingRepositoryProvider.get();
                return;
            case 21:
                SubscriptionsActivity subscriptionsActivity = (SubscriptionsActivity) this.host;
                if (subscriptionsActivity.injected) return;
                subscriptionsActivity.injected = true;
                ((SubscriptionMarker) subscriptionsActivity.generatedComponent()).getClass();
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
                AppComponentImpl appComponentImpl3 = ((ActivityComponentBuilder) component7).appComponentImpl;
                // The movie and auth repositories are both filled from one app component lookup.
                addWatchlistActivity.repository = (MovieRepository) appComponentImpl3.movieRepositoryProvider.get();
                addWatchlistActivity.service = (AuthRepository) appComponentImpl3.authRepositoryProvider.get();
                return;
            case 25:
                WatchlistActivity watchlistActivity = (WatchlistActivity) this.host;
                if (watchlistActivity.injected) return;
                watchlistActivity.injected = true;
                ((WatchlistMarker) watchlistActivity.generatedComponent()).getClass();
                return;
            default:
                // This branch catches every index not listed above, so a wrong index fails on this
                // cast rather than being skipped.
                AccountActivity accountActivity = (AccountActivity) this.host;
                if (accountActivity.injected) return;
                accountActivity.injected = true;
                ((AccountMarker) accountActivity.generatedComponent()).getClass();
                return;
        }
    }
}
