/*
 * Runs a leanback browse screen with three possible rows: the user's subscriptions, the groups
 * still available to buy, and a placeholder row when nothing else applies. S builds those rows,
 * starts coroutines on coroutineScope, registers dialog result listeners and runs the first load;
 * O reloads on each later resume. onGroupClicked and onSubscriptionClicked choose between the
 * store's subscription page, a cancel dialog, re-enabling auto-renew, BuySubscriptionActivity, or
 * a Google Play billing flow. Purchases pass through requestPinOrPurchase, and launchBillingFlow2
 * records in purchaseInProgress whether the store flow started.
 */
package app.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.leanback.widget.L1_2;
import androidx.leanback.widget.N1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.auth.AuthRepository;
import repository.BillingRepository;
import app.presentation.browse.UiTaskRunnable;
import app.profile.PinCodeVerificationDialogFragment;
import app.profile.PinEntryCallback;
import app.profile.ScreenType;
import app.session.SessionStore;
import app.ui.presenter.MultiCardPresenter;
import app.ui.presenter.MultiTypePresenter;
import app.util.PinUtils;
import uz.nirvanatv.app.domain.model.BillingPackage;
import uz.nirvanatv.app.domain.model.BillingRegionPackage;
import uz.nirvanatv.app.domain.model.BillingService;
import uz.nirvanatv.app.domain.model.Device;
import uz.nirvanatv.app.domain.model.SubscriptionGroup;
import uz.nirvanatv.app.domain.model.User;
import uz.nirvanatv.app.domain.model.UserSubscription;
import uz.nirvanatv.app.presentation.subscriptions.BuySubscriptionActivity;

public final class SubscriptionsFragment extends LeanbackFragmentBase implements PinEntryCallback {
    public static final int DEFAULT_ID = 0;
    public final androidx.leanback.widget.g_2 activeAdapter;
    public androidx.leanback.widget.B0_2 activeRow;
    public List allGroups;
    public final androidx.leanback.widget.g_2 availableAdapter;
    public androidx.leanback.widget.B0_2 availableRow;
    public BillingLifecycle billingClientLifecycle;
    public boolean buyFromPlayer;
    public final D5.e_2 coroutineScope;
    /**
     * Together with loading, this gates StateCollector kind 0: it redraws only while loading is
     * true and dataLoaded is still false.
     */
    public boolean dataLoaded;
    public boolean loading;
    /**
     * Incremented by each refreshSubscriptions call, and the new value is handed to that call's
     * LoadSubscriptionsCoroutine.
     */
    public int loadCounter;
    public final androidx.leanback.widget.g_2 noActiveAdapter;
    public androidx.leanback.widget.B0_2 noActiveRow;
    /**
     * requestPinOrPurchase checks this to decide whether to show a PIN prompt, and it is passed to
     * BuySubscriptionActivity as extra_pincode.
     */
    public String pinCode;
    /**
     * Set in G from the intent's extra_period. Zero, negative or absent values leave it null.
     */
    public Integer preselectedPeriod;
    /**
     * Holds the action waiting behind the PIN dialog. A later request replaces it, and
     * onPinConfirmed or onPinCleared empties it.
     */
    public BuyAction pendingPurchase;
    /**
     * True only after launchBillingFlow2 got response code 0. StateCollector reads it on the next
     * purchase emission and then resets it.
     */
    public boolean purchaseInProgress;
    public final i0.m_2 purchaseLauncher;
    public AuthRepository realtimeReferenceDatabase;
    public final androidx.leanback.widget.g_2 rowsAdapter;
    /**
     * Service ids from the intent's required_services extra. While this list is non-empty,
     * updateRows fills the active adapter but leaves its row off the screen.
     */
    public ArrayList requiredServices;
    public Integer requestedServiceId;
    /**
     * Stays false until the first O call, which only flips it, because S has already started the
     * first load.
     */
    public boolean resumed;
    public BillingRepository subscriptionRepository;
    public List userSubscriptions;
    public SessionStore userRepository;
    public User user;

    public SubscriptionsFragment() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = y5.J_2.a;
        z5.c_2 mainContext = D5.o_2.a.q;
        // A single scope for every coroutine this fragment starts: loads, the state and error
        // collectors, and auto-renew requests.
        this.coroutineScope = N1.a.f(mainContext, mainContext);
        this.rowsAdapter = new androidx.leanback.widget.g_2(new androidx.leanback.widget.D0_2());
        this.activeAdapter = new androidx.leanback.widget.g_2(new MultiCardPresenter(8));
        this.availableAdapter = new androidx.leanback.widget.g_2(new MultiCardPresenter(9));
        this.noActiveAdapter = new androidx.leanback.widget.g_2(new MultiTypePresenter(1));
        this.requiredServices = new ArrayList();
        this.allGroups = a5.r_2.m;
        this.userSubscriptions = a5.r_2.m;
        f.a contract = new f.a(2);
        int i = 0;
        // Result launcher for BuySubscriptionActivity, created up front with callbacks of kind 0;
        // launchPurchase only starts it.
        this.purchaseLauncher = (i0.m_2) V(new SubscriptionFragmentCallbacks(this, i), contract);
    }

    /**
     * Rebuilds the screen from scratch. It clears all four adapters, then re-adds rows in a fixed
     * order: the active row or the placeholder, then the available row. S must have created the
     * rows first. Example: one subscription, requiredServices [5] and no available groups fill the
     * active adapter but add no row, so the size check below adds the placeholder instead.
     */
    public static final void updateRows(SubscriptionsFragment subscriptionsFragment, List list, ArrayList list2) {
        androidx.leanback.widget.g_2 activeAdapter = subscriptionsFragment.activeAdapter;
        activeAdapter.j();
        androidx.leanback.widget.g_2 availableAdapter = subscriptionsFragment.availableAdapter;
        availableAdapter.j();
        androidx.leanback.widget.g_2 noActiveAdapter = subscriptionsFragment.noActiveAdapter;
        noActiveAdapter.j();
        androidx.leanback.widget.g_2 rowsAdapter = subscriptionsFragment.rowsAdapter;
        rowsAdapter.j();
        if (!list.isEmpty()) {
            activeAdapter.i(0, list);
            // Screens opened for specific required services hide the active row even though its
            // adapter was filled.
            if (subscriptionsFragment.requiredServices.isEmpty()) {
                androidx.leanback.widget.B0_2 activeRow = subscriptionsFragment.activeRow;
                if (activeRow == null) {
                    o5.h_2.k("activeRow");
                    throw null;
                }
                rowsAdapter.h(activeRow);
            }
        } else {
            // The placeholder gets two text items. Because they are added after the clear above,
            // repeated calls do not pile them up.
            noActiveAdapter.h(subscriptionsFragment.u(2131952055));
            noActiveAdapter.h(subscriptionsFragment.u(2131951655));
            androidx.leanback.widget.B0_2 noActiveRow = subscriptionsFragment.noActiveRow;
            if (noActiveRow == null) {
                o5.h_2.k("noActiveRow");
                throw null;
            }
            rowsAdapter.h(noActiveRow);
        }
        if (!list2.isEmpty()) {
            availableAdapter.i(0, list2);
            androidx.leanback.widget.B0_2 availableRow = subscriptionsFragment.availableRow;
            if (availableRow == null) {
                o5.h_2.k("availableRow");
                throw null;
            }
            rowsAdapter.h(availableRow);
        }
        ArrayList rows = rowsAdapter.c;
        if (rows.size() == 0) {
            noActiveAdapter.h(subscriptionsFragment.u(2131952055));
            noActiveAdapter.h(subscriptionsFragment.u(2131951655));
            androidx.leanback.widget.B0_2 noActiveRow = subscriptionsFragment.noActiveRow;
            if (noActiveRow == null) {
                o5.h_2.k("noActiveRow");
                throw null;
            }
            rowsAdapter.h(noActiveRow);
        }
        // The follow-up task is posted to the fragment's view so it runs after this update
        // returns; with no view it is skipped.
        if (rows.size() > 0) {
            View view = subscriptionsFragment.R;
            if (view != null) {
                view.post(new UiTaskRunnable(19, subscriptionsFragment));
            }
        }
    }

    /**
     * Reads launch options from the host activity's intent. With no activity or no intent, every
     * option falls back to empty or null.
     */
    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        Intent intent = null;
        Activity activity = o();
        if (activity != null) {
            intent = activity.getIntent();
        }
        ArrayList<Integer> integerArrayListExtra = intent != null ? intent.getIntegerArrayListExtra("required_services") : null;
        if (integerArrayListExtra == null) {
            integerArrayListExtra = new ArrayList<>();
        }
        this.requiredServices = integerArrayListExtra;
        this.buyFromPlayer = intent != null && intent.getBooleanExtra("buy_from_player", false);
        // -1 is the default for a missing extra, so the <= 0 check maps both absent and
        // non-positive values to null. For example, extra_period 30 gives 30, and 0 gives null.
        Integer period = intent != null ? Integer.valueOf(intent.getIntExtra("extra_period", -1)) : null;
        this.preselectedPeriod = (period == null || period.intValue() <= 0) ? null : period;
        Integer serviceId = intent != null ? Integer.valueOf(intent.getIntExtra("extra_service_id", -1)) : null;
        this.requestedServiceId = (serviceId == null || serviceId.intValue() <= 0) ? null : serviceId;
    }

    /**
     * Carries out a purchase action once any PIN check has passed. A BuyInternalRequest opens
     * BuySubscriptionActivity through purchaseLauncher with the group, PIN and player flag, always
     * as a non-voucher purchase. An EnableAutoRenewAction runs PurchaseAndNotifyCoroutine on
     * coroutineScope. Any other action type is ignored.
     */
    public final void launchPurchase(BuyAction buyAction) {
        if (buyAction instanceof BuyInternalRequest) {
            Set sharedSet = BuySubscriptionActivity.paymentProviders;
            Context context = Y();
            BuyInternalRequest request = (BuyInternalRequest) buyAction;
            SubscriptionGroup group = request.group;
            String pin = this.pinCode;
            boolean fromPlayer = this.buyFromPlayer;
            o5.h_2.e(group, "group");
            Intent intent = new Intent(context, BuySubscriptionActivity.class);
            intent.putExtra("extra_group", group);
            intent.putExtra("extra_pincode", pin);
            intent.putExtra("extra_buy_from_player", fromPlayer);
            intent.putExtra("extra_as_voucher", false);
            Integer period = request.preselectedPeriod;
            // The period extra is written only when set, so the activity sees the key as absent
            // rather than holding a placeholder value.
            if (period != null) {
                intent.putExtra("extra_preselected_period", period.intValue());
            }
            this.purchaseLauncher.a(intent, null);
            return;
        }
        if (buyAction instanceof EnableAutoRenewAction) {
            PurchaseAndNotifyCoroutine purchaseAndNotifyCoroutine = new PurchaseAndNotifyCoroutine(this, buyAction, null);
            y5.B_2.p(this.coroutineScope, null, purchaseAndNotifyCoroutine, 3);
        }
    }

    @Override
    public final void I() {
        y5.B_2.e(this.coroutineScope);
        super.I();
    }

    /**
     * Returns the assigned billing lifecycle. If it was never set, the call ends in a throw
     * instead of returning null.
     */
    public final BillingLifecycle getBillingClientLifecycle() {
        BillingLifecycle billingLifecycle = this.billingClientLifecycle;
        if (billingLifecycle != null) {
            return billingLifecycle;
        }
        o5.h_2.k("billingClientLifecycle");
        throw null;
    }

    /**
     * Starts a new load on coroutineScope tagged with the incremented loadCounter, so the first
     * load gets 1, the next gets 2, and so on.
     */
    public final void refreshSubscriptions() {
        int i = this.loadCounter + 1;
        this.loadCounter = i;
        LoadSubscriptionsCoroutine loadSubscriptionsCoroutine = new LoadSubscriptionsCoroutine(this, i, null);
        y5.B_2.p(this.coroutineScope, null, loadSubscriptionsCoroutine, 3);
    }

    /**
     * Picks one action for a tapped subscription. The choice depends on the expired flag, whether
     * its service is external, and whether a matching group exists. The outcomes are renewing
     * through the store or the in-app screen, opening the store page, offering cancellation, or
     * re-enabling auto-renew.
     */
    public final void onSubscriptionClicked(UserSubscription subscription) {
        BillingService service = subscription.getService();
        Integer serviceId = service != null ? Integer.valueOf(service.getId()) : null;
        SubscriptionGroup group = null;
        // Groups are scanned in allGroups order, and only the first one accepted by the service-id
        // check is kept.
        for (Object object : this.allGroups) {
            BillingService groupService = ((SubscriptionGroup) object).getService();
            if (o5.h_2.a(groupService != null ? Integer.valueOf(groupService.getId()) : null, serviceId)) {
                group = (SubscriptionGroup) object;
                break;
            }
        }
        boolean expired = com.bumptech.glide.d_2.r(subscription.getExpiredAt());
        BillingService subscriptionService = subscription.getService();
        boolean external = subscriptionService != null && subscriptionService.isExternal();
        // Expired external services restart the store flow with period 30. Expired internal ones
        // go through the PIN gate to the purchase screen with no preset period.
        if (expired && group != null) {
            if (external) {
                launchBillingFlow2(group, 30);
                return;
            }
            requestPinOrPurchase(new BuyInternalRequest(group, null));
            return;
        }
        if (!expired && external && serviceId != null) {
            // Store-billed subscriptions are managed on the Play Store page
            Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                    + N1.a.i(serviceId, "uz.nirvanatv.app.sub.", "_30") + "&package=" + Y().getPackageName());
            // Any exception from starting the view intent is swallowed, so the tap then does
            // nothing.
            try {
                d0(new Intent("android.intent.action.VIEW", uri), null);
            } catch (Exception e) {
            }
            return;
        }
        // Reached by unexpired subscriptions that are internal or lack a service id, and by
        // expired ones with no group. With auto-renew on, it opens the cancel dialog with the
        // subscription id; with it off, it asks to enable auto-renew.
        if (subscription.getAutoRenew()) {
            Z4.f_2[] arguments = new Z4.f_2[1];
            int id = subscription.getId();
            SubscriptionCancelFragment cancelDialog = new SubscriptionCancelFragment();
            Integer subscriptionId = id;
            arguments[0] = new Z4.f_2("subscription_id", subscriptionId);
            cancelDialog.b0(O3.d_2.c(arguments));
            cancelDialog.h0(p(), "cancel_subscription_dialog");
            return;
        }
        requestPinOrPurchase(new EnableAutoRenewAction(subscription.getId()));
    }

    /**
     * A group whose service already has an unexpired user subscription is handled as a click on
     * that subscription. Otherwise, external services start the store flow with the period of the
     * package a5.i.e0 picks, and internal ones go through the PIN gate with no preset period.
     */
    public final void onGroupClicked(SubscriptionGroup group) {
        BillingService service = group.getService();
        Integer period = null;
        Integer serviceId = service != null ? Integer.valueOf(service.getId()) : null;
        UserSubscription activeSubscription = null;
        if (serviceId != null) {
            for (Object object : this.userSubscriptions) {
                UserSubscription candidate = (UserSubscription) object;
                BillingService candidateService = candidate.getService();
                if (o5.h_2.a(candidateService != null ? Integer.valueOf(candidateService.getId()) : null, serviceId)
                        && !com.bumptech.glide.d_2.r(candidate.getExpiredAt())) {
                    activeSubscription = candidate;
                    break;
                }
            }
        }
        if (activeSubscription != null) {
            onSubscriptionClicked(activeSubscription);
            return;
        }
        BillingService groupService = group.getService();
        if (groupService != null && groupService.isExternal()) {
            BillingRegionPackage brp = (BillingRegionPackage) a5.i.e0(group.getPackages());
            if (brp != null) {
                BillingPackage pkg = brp.getPkg();
                if (pkg != null) {
                    period = pkg.getPeriod();
                }
            }
            // A null period here is resolved again inside launchBillingFlow2, which gives up if it
            // stays null.
            launchBillingFlow2(group, period);
            return;
        }
        requestPinOrPurchase(new BuyInternalRequest(group, null));
    }

    /**
     * Shows a PIN prompt before a purchase only when pinCode is non-null, passes the w5.f_2.b0
     * check, is all digits, and PinUtils reports the PIN enabled. In every other case the action
     * runs at once. The prompt's outcome arrives in onPinConfirmed or onPinCleared.
     */
    public final void requestPinOrPurchase(BuyAction buyAction) {
        String str = this.pinCode;
        if (str != null && !w5.f_2.b0(str) && TextUtils.isDigitsOnly(str)) {
            if (PinUtils.isPinEnabled(Y())) {
                this.pendingPurchase = buyAction;
                ScreenType screenType = ScreenType.PAYMENT;
                PinCodeVerificationDialogFragment pinCodeVerificationDialogFragment = new PinCodeVerificationDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("screen", screenType);
                bundle.putString("pin", str);
                pinCodeVerificationDialogFragment.b0(bundle);
                pinCodeVerificationDialogFragment.h0(p(), "payment_pin_verification");
                return;
            }
            launchPurchase(buyAction);
            return;
        }
        launchPurchase(buyAction);
    }

    /**
     * Starts a store subscription purchase for a group's service and period, and leaves
     * purchaseInProgress true only if the billing client answers with code 0. It returns without
     * touching that flag when there is no activity, no service, or no period from either the
     * argument or the group's package.
     */
    public final void launchBillingFlow2(SubscriptionGroup subscriptionGroup, Integer num) {
        Activity activity = o();
        if (activity == null) {
            return;
        }
        BillingService service = subscriptionGroup.getService();
        if (service == null) {
            return;
        }
        int id = service.getId();
        int period;
        if (num != null) {
            period = num;
        } else {
            BillingPackage pkg = null;
            BillingRegionPackage brp = (BillingRegionPackage) a5.i.e0(subscriptionGroup.getPackages());
            if (brp != null) {
                pkg = brp.getPkg();
            }
            Integer packagePeriod = pkg != null ? pkg.getPeriod() : null;
            if (packagePeriod == null) {
                return;
            }
            period = packagePeriod;
        }
        String productId = N1.a.k("uz.nirvanatv.app.sub.", id, period, "_");
        // Without cached product details for this id, the method only requests them and returns;
        // the user has to click again once they arrive.
        if (!((Map) ((B5.u_2) getBillingClientLifecycle().productDetailsView.m).f()).containsKey(productId)) {
            getBillingClientLifecycle().queryProductDetails(M3.a.y(productId));
            return;
        }
        User user = this.user;
        BillingLifecycle billingLifecycle = getBillingClientLifecycle();
        Device device = user != null ? user.getDevice() : null;
        String deviceId = device != null ? device.getId() : null;
        String userId = user != null ? Integer.valueOf(user.getId()).toString() : null;
        o5.h_2.e(productId, "productId");
        D2.i productDetails = (D2.i) ((Map) billingLifecycle.productDetailsFlow.f()).get(productId);
        // Starts as a nonzero code so that each logged failure below leaves purchaseInProgress
        // false; only a real launch result replaces it.
        int responseCode = 4;
        if (productDetails == null) {
            io.sentry.android.core.J_2.q("BillingClientLifecycle", "launchSubscriptionPurchase: no ProductDetails for ".concat(productId));
        } else {
            ArrayList offerDetails = productDetails.h;
            D2.h_2 firstOffer = offerDetails != null ? (D2.h_2) a5.i.e0(offerDetails) : null;
            String offerToken = firstOffer != null ? firstOffer.a : null;
            // A null token, or one caught by w5.f_2.b0, ends here with a log entry and no launch.
            if (offerToken == null || w5.f_2.b0(offerToken)) {
                io.sentry.android.core.J_2.q("BillingClientLifecycle", "launchSubscriptionPurchase: no offerToken for ".concat(productId));
            } else {
                Q3.e_2 paramsBuilder = new Q3.e_2(6, false);
                paramsBuilder.n = productDetails;
                if (productDetails.a() != null) {
                    productDetails.a().getClass();
                    String defaultToken = productDetails.a().a;
                    if (defaultToken != null) {
                        paramsBuilder.o = defaultToken;
                    }
                }
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                // The chosen offer's token replaces any default token taken from
                // productDetails.a() just above.
                paramsBuilder.o = offerToken;
                List paramsList = M3.a.y(new D2.c_2(paramsBuilder));
                ArrayList productParams = new ArrayList(paramsList);
                // Ids caught by w5.f_2.b0 are passed on as null, the same as missing ones.
                if (deviceId == null || w5.f_2.b0(deviceId)) {
                    deviceId = null;
                }
                if (userId == null || w5.f_2.b0(userId)) {
                    userId = null;
                }
                if (productParams.isEmpty()) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                Iterator it = productParams.iterator();
                while (it.hasNext()) {
                    if (((D2.c_2) it.next()) == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                }
                D2.d_2 flowParams = new D2.d_2(0);
                // This flag is set when the first product's JSON carries a non-empty packageName.
                flowParams.m = !((D2.c_2) productParams.get(0)).a.b.optString("packageName").isEmpty();
                flowParams.n = deviceId;
                flowParams.o = userId;
                boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean noExternalTransaction = TextUtils.isEmpty(null);
                if (hasOldPurchase && !noExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                flowParams.p = new v4.f_2();
                flowParams.r = new ArrayList();
                flowParams.q = com.google.android.gms.internal.play_billing.s_2.i(productParams);
                D2.f_2 billingResult = billingLifecycle.billingClient.a(activity, flowParams);
                o5.h_2.d(billingResult, "launchBillingFlow(...)");
                Log.d("BillingClientLifecycle", "launchBillingFlow: " + billingResult.a + " " + billingResult.c);
                responseCode = billingResult.a;
            }
        }
        // Code 0 is the billing client's success code. StateCollector relies on this flag to show
        // the waiting dialog after the purchase emission.
        this.purchaseInProgress = responseCode == 0;
    }

    /**
     * Skips the very first resume because S already called refreshSubscriptions; each later resume
     * reloads.
     */
    @Override
    public final void O() {
        super.O();
        if (!this.resumed) {
            this.resumed = true;
            return;
        }
        refreshSubscriptions();
    }

    /**
     * Returns the groups still offered for purchase. A group is dropped when its service id
     * belongs to a subscription that SubscriptionSelector.notExpired accepts. External groups
     * survive only when the store has product details for them. Example: owned ids {3}; groups
     * with internal service 3, external service 5 whose _30 key is in the map, and external
     * service 7 without one; the result is just the group for 5.
     */
    public final ArrayList getFilteredGroups() {
        a5.p_2 subscriptionSequence = a5.i.Z(this.userSubscriptions);
        SubscriptionSelector filter = SubscriptionSelector.notExpired;
        v5.f_2 serviceIds = v5.k_2.L(new v5.f_2(subscriptionSequence, true, filter), SubscriptionSelector.subscriptionServiceId);
        v5.b_2 iterator = new v5.b_2(serviceIds);
        Set ownedServiceIds;
        // No ids gives a shared empty set, one id gives a singleton, and more give a LinkedHashSet
        // that drops duplicates while keeping order.
        if (!iterator.hasNext()) {
            ownedServiceIds = a5.t_2.m;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                ownedServiceIds = Collections.singleton(first);
                o5.h_2.d(ownedServiceIds, "singleton(...)");
            } else {
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                linkedHashSet.add(first);
                while (iterator.hasNext()) {
                    linkedHashSet.add(iterator.next());
                }
                ownedServiceIds = linkedHashSet;
            }
        }
        Map map = (Map) ((B5.u_2) getBillingClientLifecycle().productDetailsView.m).f();
        // Before any product details arrive, external groups are left out entirely, since
        // launchBillingFlow2 could only request their details.
        if (map.isEmpty()) {
            Iterable iterable = this.allGroups;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                BillingService service = ((SubscriptionGroup) obj).getService();
                if ((service == null || !service.isExternal()) && !a5.i.a0(ownedServiceIds, service != null ? Integer.valueOf(service.getId()) : null)) {
                    arrayList.add(obj);
                }
            }
            return arrayList;
        }
        Iterable iterable2 = this.allGroups;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : iterable2) {
            BillingService service2 = ((SubscriptionGroup) obj2).getService();
            // Groups without a service are skipped in this branch.
            if (service2 == null) {
                continue;
            }
            int id = service2.getId();
            // The key checked is the product id with the _30 suffix, so an external group appears
            // only once that product's details are cached.
            if (!ownedServiceIds.contains(id) && (!service2.isExternal() || map.containsKey("uz.nirvanatv.app.sub." + id + "_30"))) {
                arrayList2.add(obj2);
            }
        }
        return arrayList2;
    }

    /**
     * Sets up the screen once its view exists. The three rows must be built before
     * refreshSubscriptions at the end, because updateRows throws while a row is unset.
     */
    @Override
    public final void S(View view, Bundle bundle) {
        o5.h_2.e(view, "view");
        super.S(view, bundle);
        String title = u(2131952636);
        this.j0 = title;
        N1_2 titleViewAdapter = this.l0_3;
        if (titleViewAdapter != null) {
            ((L1_2) titleViewAdapter).a.setTitle(title);
        }
        v0(3);
        this.W0 = true;
        // Header ids 0, 1 and 2 tell the active, available and placeholder rows apart.
        this.activeRow = new androidx.leanback.widget.B0_2(new androidx.leanback.widget.p0(0L, u(2131951649)), this.activeAdapter);
        this.availableRow = new androidx.leanback.widget.B0_2(new androidx.leanback.widget.p0(1L, u(2131951699)), this.availableAdapter);
        this.noActiveRow = new androidx.leanback.widget.B0_2(new androidx.leanback.widget.p0(2L, u(2131952332)), this.noActiveAdapter);
        t0(this.rowsAdapter);
        // Callbacks of kind 1 are stored in e1 and, when a main fragment adapter exists, also
        // handed to its fragment.
        SubscriptionFragmentCallbacks subscriptionFragmentCallbacks = new SubscriptionFragmentCallbacks(this, 1);
        this.e1 = subscriptionFragmentCallbacks;
        androidx.leanback.app.y_2 mainFragmentAdapter = this.N0;
        if (mainFragmentAdapter != null) {
            ((androidx.leanback.app.Z) mainFragmentAdapter.m).s0(subscriptionFragmentCallbacks);
        }
        // Both collectors run on coroutineScope, so they last as long as that scope.
        CollectStateCoroutine collectStateCoroutine = new CollectStateCoroutine(this, null);
        D5.e_2 scope = this.coroutineScope;
        y5.B_2.p(scope, null, collectStateCoroutine, 3);
        y5.B_2.p(scope, null, new ObserveErrorCoroutine(this, null), 3);
        // Results from the cancel and waiting-purchase dialogs reach callbacks of kinds 2 and 3,
        // registered against w().
        p().setFragmentResultListener("cancel_subscription_request", w(), new SubscriptionFragmentCallbacks(this, 2));
        p().setFragmentResultListener("waiting_purchase_result", w(), new SubscriptionFragmentCallbacks(this, 3));
        refreshSubscriptions();
    }

    /**
     * Drops the held action so that a later confirmation cannot launch it.
     */
    @Override
    public final void onPinCleared() {
        this.pendingPurchase = null;
    }

    /**
     * Runs the held action once. Clearing pendingPurchase before launching means a repeated
     * confirmation finds null and does nothing.
     */
    @Override
    public final void onPinConfirmed(ScreenType screenType) {
        BuyAction buyAction = this.pendingPurchase;
        if (buyAction == null) {
            return;
        }
        this.pendingPurchase = null;
        launchPurchase(buyAction);
    }
}
