/*
 * Dialog that asks why the user is cancelling a subscription, then starts the cancellation with
 * the chosen reason. Five clickable sections act as a single-choice group: onClick sends section
 * clicks to selectReason, which resets every control, marks the chosen one and records a reason
 * string in selectedReason. When the cancel button is pressed, the two free-text reasons are
 * completed from their inputs, and an empty input blocks the request with a toast. Otherwise a
 * CancelSubscriptionHandler coroutine is launched on the fragment's scope with the subscription_id
 * argument. The billing repository is injected on the first attach.
 */
package app.subscription;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.billing.FragmentPreconditions;
import app.components.ComponentProvider;
import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import app.di.AppComponent;
import dispatch.CoroutineScopeImpl;
import dispatch.MainDispatcherHolder;
import fragment.BaseDialogFragment;
import handler.HandlerDispatcher;
import app.di.ComponentContextWrapper;
import managers.ComponentManager2;
import repository.BillingRepository;
import kotlin.jvm.internal.Intrinsics;
import scheduling.SchedulerDispatcher;
import kotlin.text.StringsKt;
import util.Hashing;
import uz.nirvanatv.app.R;

public final class SubscriptionCancelFragment extends BaseDialogFragment implements View.OnClickListener, ComponentProvider {
    public volatile ComponentManager2 componentManager;
    public BillingRepository subscriptionRepository;
    public View technicalHolder;
    public View costHolder;
    public View useHolder;
    public View otherHolder;
    public View declineHolder;
    public RadioButton technicalRadio;
    public RadioButton costRadio;
    public RadioButton useRadio;
    public RadioButton otherRadio;
    public RadioButton declineRadio;
    public EditText technicalInput;
    public EditText otherInput;
    public TextView useDescription;
    public ProgressBar progressBar;
    public Button cancelButton;
    /**
     * Holds either a complete reason or, for the technical and other choices, only the prefix;
     * onClick treats an exact prefix as the sign that typed text must be appended.
     */
    public String selectedReason = "No answer";
    public ComponentContextWrapper contextWrapper;
    public boolean contextReady;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Created in the constructor from the immediate dispatcher held by MainDispatcherHolder, and
     * handed to CoroutineLauncher.cancel in onDestroyView; onClick launches the cancellation work
     * into it.
     */
    public final CoroutineScopeImpl scope;

    /**
     * Equals the field's initial value and is what the decline section selects.
     */
    private static final String REASON_NONE = "No answer";
    /**
     * The two prefixes double as selection markers, so keep them in step with the literals onClick
     * prepends when it builds the final reason.
     */
    private static final String REASON_TECHNICAL_PREFIX = "Technical issue: ";
    private static final String REASON_COST = "Cost related reason";
    private static final String REASON_USE = "I don't use this service enough";
    private static final String REASON_OTHER_PREFIX = "Other: ";

    public SubscriptionCancelFragment() {
        // static read only; the value is unused
        SchedulerDispatcher defaultDispatcher = Dispatchers.Default;
        HandlerDispatcher immediate = MainDispatcherHolder.dispatcher.immediate;
        // Created eagerly so the scope already exists before any click can launch into it.
        this.scope = Hashing.createScope(immediate, immediate);
    }

    @Override
    public int getTheme() {
        return R.style.Theme_AppTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view; the
        // check rejects a null inflation result.
        View inflate = inflater.inflate(R.layout.fragment_subscription_cancel, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup is checked for null, so a layout missing any of these ids fails here with an
        // exception rather than on a later click.
        View findViewById = view.findViewById(R.id.technical_section);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.technicalHolder = findViewById;
        View findViewById2 = view.findViewById(R.id.cost_section);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.costHolder = findViewById2;
        View findViewById3 = view.findViewById(R.id.use_section);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.useHolder = findViewById3;
        View findViewById4 = view.findViewById(R.id.other_section);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.otherHolder = findViewById4;
        View findViewById5 = view.findViewById(R.id.decline_section);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.declineHolder = findViewById5;
        View findViewById6 = view.findViewById(R.id.technical_radio);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.technicalRadio = (RadioButton)findViewById6;
        View findViewById7 = view.findViewById(R.id.cost_radio);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.costRadio = (RadioButton)findViewById7;
        View findViewById8 = view.findViewById(R.id.use_radio);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.useRadio = (RadioButton)findViewById8;
        View findViewById9 = view.findViewById(R.id.other_radio);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.otherRadio = (RadioButton)findViewById9;
        View findViewById10 = view.findViewById(R.id.decline_radio);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.declineRadio = (RadioButton)findViewById10;
        View findViewById11 = view.findViewById(R.id.technical_input);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.technicalInput = (EditText)findViewById11;
        View findViewById12 = view.findViewById(R.id.other_input);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.otherInput = (EditText)findViewById12;
        View findViewById13 = view.findViewById(R.id.use_description);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.useDescription = (TextView)findViewById13;
        View findViewById14 = view.findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        this.progressBar = (ProgressBar)findViewById14;
        View findViewById15 = view.findViewById(R.id.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
        this.cancelButton = (Button)findViewById15;
        // The five sections and the cancel button all report to onClick; the radio buttons get no
        // listener here, so this code changes their state only through selectReason.
        View view2 = this.technicalHolder;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("technicalHolder");
            throw null;
        }
        view2.setOnClickListener(this);
        View view3 = this.costHolder;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("costHolder");
            throw null;
        }
        view3.setOnClickListener(this);
        View view4 = this.useHolder;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("useHolder");
            throw null;
        }
        view4.setOnClickListener(this);
        View view5 = this.otherHolder;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otherHolder");
            throw null;
        }
        view5.setOnClickListener(this);
        View view6 = this.declineHolder;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("declineHolder");
            throw null;
        }
        view6.setOnClickListener(this);
        Button button = this.cancelButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        button.setOnClickListener(this);
        // Starts with the decline section selected, which resets all controls and sets
        // selectedReason to the no-answer text.
        View view7 = this.declineHolder;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("declineHolder");
            throw null;
        }
        selectReason(view7.getId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // Rejects attaching to a second activity once a wrapper from an earlier attach exists.
        FragmentPreconditions.checkState(componentContextWrapper == null || ComponentManager2.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this dialog get a wrapper context bound to this fragment.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            // Keeps the result of that call on the base context; getContext relies on it once the
            // base context is gone.
            this.contextReady = io.sentry.config.a.w(super.getContext());
        }
    }

    public final void injectFragment() {
        // Runs once per instance, and only the billing repository is injected.
        if (!this.injected) {
            this.injected = true;

            // The cast chain requires the generated component to be both a
            // SubscriptionCancelFragmentInjector and an AppComponent.
            this.subscriptionRepository = (BillingRepository) ((AppComponent) ((SubscriptionCancelFragmentInjector) generatedComponent()))
                .singletonComponent.billingRepositoryProvider.get();
        }
    }

    @Override
    public Context getContext() {
        // Null only when there is no base context and contextReady is false; otherwise the single
        // wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onClick(View view) {
        String str;
        // A null view is ignored.
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            // requireArguments throws if the fragment was created without arguments; a missing key
            // yields 0.
            int i = requireArguments().getInt("subscription_id");
            String str2 = this.selectedReason;
            // An exact match with the prefix means the technical choice is active. Example: typed
            // text "  slow stream " trims to "slow stream" and gives "Technical issue: slow
            // stream"; blank text leaves str empty, shows a toast and sets str2 to null, so
            // nothing is sent.
            if (Intrinsics.areEqual(str2, REASON_TECHNICAL_PREFIX)) {
                EditText editText = this.technicalInput;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("technicalInput");
                    throw null;
                }
                Editable text = editText.getText();
                // A null Editable counts as empty text.
                str = text != null ? StringsKt.trim(text.toString()).toString() : null;
                if (str == null) {
                    str = "";
                }
                if (str.length() == 0) {
                    Toast.makeText(requireContext(), R.string.cancel_reason_required, 0).show();
                    str2 = null;
                } else {
                    str2 = "Technical issue: " + str;
                }
            } else if (Intrinsics.areEqual(str2, REASON_OTHER_PREFIX)) {
                EditText editText2 = this.otherInput;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("otherInput");
                    throw null;
                }
                Editable text2 = editText2.getText();
                str = text2 != null ? StringsKt.trim(text2.toString()).toString() : null;
                if (str == null) {
                    str = "";
                }
                if (str.length() == 0) {
                    Toast.makeText(requireContext(), R.string.cancel_reason_required, 0).show();
                    str2 = null;
                } else {
                    str2 = "Other: " + str;
                }
            }
            // Cost, use and no-answer reasons pass through unchanged; str2 is null here only after
            // an empty free-text input.
            if (str2 != null) {
                ProgressBar progressBar = this.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // Progress is shown and the button disabled before the launch, so further taps
                // cannot launch again until selectReason enables the button.
                progressBar.setVisibility(View.VISIBLE);
                Button button = this.cancelButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
                    throw null;
                }
                button.setEnabled(false);

                // The handler gets this fragment, the subscription id and the final reason; the
                // trailing 3 goes to CoroutineLauncher.launch unchanged.
                CoroutineLauncher.launch(this.scope, null, new CancelSubscriptionHandler(this, i, str2, null), 3);
                return;
            }
            return;
        }

        // Only the five section ids change the selection; clicks from any other view do nothing.
        if (id == R.id.technical_section || id == R.id.cost_section || id == R.id.use_section || id == R.id.other_section || id == R.id.decline_section) {
            selectReason(id);
        }
    }

    /**
     * Resets every radio button, hides both inputs and the use description, and enables the cancel
     * button before marking the section for id i. An id matching none of the four explicit
     * sections falls through to the no-answer choice.
     */
    public final void selectReason(int i) {
        RadioButton radioButton = this.technicalRadio;
        if (radioButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("technicalRadio");
            throw null;
        }
        radioButton.setChecked(false);
        RadioButton radioButton2 = this.costRadio;
        if (radioButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("costRadio");
            throw null;
        }
        radioButton2.setChecked(false);
        RadioButton radioButton3 = this.useRadio;
        if (radioButton3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("useRadio");
            throw null;
        }
        radioButton3.setChecked(false);
        RadioButton radioButton4 = this.otherRadio;
        if (radioButton4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otherRadio");
            throw null;
        }
        radioButton4.setChecked(false);
        RadioButton radioButton5 = this.declineRadio;
        if (radioButton5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("declineRadio");
            throw null;
        }
        radioButton5.setChecked(false);
        // Typed as View because only its visibility changes here.
        View view = this.technicalInput;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("technicalInput");
            throw null;
        }
        view.setVisibility(View.GONE);
        View view2 = this.otherInput;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otherInput");
            throw null;
        }
        view2.setVisibility(View.GONE);
        View view3 = this.useDescription;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("useDescription");
            throw null;
        }
        view3.setVisibility(View.GONE);
        Button button = this.cancelButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        // Because of this, picking any reason after a blocked or started request makes the button
        // usable again.
        button.setEnabled(true);
        // The technical and other choices store just the prefix and show and focus their input,
        // which is what onClick checks before reading the text.
        if (i == R.id.technical_section) {
            this.selectedReason = REASON_TECHNICAL_PREFIX;
            RadioButton radioButton6 = this.technicalRadio;
            if (radioButton6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("technicalRadio");
                throw null;
            }
            radioButton6.setChecked(true);
            View view4 = this.technicalInput;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("technicalInput");
                throw null;
            }
            view4.setVisibility(View.VISIBLE);
            EditText editText = this.technicalInput;
            if (editText != null) {
                editText.requestFocus();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("technicalInput");
                throw null;
            }
        }

        // Cost needs no extra input; only its radio button is checked.
        if (i == R.id.cost_section) {
            this.selectedReason = REASON_COST;
            RadioButton radioButton7 = this.costRadio;
            if (radioButton7 != null) {
                radioButton7.setChecked(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("costRadio");
                throw null;
            }
        }

        // The use choice also shows its description text.
        if (i == R.id.use_section) {
            this.selectedReason = REASON_USE;
            RadioButton radioButton8 = this.useRadio;
            if (radioButton8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("useRadio");
                throw null;
            }
            radioButton8.setChecked(true);
            View view5 = this.useDescription;
            if (view5 != null) {
                view5.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("useDescription");
                throw null;
            }
        }

        if (i == R.id.other_section) {
            this.selectedReason = REASON_OTHER_PREFIX;
            RadioButton radioButton9 = this.otherRadio;
            if (radioButton9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("otherRadio");
                throw null;
            }
            radioButton9.setChecked(true);
            View view6 = this.otherInput;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("otherInput");
                throw null;
            }
            view6.setVisibility(View.VISIBLE);
            EditText editText2 = this.otherInput;
            if (editText2 != null) {
                editText2.requestFocus();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("otherInput");
                throw null;
            }
        }

        // Fallback for the decline section and for any unmatched id.
        this.selectedReason = REASON_NONE;
        RadioButton radioButton10 = this.declineRadio;
        if (radioButton10 != null) {
            radioButton10.setChecked(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("declineRadio");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scope is handed to CoroutineLauncher.cancel when the view is destroyed, even though
        // the fragment object itself may remain.
        CoroutineLauncher.cancel(this.scope);
    }

    @Override
    public Object generatedComponent() {
        // Double-checked lazy creation; componentManager is volatile, so threads skipping the lock
        // see a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
