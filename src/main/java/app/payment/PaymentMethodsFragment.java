/*
 * Lists saved cards and payment systems as guided actions and routes a choice to the next step. O
 * launches LoadBillingCoroutine on the first call and again after a reload is requested; G
 * registers for add_money_reload results. r0 looks a chosen action id up in cardsById and then
 * systemsById: a card opens CardPaymentFragment, a system of type card opens TopUpFragment for the
 * current user, uzum, payme and click only show a notice, and -1 finishes the activity.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.widget.b0_2;
import androidx.lifecycle.M_2;
import androidx.fragment.app.FragmentManager;
import repository.BillingRepository;
import app.auth.AuthRepository;
import app.account.steps.CallbackDispatcher;
import uz.nirvanatv.app.domain.model.BillingCard;
import uz.nirvanatv.app.domain.model.BillingPaymentSystem;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class PaymentMethodsFragment extends InjectedPaymentMethodsFragment {
    public BillingRepository cardRepository;
    public List<BillingCard> cards;
    public Object paymentSystems;
    /**
     * Keys must be Long, since r0 looks them up with a boxed long; an Integer key would never
     * match.
     */
    public final LinkedHashMap cardsById;
    /**
     * Loading runs on the first O call and on the first after an add_money_reload result
     * (needsReload); other O calls keep the data already loaded.
     */
    public boolean firstLoad;
    public boolean needsReload;
    public AuthRepository paymentRepository;
    /**
     * The most recent load launched by O; it is passed to y5.B_2.f before a new load replaces it.
     */
    public Job paymentJob;
    public final LinkedHashMap systemsById;

    /**
     * The card top-up path needs it; while it is null, choosing that system does nothing.
     */
    public Integer userId;

    public Double balance;
    public String merchantName;

    public PaymentMethodsFragment() {
        this.firstLoad = true;
        // Both start as the same empty list until loading replaces them.
        this.paymentSystems = this.cards = kotlin.collections.CollectionsKt.emptyList();
        this.cardsById = new LinkedHashMap<>();
        this.systemsById = new LinkedHashMap<>();
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        // Results under add_money_reload go to CallbackDispatcher(19, this) while this fragment's
        // lifecycle allows.
        s().setFragmentResultListener("add_money_reload", this, new CallbackDispatcher(19, this));
    }

    @Override
    public final void O() {
        super.O();
        if (this.firstLoad || this.needsReload) {
            // Both flags are cleared before launching, so an O call during the load starts no
            // second load.
            this.firstLoad = false;
            this.needsReload = false;
            Job paymentJob = this.paymentJob;
            if (paymentJob != null) {
                y5.B_2.f(paymentJob);
            }
            this.paymentJob = y5.B_2.p(M_2.b(this), null, new LoadBillingCoroutine(this, null), 3);
        }
    }

    @Override
    public final void n0(ArrayList arrayList) {
        Y();
        String close = u(2131951746);
        b0_2 action = new b0_2(0L);
        // r0 tests -1 before any map lookup, so a card or system stored under -1 could never be
        // chosen.
        action.a = -1L;
        action.c = close;
        action.g = null;
        action.d = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.n = 0;
        action.o = null;
        arrayList.add(action);
    }

    @Override
    public final A0.q_2 q0() {
        // The title and description are empty, there is a breadcrumb string, and the drawable is
        // null.
        return new A0.q_2("", "", u(2131951769), null, 9);
    }

    // Action -1 closes the screen; other ids belong to saved cards or payment systems.
    @Override
    public final void r0(b0_2 action) {
        final long id = action.a;
        if (id == -1L) {
            // With no activity attached, choosing -1 does nothing.
            Activity activity = this.o();
            if (activity != null) {
                activity.finish();
                return;
            }
        } else {
            // Cards are checked first, so an id found in both maps opens the card step.
            final BillingCard card = (BillingCard) this.cardsById.get(id);
            if (card != null) {
                FragmentManager fragmentManager = this.s();
                CardPaymentFragment cardFragment = new CardPaymentFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("arg_card", card);
                // The amount is stored explicitly as null.
                bundle.putSerializable("arg_amount", null);
                cardFragment.b0(bundle);
                // The new fragment gets its arguments through b0 before I_2.e0 receives it
                // together with the fragment manager.
                androidx.leanback.app.I_2.e0(fragmentManager, cardFragment);
                return;
            }
            final BillingPaymentSystem billingPaymentSystem = (BillingPaymentSystem) this.systemsById.get(action.a);
            if (billingPaymentSystem != null) {
                final String type = billingPaymentSystem.getType();
                String trimmed;
                if (type != null) {
                    trimmed = w5.f_2.w0(type).toString();
                } else {
                    trimmed = null;
                }
                String lowerCase;
                if (trimmed != null) {
                    // The trimmed type is lower-cased with Locale.US before it is matched
                    // against the cases below.
                    lowerCase = trimmed.toLowerCase(Locale.US);
                } else {
                    lowerCase = null;
                }
                // This guard is required because switching on a null String throws
                // NullPointerException.
                if (lowerCase == null) {
                    return;
                }
                // Example: type "CLICK" becomes "click" and only shows the notice.
                switch (lowerCase) {
                    case "uzum":
                    case "payme":
                    case "click":
                        Context context = Y();
                        String displayName = billingPaymentSystem.getName();
                        if (displayName == null) {
                            // A system with no name shows the matched type instead, for example
                            // "payme".
                            displayName = lowerCase;
                        }

                        // The notice says payment with this method is available when buying a
                        // subscription; no screen opens.
                        Toast.makeText(context, "Оплата " + displayName + " доступна при покупке подписки", Toast.LENGTH_LONG).show();
                        return;
                    case "card":
                        final Integer userId = this.userId;
                        // Without a user id this choice returns without any feedback.
                        if (userId != null) {
                            final int intValue = userId;
                            String merchantId = billingPaymentSystem.getMerchantId();
                            final FragmentManager fragmentManager = this.s();
                            TopUpFragment topUpFragment = new TopUpFragment();
                            final Bundle bundle2 = new Bundle();
                            bundle2.putString("arg_merchant_id", merchantId);
                            bundle2.putInt("arg_user_id", intValue);
                            // arg_hide_save is false and arg_amount is null for this path.
                            bundle2.putBoolean("arg_hide_save", false);
                            bundle2.putSerializable("arg_amount", null);
                            topUpFragment.b0(bundle2);
                            androidx.leanback.app.I_2.e0(fragmentManager, topUpFragment);
                        }
                        return;
                    // Any other type is ignored.
                    default:
                        return;
                }
            }
        }
    }
}
