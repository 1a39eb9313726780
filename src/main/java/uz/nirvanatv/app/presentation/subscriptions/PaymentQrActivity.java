/*
 * Shows a payment QR code with a countdown and reports the outcome to the caller through the
 * activity result. onCreate presets a cancelled result carrying a cancellation message, reads the
 * payment id, QR image URL and provider type and name from the intent, and either starts
 * PaymentQrLoader on scope through B_2.p or fails at once. showErrorAndFinish and onDestroy share
 * the teardown of countDownTimer and paymentPoller; onDestroy also passes scope to B_2.e and
 * reaches super.onDestroy only through releaseInjection. updateTimerLabel formats the remaining
 * time into timerLabel.
 */
package uz.nirvanatv.app.presentation.subscriptions;

import app.account.steps.ActivityInjectionListener;

import B4.k_2;

import D5.e_2;
import D5.o_2;

import N1.a;

import U4.b_2;

import repository.BillingRepository;
import app.subscription.PaymentQrLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import i0.w_2;

import j2.j;

import java.util.Locale;

import w5.f_2;

import y5.B_2;
import kotlinx.coroutines.Job;

import uz.nirvanatv.app.R;

public final class PaymentQrActivity extends w_2 implements b_2 {

    public ImageView qrImageView;
    public ProgressBar progressBar;
    public TextView timerLabel;
    public TextView qrInstructionsText;
    public TextView titleLabel;
    public final j paymentLock = new j(25);
    public final e_2 scope = a.f(o_2.a.q, o_2.a.q);
    /**
     * Set by showErrorAndFinish so its error handling runs at most once.
     */
    public boolean finished;

    public volatile S4.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /** Constants the QR decoder and the countdown read before they act. */
    public static final int stableFlag = 0;
    public static final int DEFAULT_VALUE = 0;


    public BillingRepository job;
    public CountDownTimer countDownTimer;
    public Job paymentPoller;

    public PaymentQrActivity() {
        g(new ActivityInjectionListener(20, this));
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    public final S4.b_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    Object activity = this;
                    componentManager = new S4.b_2((Activity) activity);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first: it holds the super.onCreate call that setContentView needs.
        initInjection(savedInstanceState);
        setContentView(R.layout.payment_qr_activity);
        // Preset so that leaving without another setResult call reports RESULT_CANCELED with a
        // cancellation message under payment_qr_error.
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra("payment_qr_error", "Оплата отменена"));

        View findViewById = findViewById(R.id.payment_qr_code_image);
        this.qrImageView = (ImageView) findViewById;
        
        findViewById = findViewById(R.id.payment_qr_progress);
        this.progressBar = (ProgressBar) findViewById;
        findViewById = findViewById(R.id.payment_qr_time_left);
        this.timerLabel = (TextView) findViewById;
        
        findViewById = findViewById(R.id.payment_qr_instructions);
        this.qrInstructionsText = (TextView) findViewById;
        
        findViewById = findViewById(R.id.payment_qr_title);
        this.titleLabel = (TextView) findViewById;

        findViewById(R.id.payment_qr_status_label).setVisibility(View.GONE);
        
        // A missing id reads as 0, which the check below rejects like any id that is not positive.
        int id = getIntent().getIntExtra("payment_qr_payment_id", 0);
        String outsideUrl = getIntent().getStringExtra("payment_qr_image");
        String paymentProviderType = getIntent().getStringExtra("payment_qr_provider_type");
        // A missing provider type becomes the empty string rather than null before the lookup
        // below.
        if (paymentProviderType == null) paymentProviderType = "";
        
        String paymentProviderName = getIntent().getStringExtra("payment_qr_provider_name");
        // Without an explicit provider name, derive one from the provider type
        if (paymentProviderName == null || f_2.b0(paymentProviderName)) {
            Locale locale = Locale.US;
            String paymentProviderTypeToLookup = a.p(locale, "US", paymentProviderType, locale, "toLowerCase(...)");
            
            int paymentProviderTypeLookupHashCode = paymentProviderTypeToLookup.hashCode();
            
            // A name is chosen only on a hash match followed by an equals check against uzum,
            // click or payme; every other path yields the generic bank-app label, so an unknown
            // type still gets a readable name.
            if (paymentProviderTypeLookupHashCode != 3606525) {
                if (paymentProviderTypeLookupHashCode != 94750088) {
                    if (paymentProviderTypeLookupHashCode == 106443840 && paymentProviderTypeToLookup.equals("payme")) {
                        paymentProviderName = "Payme";
                    } else {
                        paymentProviderName = "приложение банка";
                    }
                } else if (paymentProviderTypeToLookup.equals("click")) {
                    paymentProviderName = "Click";
                } else {
                    paymentProviderName = "приложение банка";
                }
            } else if (paymentProviderTypeToLookup.equals("uzum")) {
                paymentProviderName = "Uzum";
            } else {
                paymentProviderName = "приложение банка";
            }
        }
        
        // Needs a positive id and an image URL that is not null and not rejected by f_2.b0;
        // otherwise the activity ends through showErrorAndFinish with a could-not-open message.
        if (id > 0 && outsideUrl != null && !f_2.b0(outsideUrl)) {
            // While loading only the progress bar shows; the other views are INVISIBLE rather than
            // GONE, so they keep their place in the layout.
            progressBar.setVisibility(View.VISIBLE);
            qrImageView.setVisibility(View.INVISIBLE);
            timerLabel.setVisibility(View.INVISIBLE);
            qrInstructionsText.setVisibility(View.INVISIBLE);
            titleLabel.setVisibility(View.INVISIBLE);
	
            // The loader receives this activity, the derived provider name, the raw provider type,
            // the id and the URL.
            PaymentQrLoader loader2 = new PaymentQrLoader(this, paymentProviderName, paymentProviderType, id, outsideUrl, null);
            B_2.p(this.scope, null, loader2, 3);
        } else {
            showErrorAndFinish("Не удалось открыть QR-код оплаты");
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelled here as well as in showErrorAndFinish, since the activity can be destroyed
        // without that method having run.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Job f = this.paymentPoller;
        if (f != null) {
            B_2.f(f);
        }
        B_2.e(this.scope);
        // Kept last: releaseInjection holds the only super.onDestroy call, and Android requires
        // that call in onDestroy.
        releaseInjection();
    }

    public final void showErrorAndFinish(String message) {
        // Later calls return at once, so the result, toast and finish happen only once even if
        // several failures arrive.
        if (finished) return;
        this.finished = true;
        CountDownTimer t = this.countDownTimer;
        if (t != null) {
            t.cancel();
        }
        Job p = this.paymentPoller;
        if (p != null) {
            B_2.f(p);
        }
        // Replaces the preset cancellation message with this specific one before finishing.
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra("payment_qr_error", message));
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    public final void initInjection(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        super.onCreate(bundle);
        
        if (this.getApplication() instanceof b_2) {
            k_2 bindings = this.getComponentManager().c();
            this.injector = bindings;
            if (bindings.o()) {
                bindings = this.injector;
                // n gets the result of d() here, and only when bindings.o() is true.
                bindings.n = this.d();
            }
        }
    }
    
    public k_2 injector;
    
    /**
     * Called from onDestroy; it runs super.onDestroy first, then clears n on injector if
     * initInjection created one.
     */
    public final void releaseInjection() {
        super.onDestroy();
        k_2 container = injector;
        if (container != null) {
            container.n = null;
        }
    }

    public final void updateTimerLabel(long leftMs) {
        TextView view = timerLabel;
        // Integer division truncates, so 125400 ms becomes 125 s and prints 02:05; negative input
        // floors to 0 and prints 00:00, and 6000 s prints 100:00 because %02d only pads.
        long leftSeconds = Math.max(0L, leftMs / (long) 1000);
        String formattedTime = String.format(Locale.US, "%02d:%02d", leftSeconds / 60L, leftSeconds % 60L);
        view.setText(getString(R.string.debug_scanner_to_payme_description, new Object[]{ formattedTime }));
    }
}
