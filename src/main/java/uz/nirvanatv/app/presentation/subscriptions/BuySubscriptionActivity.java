/*
 * Runs the subscription purchase screen. It takes a SubscriptionGroup from the launching intent
 * and turns its region packages and offers into selectable period items. It also shows the price,
 * the amount left to debit after the user's balance, voucher details and card options.
 * updatePeriods fills the periods adapter, and updateSummary redraws the totals from the selected
 * item and the voucher, user, cardPaymentEnabled and cards fields. A purchase starts in
 * startPayment, which hands the request to PaymentCreateHandler. handlePaymentCreate then
 * dispatches a PaymentCreate to success, an error, an OTP dialog, a QR screen, a hosted checkout
 * page or status polling. paymentJob, otpDialog and the progress bar are shared state reset by
 * showError, onPaymentSuccess and onDestroy, and every B_2.p launch here is given this.scope.
 */
package uz.nirvanatv.app.presentation.subscriptions;

import app.movies.loader.DialogClickListener2;

import D5.e_2;
import D5.o_2;

import app.subscription.BuySubscriptionClickListener;
import app.subscription.SubscriptionAdapter;
import app.subscription.PeriodItem;
import app.subscription.ApplyVoucherCoroutine;
import app.subscription.ActivityAction;
import app.subscription.ScreenLoadCoroutine;
import app.subscription.PaymentCreateHandler;
import app.subscription.PaymentStatusPoller;
import app.subscription.BuySubscriptionActivityBase;
import app.subscription.AddCardFragment;
import app.subscription.PaymentResultHandler;
import app.subscription.DismissHandler;
import app.subscription.CardDialogShowListener;
import app.subscription.DateParser;

import Y5.d_2;

import a5.i;
import a5.j;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import h.f_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import o5.h_2;

import uz.nirvanatv.app.domain.model.BillingOffer;
import uz.nirvanatv.app.domain.model.BillingPackage;
import uz.nirvanatv.app.domain.model.BillingPaymentSystem;
import uz.nirvanatv.app.domain.model.BillingPaymentSystems;
import uz.nirvanatv.app.domain.model.BillingRegionPackage;
import uz.nirvanatv.app.domain.model.BillingService;
import uz.nirvanatv.app.domain.model.BillingVoucher;
import uz.nirvanatv.app.domain.model.Device;
import uz.nirvanatv.app.domain.model.PaymentCreate;
import uz.nirvanatv.app.domain.model.SubscriptionGroup;
import uz.nirvanatv.app.domain.model.User;

import app.auth.AuthRepository;
import repository.BillingRepository;

import y5.B_2;
import y5.J_2;
import kotlinx.coroutines.Job;

import web.HostedWebIntents;

import payment.PaymentStatusParser;

public final class BuySubscriptionActivity extends BuySubscriptionActivityBase {
    /**
     * Three lowercase provider type strings passed to d_2.B; SHARED_SET on the next line holds
     * this same Set reference, not a second set.
     */
    public static final Set<String> paymentProviders = d_2.B(new String[]{"payme", "click", "uzum"});
    public static final Set<String> SHARED_SET = paymentProviders;
    public AuthRepository store;
    public BillingRepository billingRepository;
    /**
     * Created once in the constructor; every B_2.p launch in this class receives it, and onDestroy
     * hands it to B_2.e.
     */
    public final e_2 scope;
    public SubscriptionGroup subscriptionGroup;

    /**
     * Period value to select first, compared with PeriodItem.period; null when the extra was
     * absent or not positive, in which case updatePeriods selects index 0.
     */
    public Integer preselectedPeriod;
    /**
     * Read only by onPaymentSuccess to pick its toast text.
     */
    public boolean asVoucher;
    public ProgressBar progressBar;

    /**
     * Both launchers are registered in the constructor, qrLauncher with PaymentResultHandler index
     * 0 and hostedLauncher with index 1.
     */
    public final e.e_2 qrLauncher;
    public final e.e_2 hostedLauncher;
    /**
     * The two adapters differ by their ActivityAction index, 1 for periods and 0 for cards;
     * periodsAdapter also gets a byte argument.
     */
    public final SubscriptionAdapter periodsAdapter;
    public final SubscriptionAdapter cardsAdapter;
    /**
     * Only pollPayment stores a job here; startPayment, pollPayment, showError, onPaymentSuccess
     * and onDestroy pass any current job to B_2.f first, and the last three also null the field.
     */
    public Job paymentJob;
    /**
     * At most one OTP dialog is tracked: showOtpDialog dismisses the previous one before storing a
     * new one, and onPaymentSuccess and onDestroy dismiss it and null the field.
     */
    public f_2 otpDialog;

    /**
     * updatePeriods applies this voucher to prices only when its services contain the group's
     * service id; updateSummary uses it for the promo area whenever it is non-null.
     */
    public BillingVoucher voucher;
    /**
     * Selected price minus user balance, floored at 0; recomputed in updateSummary, which also
     * uses it to decide whether the card block is shown.
     */
    public double debitAmount;
    /**
     * Gates the add-card button's visibility and enabled state, payment with a saved card, the
     * card block when no cards are listed, and the bind-card dialog in handlePaymentError.
     */
    public boolean cardPaymentEnabled;
    /**
     * Supplies the balance subtracted in updateSummary and the phone passed to the bind-card
     * dialog; a null user counts as zero balance and no phone.
     */
    public User user;

    /**
     * Passed as the hosted argument to AddCardFragment when a payment error asks for a card.
     */
    public boolean hosted;

    public Button buyButton;
    public Button cancelButton;

    public BillingPaymentSystems paymentSystems;

    public ImageView logoView;

    public TextView nameView;
    public TextView descriptionView;
    public TextView subtitleView;
    public TextView infoView;
    public RecyclerView periodsView;
    public RecyclerView cardsView;
    public LinearLayout cardsHolder;
    public LinearLayout actionsHolder;
    public TextView debitInfoView;
    public TextView resultSumView;
    public TextView promoNoteView;
    public Button promoButton;
    public LinearLayout promoInfoHolder;
    public TextView promoInfoView;
    public Button promoRemoveButton;
    public Button addCardButton;


    /**
     * Builds the scope, both adapters and the two result launchers during construction, so all of
     * them exist before onCreate runs.
     */
    public BuySubscriptionActivity() {
        kotlinx.coroutines.CoroutineDispatcher dispatchers = J_2.a;
        this.scope = N1.a.f(o_2.a.q, o_2.a.q);

        this.periodsAdapter = new SubscriptionAdapter(new ActivityAction(this, 1), (byte) 0);
        this.cardsAdapter = new SubscriptionAdapter(new ActivityAction(this, 0));

        this.qrLauncher = (e.e_2) l(new PaymentResultHandler(this, 0), new f.a(2));
        this.hostedLauncher = (e.e_2) l(new PaymentResultHandler(this, 1), new f.a(2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Reads the extras, closes when no group arrived, binds the views, wires the click
        // listeners, fills the header and period list, and then starts screen loading and the
        // add-card result listener.
        super.onCreate(savedInstanceState);
        setContentView(2131623965);
        Bundle extras = getIntent().getExtras();

        Serializable serializable = extras != null ? extras.getSerializable("extra_group") : null;
        this.subscriptionGroup = serializable instanceof SubscriptionGroup ? (SubscriptionGroup) serializable : null;
        // getInt yields 0 for a missing key, so the next line turns 0 and negatives into null; for
        // example, 30 stays 30 and 0 becomes null.
        int preselected = extras != null ? extras.getInt("extra_preselected_period") : 0;
        this.preselectedPeriod = preselected > 0 ? Integer.valueOf(preselected) : null;
        if (extras != null) {
            extras.getString("extra_pincode");
        }
        if (extras != null) {
            extras.getBoolean("extra_buy_from_player", false);
        }
        this.asVoucher = extras != null ? extras.getBoolean("extra_as_voucher", false) : false;

        // Without a group nothing can be drawn, so the activity finishes before any view is looked
        // up; updatePeriods also returns early on a null group.
        if (this.subscriptionGroup == null) {
            finish();
            return;
        }
        // Each findViewById result is passed to h_2.d with the same label before the cast; the
        // numbers are layout resource IDs.
        View findViewById = findViewById(2131428238);
        h_2.d(findViewById, "findViewById(...)");
        this.logoView = (ImageView) findViewById;
        View findViewById2 = findViewById(2131428102);
        h_2.d(findViewById2, "findViewById(...)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = findViewById(2131427640);
        h_2.d(findViewById3, "findViewById(...)");
        this.descriptionView = (TextView) findViewById3;
        View findViewById4 = findViewById(2131428511);
        h_2.d(findViewById4, "findViewById(...)");
        this.subtitleView = (TextView) findViewById4;
        View findViewById5 = findViewById(2131427469);
        h_2.d(findViewById5, "findViewById(...)");
        this.infoView = (TextView) findViewById5;

        View findViewById6 = findViewById(2131428205);
        h_2.d(findViewById6, "findViewById(...)");
        this.periodsView = (RecyclerView) findViewById6;
        View findViewById7 = findViewById(2131427525);
        h_2.d(findViewById7, "findViewById(...)");
        this.cardsView = (RecyclerView) findViewById7;
        View findViewById8 = findViewById(2131427526);
        h_2.d(findViewById8, "findViewById(...)");
        this.cardsHolder = (LinearLayout) findViewById8;
        View findViewById9 = findViewById(2131427524);
        h_2.d(findViewById9, "findViewById(...)");
        this.actionsHolder = (LinearLayout) findViewById9;
        View findViewById10 = findViewById(2131427624);
        h_2.d(findViewById10, "findViewById(...)");
        this.debitInfoView = (TextView) findViewById10;
        View findViewById11 = findViewById(2131428288);
        h_2.d(findViewById11, "findViewById(...)");
        this.resultSumView = (TextView) findViewById11;
        View findViewById12 = findViewById(2131428250);
        h_2.d(findViewById12, "findViewById(...)");
        this.promoNoteView = (TextView) findViewById12;
        View findViewById13 = findViewById(2131428251);
        h_2.d(findViewById13, "findViewById(...)");
        this.promoButton = (Button) findViewById13;
        View findViewById14 = findViewById(2131428254);
        h_2.d(findViewById14, "findViewById(...)");
        this.promoInfoHolder = (LinearLayout) findViewById14;
        View findViewById15 = findViewById(2131428252);
        h_2.d(findViewById15, "findViewById(...)");
        this.promoInfoView = (TextView) findViewById15;
        View findViewById16 = findViewById(2131428253);
        h_2.d(findViewById16, "findViewById(...)");
        this.promoRemoveButton = (Button) findViewById16;
        View findViewById17 = findViewById(2131427413);
        h_2.d(findViewById17, "findViewById(...)");
        this.addCardButton = (Button) findViewById17;
        View findViewById18 = findViewById(2131427512);
        h_2.d(findViewById18, "findViewById(...)");
        this.buyButton = (Button) findViewById18;
        View findViewById19 = findViewById(2131427518);
        h_2.d(findViewById19, "findViewById(...)");
        this.cancelButton = (Button) findViewById19;
        View findViewById20 = findViewById(2131428245);
        h_2.d(findViewById20, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById20;
        // Each field use below is guarded: a null field goes to h_2.k with its name, and the throw
        // null after it raises a NullPointerException if reached.
        Button button = this.addCardButton;
        if (button == null) {
            h_2.k("addCardButton");
            throw null;
        }
        // Starts as GONE (8); updateSummary sets it to VISIBLE only when cardPaymentEnabled is
        // true.
        button.setVisibility(8);
        RecyclerView recyclerView = this.periodsView;
        if (recyclerView == null) {
            h_2.k("periodsView");
            throw null;
        }
        recyclerView.setAdapter(this.periodsAdapter);
        RecyclerView recyclerView2 = this.cardsView;
        if (recyclerView2 == null) {
            h_2.k("cardsView");
            throw null;
        }
        recyclerView2.setAdapter(this.cardsAdapter);
        Button button2 = this.promoButton;
        if (button2 == null) {
            h_2.k("promoButton");
            throw null;
        }
        // The listener indices are 0 for promo, 1 for promo removal, 2 for add card, 3 for cancel
        // and 4 for buy; each BuySubscriptionClickListener gets the activity and its index.
        button2.setOnClickListener(new BuySubscriptionClickListener(this, 0));
        Button button3 = this.promoRemoveButton;
        if (button3 == null) {
            h_2.k("promoRemoveButton");
            throw null;
        }
        button3.setOnClickListener(new BuySubscriptionClickListener(this, 1));
        Button button4 = this.addCardButton;
        if (button4 == null) {
            h_2.k("addCardButton");
            throw null;
        }
        button4.setOnClickListener(new BuySubscriptionClickListener(this, 2));
        Button button5 = this.cancelButton;
        if (button5 == null) {
            h_2.k("cancelButton");
            throw null;
        }
        button5.setOnClickListener(new BuySubscriptionClickListener(this, 3));
        Button button6 = this.buyButton;
        if (button6 == null) {
            h_2.k("buyButton");
            throw null;
        }
        button6.setOnClickListener(new BuySubscriptionClickListener(this, 4));
        SubscriptionGroup subscriptionGroup = this.subscriptionGroup;
        BillingService service = subscriptionGroup != null ? subscriptionGroup.getService() : null;
        TextView textView = this.nameView;
        if (textView == null) {
            h_2.k("nameView");
            throw null;
        }
        // The name falls back from the localized name to the plain name, then to a string resource
        // when the service or both names are null.
        String localizedName = service != null ? service.getLocalizedName() : null;
        if (localizedName == null) {
            localizedName = service != null ? service.getName() : null;
        }
        if (localizedName == null) {
            localizedName = getString(2131952555);
        }
        textView.setText(localizedName);
        TextView textView2 = this.descriptionView;
        if (textView2 == null) {
            h_2.k("descriptionView");
            throw null;
        }
        // The description falls back from the localized description to the localized brief, then
        // to the plain description, and finally to an empty string.
        String localizedDescription = service != null ? service.getLocalizedDescription() : null;
        String localizedBrief = localizedDescription != null ? localizedDescription : service != null ? service.getLocalizedBrief() : null;
        String description = localizedBrief != null ? localizedBrief : service != null ? service.getDescription() : null;
        textView2.setText(description != null ? description : "");

        // The list is filled from the intent's group alone before ScreenLoadCoroutine is handed to
        // B_2.p.
        updatePeriods();

        B_2.p(this.scope, null, new ScreenLoadCoroutine(this, null), 3);

        // Fragment results posted under add_card_request while this activity is the lifecycle
        // owner go to PaymentResultHandler with index 2.
        getSupportFragmentManager().setFragmentResultListener("add_card_request", this, new PaymentResultHandler(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Teardown runs in order: the payment job goes to B_2.f and is cleared, the OTP dialog is
        // dismissed and cleared, the scope goes to B_2.e, and super.onDestroy runs last.
        Job job = this.paymentJob;
        if (job != null) {
            B_2.f(job);
        }
        this.paymentJob = null;
        f_2 alertDialog = this.otpDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.otpDialog = null;
        B_2.e(this.scope);
        super.onDestroy();
    }

    /**
     * Rebuilds the period items from the group's region packages, applies a valid voucher's
     * percent discount, then replaces the periods adapter's items and selection.
     */
    public final void updatePeriods() {
        SubscriptionGroup subscriptionGroup = this.subscriptionGroup;
        if (subscriptionGroup == null) {
            return;
        }
        BillingService service = subscriptionGroup.getService();
        Integer serviceId = service != null ? service.getId() : null;
        BillingVoucher voucher = this.voucher;
        // The voucher counts only when the service id is known and listed in
        // voucher.getServices(); in every other case the local copy is nulled and this.voucher
        // stays unchanged.
        if (voucher != null) {
            Integer num = serviceId;
            if (num == null) {
                voucher = null;
            } else if (!voucher.getServices().contains(num)) {
                voucher = null;
            }
        } else {
            voucher = null;
        }
        Integer discount = voucher != null ? voucher.getDiscount() : null;
        b5.c_2 builder = M3.a.k();
        for (BillingRegionPackage billingRegionPackage : subscriptionGroup.getPackages()) {
            Collection offers = billingRegionPackage.getOffers();
            boolean isEmpty = offers == null || offers.isEmpty();
            // without offers, or with a voucher applied, the package itself is listed
            if (isEmpty || discount != null) {
                BillingPackage pkg = billingRegionPackage.getPkg();
                // A region package with no BillingPackage uses a period of 30.
                int period = pkg != null ? pkg.getPeriod() : 30;
                // Percent discount on the package cost: cost 50000 with discount 20 gives 50000 -
                // 50000*20/100.0 = 40000, and oldCost keeps 50000 as the old price.
                double cost = discount != null ? billingRegionPackage.getCost() - ((billingRegionPackage.getCost() * discount.intValue()) / 100.0d) : billingRegionPackage.getCost();
                Double oldCost = discount != null ? Double.valueOf(billingRegionPackage.getCost()) : null;
                // The currency label prefers the localized currency and falls back to the plain
                // one; every price text below makes the same choice.
                String priceText = formatPrice(billingRegionPackage.getLocalizedCurrency() != null ? billingRegionPackage.getLocalizedCurrency() : billingRegionPackage.getCurrency(), cost);
                String oldPriceText = discount != null ? formatPrice(billingRegionPackage.getLocalizedCurrency() != null ? billingRegionPackage.getLocalizedCurrency() : billingRegionPackage.getCurrency(), billingRegionPackage.getCost()) : null;
                int packageId = billingRegionPackage.getPackageId();
                Integer id = billingRegionPackage.getId();
                String localizedCurrency = billingRegionPackage.getLocalizedCurrency();
                if (localizedCurrency == null) {
                    localizedCurrency = billingRegionPackage.getCurrency();
                }
                builder.add(new PeriodItem(period, cost, oldCost, priceText, oldPriceText, packageId, id, null, localizedCurrency));
            } else {
                // Each offer becomes its own item with the offer's period and cost, the package
                // cost as old price, the offer's packageRegionId in place of the region package
                // id, and the offer id, which the package branch leaves null.
                for (BillingOffer billingOffer : billingRegionPackage.getOffers()) {
                    int period2 = billingOffer.getPeriod();
                    double cost2 = billingOffer.getCost();
                    String offerPriceText = formatPrice(billingRegionPackage.getLocalizedCurrency() != null ? billingRegionPackage.getLocalizedCurrency() : billingRegionPackage.getCurrency(), billingOffer.getCost());
                    String packagePriceText = formatPrice(billingRegionPackage.getLocalizedCurrency() != null ? billingRegionPackage.getLocalizedCurrency() : billingRegionPackage.getCurrency(), billingRegionPackage.getCost());
                    int packageId2 = billingRegionPackage.getPackageId();
                    Integer packageRegionId = billingOffer.getPackageRegionId();
                    Integer offerId = billingOffer.getId();
                    String localizedCurrency2 = billingRegionPackage.getLocalizedCurrency();
                    if (localizedCurrency2 == null) {
                        localizedCurrency2 = billingRegionPackage.getCurrency();
                    }
                    builder.add(new PeriodItem(period2, cost2, Double.valueOf(billingRegionPackage.getCost()), offerPriceText, packagePriceText, packageId2, packageRegionId, offerId, localizedCurrency2));
                }
            }
        }
        // The built list goes through M3.a.c before the selection is computed.
        b5.c_2 periods = M3.a.c(builder);
        Integer num2 = this.preselectedPeriod;
        // index of the first item with the preselected period, 0 if none
        int selected = 0;
        if (num2 != null) {
            int position = 0;
            ListIterator iterator = periods.listIterator(0);
            while (iterator.hasNext()) {
                // For example, items with periods 30, 90 and 180 and preselectedPeriod 90 give
                // index 1; a value of 365 matches nothing and keeps 0.
                if (((PeriodItem) iterator.next()).period == num2.intValue()) {
                    selected = position;
                    break;
                }
                position++;
            }
        }
        SubscriptionAdapter subscriptionAdapter = this.periodsAdapter;
        h_2.e(periods, "newItems");
        // The adapter's own items list is cleared and refilled in place rather than replaced.
        ArrayList loadQueue = subscriptionAdapter.items;
        loadQueue.clear();
        loadQueue.addAll(periods);
        // selected and the last valid index (0 for an empty list) go to d_2.g to form
        // selectedPosition.
        subscriptionAdapter.selectedPosition = androidx.leanback.transition.d_2.g(selected, Math.max(0, loadQueue.size() - 1));
        // notifyDataSetChanged redraws every row; then the adapter's ActivityAction callback is
        // invoked.
        subscriptionAdapter.notifyDataSetChanged();
        ((ActivityAction) subscriptionAdapter.callback).a();
    }

    /**
     * Builds a price text from two parts. A whole amount is printed without decimals and any other
     * amount with two decimals under Locale.US, so the separator is a dot. For example, 15000.0
     * yields the part "15000" and 12.5 yields "12.50", with the currency as the second part. Parts
     * that are null or rejected by w5.f_2.b0 are dropped, and the rest go to i.i0 with a single
     * space.
     */
    public static String formatPrice(String currency, double amount) {
        Iterable parts = j.Q(new String[]{amount % 1.0d == 0.0d ? String.valueOf((int) amount) : String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1)), currency});
        ArrayList list = new ArrayList<>();
        for (Object part : parts) {
            String text = (String) part;
            if (text != null && !w5.f_2.b0(text)) {
                list.add(part);
            }
        }
        return i.i0(list, " ", null, null, null, 62);
    }

    /**
     * Returns the field only when it is set; a null field goes to h_2.k with its name and then to
     * throw null, so callers never receive null.
     */
    public final BillingRepository getBillingRepository() {
        BillingRepository billingRepository = this.billingRepository;
        if (billingRepository != null) {
            return billingRepository;
        }
        h_2.k("billingRepository");
        throw null;
    }

    /**
     * Redraws the totals for the selected period: the shown price, the amount still to debit after
     * the balance, the promo area and the card area.
     */
    public final void updateSummary() {
        // When i.f0 yields no item for selectedPosition, nothing is redrawn and debitAmount keeps
        // its old value.
        PeriodItem item = (PeriodItem) i.f0(this.periodsAdapter.selectedPosition, this.periodsAdapter.items);
        if (item == null) {
            return;
        }
        User user = this.user;
        double balance = user != null ? user.getBalance() : 0.0d;
        // For example, price 40000 with balance 15000 leaves 25000 to debit; balance 50000 gives
        // max(0, -10000) = 0, which also hides the card block below.
        this.debitAmount = Math.max(0.0d, item.price - balance);
        TextView textView = this.resultSumView;
        if (textView == null) {
            h_2.k("resultSumView");
            throw null;
        }
        textView.setText(item.displayPrice);
        TextView textView2 = this.debitInfoView;
        if (textView2 == null) {
            h_2.k("debitInfoView");
            throw null;
        }
        textView2.setText(formatPrice(item.localizedCurrency, this.debitAmount));
        int visibility = 8;
        BillingVoucher billingVoucher = this.voucher;
        // With a voucher, the promo button is hidden and the info line is shown with the code
        // (empty when null) and the discount, and the note is hidden. Without one, the button is
        // shown again and the note appears only for items that carry fullDisplayPrice.
        if (billingVoucher != null) {
            Button button = this.promoButton;
            if (button == null) {
                h_2.k("promoButton");
                throw null;
            }
            button.setVisibility(8);
            LinearLayout linearLayout = this.promoInfoHolder;
            if (linearLayout == null) {
                h_2.k("promoInfoHolder");
                throw null;
            }
            linearLayout.setVisibility(0);
            TextView textView3 = this.promoInfoView;
            if (textView3 == null) {
                h_2.k("promoInfoView");
                throw null;
            }
            String code = billingVoucher.getCode();
            String string = getString(2131952439, code != null ? code : "", Integer.valueOf(billingVoucher.getDiscount()));
            textView3.setText(string);
            TextView textView4 = this.promoNoteView;
            if (textView4 == null) {
                h_2.k("promoNoteView");
                throw null;
            }
            textView4.setVisibility(8);
        } else {
            Button button2 = this.promoButton;
            if (button2 == null) {
                h_2.k("promoButton");
                throw null;
            }
            button2.setVisibility(0);
            LinearLayout linearLayout2 = this.promoInfoHolder;
            if (linearLayout2 == null) {
                h_2.k("promoInfoHolder");
                throw null;
            }
            linearLayout2.setVisibility(8);
            TextView textView5 = this.promoNoteView;
            if (textView5 == null) {
                h_2.k("promoNoteView");
                throw null;
            }
            textView5.setVisibility(item.fullDisplayPrice != null ? 0 : 8);
        }
        Button button3 = this.addCardButton;
        if (button3 == null) {
            h_2.k("addCardButton");
            throw null;
        }
        button3.setVisibility(this.cardPaymentEnabled ? 0 : 8);
        LinearLayout linearLayout3 = this.cardsHolder;
        if (linearLayout3 == null) {
            h_2.k("cardsHolder");
            throw null;
        }
        // Cards are shown only when something remains to pay and there is either a listed card or
        // card payment to add one; a debit of 0 hides the block even when saved cards exist.
        if (this.debitAmount > 0.0d && (!this.cardsAdapter.items.isEmpty() || this.cardPaymentEnabled)) {
            visibility = 0;
        }
        linearLayout3.setVisibility(visibility);
    }

    /**
     * Any earlier paymentJob goes to B_2.f, then the controls are disabled and the progress bar
     * shown before PaymentCreateHandler is handed to B_2.p; the handler takes hostedCheckout ahead
     * of cardId.
     */
    public final void startPayment(PeriodItem item, String providerType, Integer cardId, boolean hostedCheckout, BillingPaymentSystem billingPaymentSystem) {
        Job job = this.paymentJob;
        if (job != null) {
            B_2.f(job);
        }
        setControlsEnabled(false);
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            h_2.k("progressBar");
            throw null;
        }
        progressBar.setVisibility(0);
        B_2.p(this.scope, null, new PaymentCreateHandler(this, item, providerType, hostedCheckout, cardId, billingPaymentSystem, null), 3);
    }

    public static void startPaymentWithDefaults(BuySubscriptionActivity buySubscriptionActivity, PeriodItem periodItem, String providerType, Integer cardId, boolean hostedCheckout, BillingPaymentSystem billingPaymentSystem, int mask) {
        // Each set mask bit replaces one argument with its default: 2 sets providerType to null, 4
        // sets cardId to null, 8 sets hostedCheckout to false and 16 sets billingPaymentSystem to
        // null; periodItem is always passed through.
        buySubscriptionActivity.startPayment(periodItem, (mask & 2) != 0 ? null : providerType, (mask & 4) != 0 ? null : cardId, (mask & 8) != 0 ? false : hostedCheckout, (mask & 16) != 0 ? null : billingPaymentSystem);
    }

    /**
     * Reports disabled card payment or a non-positive card id through showError. Otherwise it uses
     * mask 18 (16|2), so providerType and the payment system become null while cardId is kept and
     * hostedCheckout is false.
     */
    public final void payWithSavedCard(int cardId, PeriodItem selectedPeriod) {
        if (!this.cardPaymentEnabled) {
            showError("Оплата сохранённой картой временно отключена");
        } else if (cardId <= 0) {
            showError("Карта не найдена");
        } else {
            startPaymentWithDefaults(this, selectedPeriod, null, Integer.valueOf(cardId), false, null, 18);
        }
    }

    /**
     * Does nothing when the input method service is missing or of another type; otherwise it asks
     * that service to hide the soft keyboard for the field's window with flags 0.
     */
    public final void hideKeyboard(EditText editText) {
        Object systemService = getSystemService("input_method");
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Takes the code typed in the field. An empty code sets an error on the field and stops there.
     * Otherwise the keyboard is hidden, the field and whatever alertDialog.d returns for -1 and -2
     * are disabled, and ApplyVoucherCoroutine receives the code along with those views.
     */
    public static final void confirmOtp(EditText editText, ProgressBar progressBar, f_2 alertDialog, BuySubscriptionActivity buySubscriptionActivity) {
        Editable text = editText.getText();
        String raw = text != null ? text.toString() : null;
        // The raw text goes through w5.f_2.w0, and a null Editable becomes an empty code, so both
        // cases reach the error branch below.
        String code = raw != null ? w5.f_2.w0(raw).toString() : null;
        if (code == null) {
            code = "";
        }
        if (code.length() == 0) {
            editText.setError(buySubscriptionActivity.getString(2131951942));
            return;
        }
        buySubscriptionActivity.hideKeyboard(editText);
        h_2.b(alertDialog);
        // The error is cleared and the field locked before the request starts, so the code cannot
        // be edited while it is pending.
        editText.setError(null);
        editText.setEnabled(false);
        progressBar.setVisibility(0);
        View button = alertDialog.d(-1);
        if (button != null) {
            button.setEnabled(false);
        }
        View button2 = alertDialog.d(-2);
        if (button2 != null) {
            button2.setEnabled(false);
        }
        B_2.p(buySubscriptionActivity.scope, null, new ApplyVoucherCoroutine(buySubscriptionActivity, code, editText, progressBar, alertDialog, null), 3);
    }

    /**
     * Unlike startPayment, this stores the launched job in paymentJob, so showError,
     * onPaymentSuccess and onDestroy can reach it. For example, if DateParser.millisUntil returns
     * 120000 while elapsedRealtime is 5000000, PaymentStatusPoller gets the deadline 5120000.
     */
    public final void pollPayment(int paymentId, String expiresAt, Long retryAfterMs) {
        Job job = this.paymentJob;
        if (job != null) {
            B_2.f(job);
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            h_2.k("progressBar");
            throw null;
        }
        progressBar.setVisibility(0);
        setControlsEnabled(false);
        // deadline on the elapsed-realtime clock
        this.paymentJob = B_2.p(this.scope, null, new PaymentStatusPoller(retryAfterMs, SystemClock.elapsedRealtime() + DateParser.millisUntil(System.currentTimeMillis(), expiresAt), this, paymentId, expiresAt, null), 3);
    }

    public final void showOtpDialog(int paymentId, String expiresAt) {
        // Returns at once while the activity is finishing or destroyed, so no dialog is built for
        // a closing window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        f_2 alertDialog = this.otpDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        EditText editText = new EditText(new ContextThemeWrapper(this, 2132017163));
        // Input type 2 is the number class, and the length filter stops input after 6 characters.
        editText.setInputType(2);
        editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(6)});
        editText.setHint("Код из SMS");
        editText.setSingleLine(true);

        h.e_2 title = new h.e_2(new ContextThemeWrapper(this, 2132017163))
                .setTitle("Подтверждение оплаты");
        title.a.f = "Введите код подтверждения Multicard";
        // The padding of 32, 8, 32 and 4 dp is converted to pixels with dpToPx for the current
        // display.
        int dpToPx = dpToPx(32.0f);
        int dpToPx2 = dpToPx(8.0f);
        int dpToPx3 = dpToPx(32.0f);
        int dpToPx4 = dpToPx(4.0f);
        // code input as the dialog view, with its padding, and the confirm button
        h.b_2 params = title.a;
        params.p = editText;
        params.u = true;
        params.q = dpToPx;
        params.r = dpToPx2;
        params.s = dpToPx3;
        params.t = dpToPx4;
        params.g = "Подтвердить";
        params.h = null;

        // The cancel button uses DialogClickListener2 with index 5 and the activity.
        f_2 create = title.setNegativeButton(android.R.string.cancel, new DialogClickListener2(5, this)).create();
        h_2.d(create, "create(...)");

        // CardDialogShowListener receives the dialog, field, activity, paymentId and expiresAt;
        // the dismiss listener is DismissHandler with index 1.
        create.setOnShowListener(new CardDialogShowListener(create, editText, this, paymentId, expiresAt));
        create.setOnDismissListener(new DismissHandler(this, 1, create));

        // Stored before show(), so onDestroy and onPaymentSuccess can dismiss it.
        this.otpDialog = create;
        create.show();
    }

    /**
     * Toggles the buy, promo and promo-removal buttons and both lists together. The add-card
     * button is enabled only when enabled is true and card payment is on, so it stays off after
     * re-enabling when card payment is disabled.
     */
    public final void setControlsEnabled(boolean enabled) {
        Button button = this.buyButton;
        if (button == null) {
            h_2.k("buyButton");
            throw null;
        }
        button.setEnabled(enabled);
        RecyclerView recyclerView = this.periodsView;
        if (recyclerView == null) {
            h_2.k("periodsView");
            throw null;
        }
        recyclerView.setEnabled(enabled);
        RecyclerView recyclerView2 = this.cardsView;
        if (recyclerView2 == null) {
            h_2.k("cardsView");
            throw null;
        }
        recyclerView2.setEnabled(enabled);
        Button button2 = this.promoButton;
        if (button2 == null) {
            h_2.k("promoButton");
            throw null;
        }
        button2.setEnabled(enabled);
        Button button3 = this.promoRemoveButton;
        if (button3 == null) {
            h_2.k("promoRemoveButton");
            throw null;
        }
        button3.setEnabled(enabled);
        Button button4 = this.addCardButton;
        if (button4 == null) {
            h_2.k("addCardButton");
            throw null;
        }
        button4.setEnabled(enabled && this.cardPaymentEnabled);
    }

    public final int dpToPx(float dp) {
        // Multiplies by the display density and truncates toward zero. For example, density 2.75
        // maps 32 dp to 88 px and 4 dp to 11 px, while density 1.33 maps 32 dp to 42 px (42.56
        // truncated).
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Turns a payment failure into UI. The error message, or a string resource when it has none,
     * goes to showError. The exception is when card payment is enabled and a card marker is found
     * in the message, which opens the bind-card dialog instead.
     */
    public static final void handlePaymentError(BuySubscriptionActivity activity, Throwable error) {
        String message = error.getMessage();
        if (message == null) {
            message = activity.getString(2131951964);
            h_2.d(message, "getString(...)");
        }

        // errors that ask for a bound card open the bind-card dialog instead of a toast
        if (activity.cardPaymentEnabled) {
            // Lowercased with Locale.ROOT, so the result does not vary with the device locale; all
            // four markers below are written in lowercase.
            String lowerCase = message.toLowerCase(Locale.ROOT);
            h_2.d(lowerCase, "toLowerCase(...)");
            if (w5.f_2.S(lowerCase, "привязать карту", false)
                    || w5.f_2.S(lowerCase, "requires_card", false)
                    || w5.f_2.S(lowerCase, "карта не найдена", false)
                    || w5.f_2.S(lowerCase, "не подтверждена", false)) {
                ProgressBar progressBar = activity.progressBar;
                if (progressBar == null) {
                    h_2.k("progressBar");
                    throw null;
                }
                progressBar.setVisibility(8);
                // This branch hides the progress bar and re-enables the controls itself, because
                // it returns before reaching showError.
                activity.setControlsEnabled(true);

                boolean isHosted = activity.hosted;
                User user = activity.user;
                // The phone comes from the user and falls back to the device's mobile number; a
                // missing user, or both values missing, leaves null.
                String phone = user != null ? user.getPhone() : null;
                if (phone == null) {
                    User user1 = activity.user;
                    if (user1 != null) {
                        Device device = user1.getDevice();
                        phone = device != null ? device.getMobileNumber() : null;
                    }
                }

                // The fragment's arguments are amount 0, bind_only true, the hosted flag and the
                // phone; it is passed to h0 with activity.m() and the tag bind_card_dialog.
                AddCardFragment dialogFragment = new AddCardFragment();
                dialogFragment.b0(O3.d_2.c(new Z4.f_2[]{
                        new Z4.f_2("amount", 0),
                        new Z4.f_2("bind_only", Boolean.TRUE),
                        new Z4.f_2("hosted", isHosted),
                        new Z4.f_2("phone", phone)
                }));
                dialogFragment.h0(activity.m(), "bind_card_dialog");
                return;
            }
        }
        activity.showError(message);
    }

    public final void showError(String str) {
        // Common failure exit: any payment job goes to B_2.f and is dropped, the progress bar is
        // hidden and the controls re-enabled, then a short toast shows the text.
        Job job = this.paymentJob;
        if (job != null) {
            B_2.f(job);
        }
        this.paymentJob = null;
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            h_2.k("progressBar");
            throw null;
        }
        progressBar.setVisibility(8);
        setControlsEnabled(true);
        Toast.makeText(this, str, 0).show();
    }

    public final void handlePaymentCreate(PaymentCreate paymentCreate, BillingPaymentSystem billingPaymentSystem, String providerType) {
        // Routes by the ordinal PaymentStatusParser gives for the status: 1 ends in
        // onPaymentSuccess, 2 and 3 end in showError (3 appends the raw status), and any other
        // ordinal falls through to the checks below.
        int ordinal = new PaymentStatusParser(25).parse(paymentCreate.getStatus()).ordinal();
        if (ordinal == 1) {
            onPaymentSuccess();
            return;
        }
        if (ordinal == 2) {
            showError("Платеж завершен с ошибкой");
            return;
        }
        if (ordinal == 3) {
            showError("Получен неизвестный статус платежа: " + paymentCreate.getStatus());
            return;
        }
        Integer paymentId = paymentCreate.getPaymentId();
        // A missing or non-positive id ends in showError. Otherwise the first match wins: OTP
        // required, then a QR image with a provider type, then a checkout URL, and polling when
        // none applies. For example, id 42 with requiresOtp false and a null QR image and checkout
        // URL calls pollPayment(42, expiresAt, retryAfterMs).
        if (paymentId != null && paymentId.intValue() > 0) {
            if (paymentCreate.getRequiresOtp()) {
                ProgressBar progressBar = this.progressBar;
                if (progressBar == null) {
                    h_2.k("progressBar");
                    throw null;
                }
                // The OTP, QR and hosted branches hide the progress bar because each hands over to
                // a dialog or another screen; the polling branch keeps it visible.
                progressBar.setVisibility(8);
                showOtpDialog(paymentId.intValue(), paymentCreate.getExpiresAt());
                return;
            }
            String qrImage = paymentCreate.getQrImage();
            // A provider type is required, so a QR image without one skips to the checkout URL
            // check.
            if (qrImage != null && !w5.f_2.b0(qrImage) && providerType != null) {
                ProgressBar progressBar2 = this.progressBar;
                if (progressBar2 == null) {
                    h_2.k("progressBar");
                    throw null;
                }
                progressBar2.setVisibility(8);
                int intValue = paymentId.intValue();
                String qrImage2 = paymentCreate.getQrImage();
                String expiresAt = paymentCreate.getExpiresAt();
                String name = billingPaymentSystem != null ? billingPaymentSystem.getName() : null;
                h_2.e(qrImage2, "qrImage");
                // PaymentQrActivity receives the id, image, expiry, provider type and the payment
                // system's name (null without a system), and the intent goes to qrLauncher.
                Intent intent = new Intent(this, PaymentQrActivity.class);
                intent.putExtra("payment_qr_payment_id", intValue);
                intent.putExtra("payment_qr_image", qrImage2);
                intent.putExtra("payment_qr_expires_at", expiresAt);
                intent.putExtra("payment_qr_provider_type", providerType);
                intent.putExtra("payment_qr_provider_name", name);
                this.qrLauncher.a(intent, null);
                return;
            }
            String checkoutUrl = paymentCreate.getCheckoutUrl();
            if (checkoutUrl != null && !w5.f_2.b0(checkoutUrl)) {
                ProgressBar progressBar3 = this.progressBar;
                if (progressBar3 == null) {
                    h_2.k("progressBar");
                    throw null;
                }
                progressBar3.setVisibility(8);
                // The intent built by HostedWebIntents from the checkout URL, payment id and
                // expiry goes to hostedLauncher.
                this.hostedLauncher.a(HostedWebIntents.createIntent(this, paymentCreate.getCheckoutUrl(), paymentId.intValue(), 0, paymentCreate.getExpiresAt(), 8), null);
                return;
            }
            pollPayment(paymentId.intValue(), paymentCreate.getExpiresAt(), paymentCreate.getRetryAfterMs());
            return;
        }
        showError("Сервис оплаты не вернул идентификатор платежа");
    }

    public final void onPaymentSuccess() {
        // Final success path: the job and OTP dialog are released as in showError and onDestroy,
        // the controls are re-enabled, and a short toast is shown. The activity then finishes with
        // result code -1, Activity.RESULT_OK.
        Job job = this.paymentJob;
        if (job != null) {
            B_2.f(job);
        }
        this.paymentJob = null;
        f_2 alertDialog = this.otpDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.otpDialog = null;
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            h_2.k("progressBar");
            throw null;
        }
        progressBar.setVisibility(8);
        setControlsEnabled(true);

        // Voucher purchases use a literal message, and all other purchases use a string resource.
        String string = this.asVoucher ? "Ваучер приобретен" : getString(2131952556);
        h_2.b(string);
        
        Toast.makeText(this, string, 0).show();
        
        setResult(-1);
        finish();
    }
}
