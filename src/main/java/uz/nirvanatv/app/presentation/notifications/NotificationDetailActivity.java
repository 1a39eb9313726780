/*
 * Shows one notification as a title, an HTML-formatted message and a close button, all filled from
 * intent extras. onCreate first runs inject, which calls super.onCreate and hands view-model
 * creation extras to the delegate. It then binds the views, parses the source and id, and starts a
 * NotificationDetailRenderer in the coroutine scope when the id check passes. The scope is built
 * in the constructor and is handed to B_2.e in onDestroy, after destroyHolder has torn down the
 * activity and cleared the delegate's value.
 */
package uz.nirvanatv.app.presentation.notifications;

import app.movies.loader.ClickListener;

import B4.k_2;

import D5.e_2;
import D5.o_2;

import app.ui.presenter.InjectableActivity;

import app.account.steps.ActivityInjectionListener;

import app.notifications.NotificationDetailRenderer;

import app.profile2.NotificationRepository;

import N1.a;

import kotlinx.coroutines.CoroutineDispatcher;

import U4.b_2;

import kotlin.Result;

import com.google.ads.interactivemedia.v3.impl.x_2;

import uz.nirvanatv.app.domain.model.NotificationSource;

import w5.f_2;

import y5.B_2;
import y5.J_2;

import z5.c_2;

public final class NotificationDetailActivity extends InjectableActivity implements b_2 {
    public static final int COMPANION = 0;
    /** The companion value as ClickListener reads it. */
    public static final int DEFAULT_INT = COMPANION;
    public k_2 delegate;
    public volatile S4.b_2 componentManager;
    public NotificationRepository helper;
    public android.widget.TextView titleLabel;
    public android.widget.TextView descriptionLabel;
    /**
     * Parsed from the "extra_source" extra, with GLOBAL used when the name matches no constant.
     */
    public NotificationSource source;
    public java.lang.String notificationId;
    public final java.lang.Object componentLock = new java.lang.Object();
    public boolean injected = false;
    public final e_2 scope;
    public java.lang.String title;
    public java.lang.String message;

    public NotificationDetailActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(11, this));
        CoroutineDispatcher dispatcher = J_2.a;
        c_2 mainDispatcher = o_2.a.q;
        // The renderer launched in onCreate runs in this scope, which onDestroy later passes to
        // B_2.e.
        this.scope = a.f(mainDispatcher, mainDispatcher);
        // Title and message start as empty strings so they are never null, even before onCreate
        // fills them.
        this.title = "";
        this.message = "";
    }

    // Returns the first value that is neither null nor blank, trimmed, or null if there is none
    public static final java.lang.String firstNonBlank(NotificationDetailActivity activity, java.lang.String... values) {
        // Arguments are checked left to right, so an earlier argument wins over a later one that
        // also qualifies.
        for (int index = 0; index < values.length; index++) {
            java.lang.String value = values[index];
            if (value != null && !f_2.b0(value)) {
                return f_2.w0(value).toString();
            }
        }
        return null;
    }

    @java.lang.Override
    public final java.lang.Object b() {
        return componentManager().b();
    }

    public final S4.b_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new S4.b_2(this);
                }
            }
        }
        return componentManager;
    }

    @java.lang.Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        java.lang.Object object;
        inject(savedInstanceState);
        setContentView(2131623967);
        android.view.View container = findViewById(2131427467);
        this.titleLabel = (android.widget.TextView) findViewById(2131428469);
        this.descriptionLabel = (android.widget.TextView) findViewById(2131427641);
        android.view.View close = (android.widget.Button) findViewById(2131427559);
        container.setBackgroundColor(getColor(2131099730));
        java.lang.String it = getIntent().getStringExtra("extra_source");
        java.lang.String raw = it != null ? it : "";
        try {
            // valueOf throws for any name that matches no constant, including the empty string
            // used when the extra is missing; the catch turns the throwable into the value tested
            // below.
            object = NotificationSource.valueOf(raw);
        } catch (java.lang.Throwable th) {
            object = x_2.i(th);
        }
        // An unknown source name falls back to GLOBAL
        this.source = (NotificationSource) (object instanceof Result.Failure ? NotificationSource.GLOBAL : object);
        java.lang.String it2 = getIntent().getStringExtra("extra_id");
        // Each missing extra becomes an empty string, so the labels and the id check below never
        // receive null.
        this.notificationId = it2 != null ? it2 : "";
        java.lang.String it3 = getIntent().getStringExtra("extra_title");
        this.title = it3 != null ? it3 : "";
        java.lang.String it4 = getIntent().getStringExtra("extra_message");
        this.message = it4 != null ? it4 : "";
        this.titleLabel.setText(this.title);
        // The message goes through showDescription so that its HTML markup is rendered instead of
        // being shown as plain text.
        showDescription(this.message);
        close.setOnClickListener(new ClickListener(8, this));
        // Focus starts on the close button, so it is the control that a key press reaches first.
        close.requestFocus();
        // When the id fails this check nothing is loaded, and the screen keeps only the title and
        // message taken from the intent.
        if (!f_2.b0(this.notificationId)) {
            NotificationDetailRenderer renderer = new NotificationDetailRenderer(this, null);
            B_2.p(this.scope, null, renderer, 3);
        }
    }

    public final void inject(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof b_2 && (delegate = componentManager().c()).o()) {
            delegate.n = getDefaultViewModelCreationExtras();
        }
    }

    @java.lang.Override
    public final void onDestroy() {
        // destroyHolder runs super.onDestroy and clears the delegate's value before the scope is
        // handed to B_2.e.
        destroyHolder();
        B_2.e(this.scope);
    }

    public final void destroyHolder() {
        super.onDestroy();
        k_2 localDelegate = delegate;
        // delegate stays null when inject did not assign it, as on an application that does not
        // implement b_2.
        if (localDelegate != null) {
            localDelegate.n = null;
        }
    }

    public final void showDescription(java.lang.String text) {
        // fromHtml turns markup in the message into styled spans.
        android.text.Spanned spanned = android.text.Html.fromHtml(text, 63);
        this.descriptionLabel.setText(spanned);
        // Links parsed from the HTML respond to clicks only while LinkMovementMethod is set on the
        // view.
        this.descriptionLabel.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}
