/*
 * Collects a card number or, in hosted mode, a phone-type number, plus a confirmation code, and
 * reports success with a card id to the parent through a fragment result under add_card_request.
 * The constructor prepares a coroutine scope and a result launcher. Both attach callbacks build a
 * context wrapper and resolve the billing repository from the component once, and q() hands out
 * that wrapper. The view callback binds every widget, picks the mode from the arguments and wires
 * click, focus and editor handlers, so widget fields stay null until it runs. The teardown
 * callback stops the resend timer and hands the scope to its cleanup call before the superclass
 * teardown.
 */
package app.subscription;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Iterator;

import app.account.steps.CallbackDispatcher;
import app.account.steps.MultiModeCountDownTimer;
import app.di.FragmentComponentImpl;
import repository.BillingRepository;

public final class AddCardFragment extends i0.l_2 implements U4.b_2 {

    /**
     * Guards the lazy creation of componentManager in b(); it is final, so every thread locks the
     * same object.
     */
    public final Object componentLock;
    /**
     * Volatile, so the double-checked creation in b() shows a fully built manager to other threads
     * that skip the lock.
     */
    public volatile S4.f_2 componentManager;
    /**
     * Stored together with the wrapper in ensureInjectionContext; while true, q() returns the
     * wrapper even when the superclass context is null.
     */
    public boolean contextInjected;
    /**
     * Keeps injectOnce to a single assignment of cardPresenter, although both attach callbacks
     * call it.
     */
    public boolean injectorInjected;
    public BillingRepository cardPresenter;
    public CheckBox saveCardCheckBox;
    public LinearLayout bindLayout;
    public EditText cardNumberInput;
    public LinearLayout codeLayout;
    public Button addCardButton;
    public Button cancelButton;
    public TextView descriptionView;
    public LinearLayout hostedLayout;
    public EditText codeInput;
    public Button confirmCodeButton;
    public EditText yearInput;
    public EditText monthInput;
    public Button resendButton;
    public ProgressBar progressBar;
    public TextView debitInfoView;
    public LinearLayout saveCardHolder;
    /**
     * This class only cancels and clears it in J(), so it is null unless a handler sets it.
     */
    public MultiModeCountDownTimer resendTimer;
    /**
     * Built once in the constructor from the immediate dispatcher, which is passed as both
     * arguments; J() passes it to the cleanup call.
     */
    public final D5.e_2 scope;
    public Integer pendingAmount;
    /**
     * Null until ensureInjectionContext first runs; after that, q() returns it instead of the raw
     * context.
     */
    public S4.h_2 injectionContext;
    /**
     * Created once in the constructor from a CallbackDispatcher tagged 27 with this, and a
     * contract built with 2; final, so it cannot be replaced.
     */
    public final i0.m_2 cardResultLauncher;
    public AddCardFragment() {
        super();

        this.componentLock = new Object();
        this.injectorInjected = false;

        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = y5.J_2.a;
        z5.c_2 immediateDispatcher = D5.o_2.a.q;

        this.scope = N1.a.f(immediateDispatcher, immediateDispatcher);
        f.a contract = new f.a(2);
        i0.m_2 launcher = (i0.m_2) this.V(
            new CallbackDispatcher(27, this),
            contract
        );

        this.cardResultLauncher = launcher;
    }

    /**
     * Builds the wrapper only on the first call; later calls keep the existing wrapper and flag,
     * so the attach callbacks and q() can all call it.
     */
    public final void ensureInjectionContext() {
        if (this.injectionContext == null) {
            Context context = super.q();
            S4.h_2 wrapper = new S4.h_2(context, this);
            // Uses super.q() rather than q(), because q() calls this method and would recurse
            // while injectionContext is still null.
            boolean root = io.sentry.config.a.w(super.q());
            this.injectionContext = wrapper;
            this.contextInjected = root;
        }
    }

    /**
     * Resolves cardPresenter from the component returned by b() on the first call only; the flag
     * is set before the lookup, so a failing lookup is not retried.
     */
    public final void injectOnce() {
        if (!this.injectorInjected) {
            this.injectorInjected = true;
            // The casts require b() to return a FragmentComponentImpl that is also an
            // AddCardFragmentInjector; any other component type throws ClassCastException.
            cardPresenter = (BillingRepository) ((FragmentComponentImpl) (AddCardFragmentInjector) this.b()).singletonComponent.billingRepositoryProvider.get();
        }
    }

    /**
     * Calls the superclass first, then the two run-once helpers in the order wrapper, then
     * injection.
     */
    @Override
    public final void F(Context context) {
        super.F(context);
        ensureInjectionContext();
        injectOnce();
    }

    @Override
    public final void E(Activity activity) {
        P = true;
        S4.h_2 wrapper = injectionContext;
        // True when no wrapper exists yet, or when the wrapper's underlying activity is the one
        // now attaching; a wrapper kept from an earlier activity gives false.
        boolean isMatchingActivity = (wrapper == null || S4.f_2.c(wrapper) == activity);

        // The flag and the message go together to the check, for the case where this fragment is
        // attached to a second, different activity.
        D2.I_2.f(
            isMatchingActivity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureInjectionContext();
        injectOnce();
    }

    /**
     * Builds the wrapper lazily and returns it once a superclass context exists or the flag is
     * set; with neither, it returns null.
     */
    @Override
    public final Context q() {
        if (super.q() != null || this.contextInjected) {
            ensureInjectionContext();
            return injectionContext;
        }
        return null;
    }

    @Override
    public final int f0() {
        return 2132017165;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once a manager exists, and the
     * inner test stops two threads from both creating one.
     */
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new S4.f_2(this);
                }
            }
        }
        // The component itself comes from the manager's own b(); this method only makes sure the
        // manager exists.
        return this.componentManager.b();
    }

    /**
     * Clones the superclass inflater with a wrapper around it as the context, so views inflated
     * from it get the wrapper as their context.
     */
    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater layoutInflater = super.L(bundle);
        S4.h_2 wrapper = new S4.h_2(layoutInflater, this);
        return layoutInflater.cloneInContext(wrapper);
    }


    /**
     * Inflates with attachToRoot false, so the container only supplies layout parameters and the
     * caller attaches the returned view.
     */
    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        o5.h_2.e(inflater, "inflater");
        View viewById = inflater.inflate(2131623977, container, false);
        o5.h_2.d(viewById, "inflate(...)");
        return viewById;
    }

    /**
     * Binds every widget by id, sets up the number field for one of two modes chosen by the
     * arguments, then wires all handlers; any throwable from the body is rethrown as the same
     * object.
     */
    @Override
    public final void S(View view, Bundle bundle) {
        int amount;
        try {
            o5.h_2.e(view, "view");
            // Each lookup gets a labelled check and then a cast, which throws ClassCastException
            // if the layout holds a different widget type under that id.
            View viewById = view.findViewById(2131427624);
            o5.h_2.d(viewById, "findViewById(...)");
            debitInfoView = (TextView) viewById;
            View viewById2 = view.findViewById(2131427522);
            o5.h_2.d(viewById2, "findViewById(...)");
            cardNumberInput = (EditText) viewById2;
            View viewById3 = view.findViewById(2131428064);
            o5.h_2.d(viewById3, "findViewById(...)");
            monthInput = (EditText) viewById3;
            View viewById4 = view.findViewById(2131428565);
            o5.h_2.d(viewById4, "findViewById(...)");
            yearInput = (EditText) viewById4;
            View viewById5 = view.findViewById(2131428302);
            o5.h_2.d(viewById5, "findViewById(...)");
            saveCardHolder = (LinearLayout) viewById5;
            View viewById6 = view.findViewById(2131428303);
            o5.h_2.d(viewById6, "findViewById(...)");
            saveCardCheckBox = (CheckBox) viewById6;
            View viewById7 = view.findViewById(2131427704);
            o5.h_2.d(viewById7, "findViewById(...)");
            bindLayout = (LinearLayout) viewById7;
            View viewById8 = view.findViewById(2131427508);
            o5.h_2.d(viewById8, "findViewById(...)");
            hostedLayout = (LinearLayout) viewById8;
            View viewById9 = view.findViewById(2131428206);
            o5.h_2.d(viewById9, "findViewById(...)");
            descriptionView = (TextView) viewById9;
            View viewById10 = view.findViewById(2131427561);
            o5.h_2.d(viewById10, "findViewById(...)");
            codeInput = (EditText) viewById10;
            View viewById11 = view.findViewById(2131427705);
            o5.h_2.d(viewById11, "findViewById(...)");
            codeLayout = (LinearLayout) viewById11;
            View viewById12 = view.findViewById(2131427413);
            o5.h_2.d(viewById12, "findViewById(...)");
            addCardButton = (Button) viewById12;
            View viewById13 = view.findViewById(2131427518);
            o5.h_2.d(viewById13, "findViewById(...)");
            cancelButton = (Button) viewById13;
            View viewById14 = view.findViewById(2131427584);
            o5.h_2.d(viewById14, "findViewById(...)");
            confirmCodeButton = (Button) viewById14;
            View viewById15 = view.findViewById(2131428287);
            o5.h_2.d(viewById15, "findViewById(...)");
            resendButton = (Button) viewById15;
            View viewById16 = view.findViewById(2131428245);
            o5.h_2.d(viewById16, "findViewById(...)");
            progressBar = (ProgressBar) viewById16;
            Bundle bundle2 = this.X();
            // A missing amount key reads as 0.
            amount = bundle2.getInt("amount", 0);
            // With bind_only set, the info text is a fixed string; otherwise the amount is
            // formatted in, e.g. amount 5000 passes the string "5000".
            if (this.X().getBoolean("bind_only", false)) {
                TextView textView = debitInfoView;
                if (textView == null) {
                    o5.h_2.k("debitInfoView");
                    throw null;
                }
                textView.setText(u(2131951711));
            } else {
                TextView textView2 = debitInfoView;
                if (textView2 == null) {
                    o5.h_2.k("debitInfoView");
                    throw null;
                }
                textView2.setText(v(2131952418, String.valueOf(amount)));
            }
            LinearLayout linearLayout = saveCardHolder;
            if (linearLayout == null) {
                o5.h_2.k("saveCardHolder");
                throw null;
            }
            // Every click listener is a CardClickHandler that differs only by its code: 0 for the
            // save holder, then 1 to 4 for add, cancel, confirm and resend.
            linearLayout.setOnClickListener(new CardClickHandler(this, 0));
            // Hosted mode hides the expiry fields and the save option, changes the label and
            // button texts and makes the number field phone-typed with a single filter; the other
            // mode only adds a text watcher.
            if (this.X().getBoolean("hosted", false)) {
                TextView textView3 = (TextView) view.findViewById(2131428102);
                textView3.setText(2131951711);
                EditText editText = monthInput;
                if (editText == null) {
                    o5.h_2.k("monthInput");
                    throw null;
                }
                // 8 is View.GONE, so the hidden views take no space in the layout.
                editText.setVisibility(8);
                EditText editText2 = yearInput;
                if (editText2 == null) {
                    o5.h_2.k("yearInput");
                    throw null;
                }
                editText2.setVisibility(8);
                LinearLayout linearLayout2 = saveCardHolder;
                if (linearLayout2 == null) {
                    o5.h_2.k("saveCardHolder");
                    throw null;
                }
                linearLayout2.setVisibility(8);
                EditText editText3 = cardNumberInput;
                if (editText3 == null) {
                    o5.h_2.k("cardNumberInput");
                    throw null;
                }
                editText3.setHint("998XXXXXXXXX");
                EditText editText4 = cardNumberInput;
                if (editText4 == null) {
                    o5.h_2.k("cardNumberInput");
                    throw null;
                }
                // 3 is InputType.TYPE_CLASS_PHONE, which gives a phone keypad instead of free
                // text.
                editText4.setInputType(3);
                EditText editText5 = cardNumberInput;
                if (editText5 == null) {
                    o5.h_2.k("cardNumberInput");
                    throw null;
                }
                // setFilters replaces every existing filter with this one-element array.
                editText5.setFilters((InputFilter[]) new CardNumberInputFilter[]{new CardNumberInputFilter()});
                Button button = addCardButton;
                if (button == null) {
                    o5.h_2.k("addCardButton");
                    throw null;
                }
                button.setText(2131952363);
                // A missing phone key leaves the number field empty, showing the hint.
                String phone = this.X().getString("phone");
                if (phone != null) {
                    // keep only the digits of the phone number
                    StringBuilder digits = new StringBuilder();
                    // Keeps digit characters in order, e.g. "+1 (23) 4-5" becomes "12345".
                    int i = 0;
                    int length = phone.length();
                    while (i < length) {
                        char c = phone.charAt(i);
                        if (Character.isDigit(c)) {
                            digits.append(c);
                        }
                        i++;
                    }
                    String digitsFiltered = digits.toString();
                    o5.h_2.d(digitsFiltered, "toString(...)");
                    if (w5.f_2.b0(digitsFiltered)) {
                        digitsFiltered = null;
                    }
                    // Only a digit string still non-null after the check above is written into the
                    // number field.
                    if (digitsFiltered != null) {
                        EditText editText6 = cardNumberInput;
                        if (editText6 == null) {
                            o5.h_2.k("cardNumberInput");
                            throw null;
                        }
                        editText6.setText(digitsFiltered);
                    }
                }
            } else {
                EditText editText7 = cardNumberInput;
                if (editText7 == null) {
                    o5.h_2.k("cardNumberInput");
                    throw null;
                }
                // In the non-hosted mode, the field keeps its layout input type and the watcher
                // runs on each text change.
                editText7.addTextChangedListener(new CardNumberFormatter());
            }
            Button button2 = addCardButton;
            if (button2 == null) {
                o5.h_2.k("addCardButton");
                throw null;
            }
            button2.setOnClickListener(new CardClickHandler(this, 1));
            Button button3 = cancelButton;
            if (button3 == null) {
                o5.h_2.k("cancelButton");
                throw null;
            }
            button3.setOnClickListener(new CardClickHandler(this, 2));
            Button button4 = confirmCodeButton;
            if (button4 == null) {
                o5.h_2.k("confirmCodeButton");
                throw null;
            }
            button4.setOnClickListener(new CardClickHandler(this, 3));
            Button button5 = resendButton;
            if (button5 == null) {
                o5.h_2.k("resendButton");
                throw null;
            }
            button5.setOnClickListener(new CardClickHandler(this, 4));
            EditText editText8 = codeInput;
            if (editText8 == null) {
                o5.h_2.k("codeInput");
                throw null;
            }
            // FocusChangeHandler codes: 1 for the code input, 2 for confirm, 3 for resend, and 0
            // for the add and cancel buttons below.
            editText8.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
            Button button6 = confirmCodeButton;
            if (button6 == null) {
                o5.h_2.k("confirmCodeButton");
                throw null;
            }
            button6.setOnFocusChangeListener(new FocusChangeHandler(this, 2));
            Button button7 = resendButton;
            if (button7 == null) {
                o5.h_2.k("resendButton");
                throw null;
            }
            button7.setOnFocusChangeListener(new FocusChangeHandler(this, 3));
            // The three entry fields each get their own app.detail.FocusChangeHandler with code 1
            // and the field itself.
            EditText[] fields = new EditText[3];
            fields[0] = cardNumberInput;
            if (fields[0] == null) {
                o5.h_2.k("cardNumberInput");
                throw null;
            }
            fields[1] = monthInput;
            if (fields[1] == null) {
                o5.h_2.k("monthInput");
                throw null;
            }
            fields[2] = yearInput;
            if (fields[2] == null) {
                o5.h_2.k("yearInput");
                throw null;
            }
            Iterator it = a5.j.Q(fields).iterator();
            while (it.hasNext()) {
                EditText field = (EditText) it.next();
                field.setOnFocusChangeListener(new app.detail.FocusChangeHandler(this, 1, field));
            }
            Button[] buttons = new Button[2];
            buttons[0] = addCardButton;
            if (buttons[0] == null) {
                o5.h_2.k("addCardButton");
                throw null;
            }
            buttons[1] = cancelButton;
            if (buttons[1] == null) {
                o5.h_2.k("cancelButton");
                throw null;
            }
            // The iterator variable is reused for the buttons, each of which gets a fresh handler
            // with code 0.
            it = a5.j.Q(buttons).iterator();
            boolean hasMore = it.hasNext();
            while (hasMore) {
                Object elem = it.next();
                ((Button) elem).setOnFocusChangeListener(new FocusChangeHandler(this, 0));
                hasMore = it.hasNext();
            }
            EditText editText9 = cardNumberInput;
            if (editText9 == null) {
                o5.h_2.k("cardNumberInput");
                throw null;
            }
            // Editor actions use code 0 on the number field and 1 on the code field; this handler
            // takes the code first and the fragment second.
            editText9.setOnEditorActionListener(new EditorActionHandler(0, this));
            EditText editText10 = codeInput;
            if (editText10 == null) {
                o5.h_2.k("codeInput");
                throw null;
            }
            editText10.setOnEditorActionListener(new EditorActionHandler(1, this));
        } catch (Throwable throwable) {
            // Catches everything, including checked exceptions, and rethrows the same object
            // unchanged, so the method needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Posts a bundle with result_success true and result_card_id set to cardId through the parent
     * fragment manager, e.g. cardId 42 gives result_card_id 42.
     */
    public final void sendCardResult(int cardId) {
        EditText editText = codeInput;
        // If the view callback never bound codeInput, throw null raises a NullPointerException
        // here.
        if (editText == null) {
            o5.h_2.k("codeInput");
            throw null;
        }
        // The keyboard is hidden before the result is posted.
        hideKeyboard(editText);
        androidx.fragment.app.FragmentManager fm = getParentFragmentManager();
        Z4.f_2[] pairs = new Z4.f_2[2];
        pairs[0] = new Z4.f_2("result_success", Boolean.TRUE);
        pairs[1] = new Z4.f_2("result_card_id", Integer.valueOf(cardId));
        fm.setFragmentResult("add_card_request", O3.d_2.c(pairs));
        e0(
                false,
                false
        );
    }

    /**
     * Uses the window token of the given view, or of the fragment's root view when none is given;
     * it returns quietly when neither view exists, q() gives no context, or the service is not an
     * InputMethodManager.
     */
    public final void hideKeyboard(View focused) {
        // The assignment inside the condition runs only when focused is null.
        if (focused == null && (focused = getView()) == null) {
            return;
        }

        Context ctx = q();
        InputMethodManager manager = null;
        Object serviceObj = null;
        if (ctx != null) {
            serviceObj = ctx.getSystemService("input_method");
        }

        if (serviceObj instanceof InputMethodManager) {
            manager = (InputMethodManager) serviceObj;
        }

        if (manager != null) {
            // Flag 0 means no extra hide conditions.
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Like sendCardResult, this needs codeInput to be bound, or throw null raises a
     * NullPointerException before any cleanup runs.
     */
    @Override
    public final void J() {
        EditText editText = codeInput;
        if (editText == null) {
            o5.h_2.k("codeInput");
            throw null;
        }
        hideKeyboard(editText);
        CountDownTimer timer = resendTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Cleared, so the field no longer points at the cancelled timer.
        resendTimer = null;
        // The scope's cleanup runs before the superclass teardown.
        y5.B_2.e(scope);
        super.J();
    }

    /**
     * The cast to the type variable is erased at runtime, so checked exceptions pass through
     * unchecked; it never returns, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
