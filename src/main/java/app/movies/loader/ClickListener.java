package app.movies.loader;

import D0.ExoPlayerImpl;

import app.detail.RatingDialogFragment;
import app.detail.RatingSubmitHandler;

import S1.ObservableAdapter;

import app.profile.ProfileSelectionFragment;

import app.pool.BasePlayer;

import app.ui.animation.FocusAnimator;
import app.ui.animation.OptionSelectionHolder;
import app.ui.animation.PlayerSettingsFragment;
import app.ui.animation.SettingsFragmentHolder;

import U0.DefaultTrackParameters;
import U0.ParametersBuilder;

import z4.FieldActionHandler;
import z4.PasswordToggleHolder;
import z4.SearchFieldHolder;

import io.sentry.android.core.m0_2;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import o5.Intrinsics;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.presentation.description.DescriptionActivity;
import uz.nirvanatv.app.presentation.notifications.NotificationDetailActivity;

import y5.B_2;

/**
 * One click listener shared by many views. type selects the branch, and owner must match that
 * branch's cast. Any type other than 0 to 13 runs the password toggle.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public ClickListener(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object obj;
        switch (this.type) {
            case 0:
                CinemaFilterFragment fragment = (CinemaFilterFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no active filters the dialog opens directly. Otherwise a two-item list is
                // shown: item 0 opens the dialog and item 1 clears the filters, both handled by
                // DialogClickListener2 type 1.
                if (fragment.filters.isEmpty()) {
                    fragment.openFilterDialog();
                    return;
                } else {
                    new AlertDialog.Builder(fragment.requireContext()).setItems((CharSequence[]) new String[]{fragment.getString(2131952041), fragment.getString(2131952485)}, new DialogClickListener2(1, fragment)).show();
                    return;
                }
            case 1:
                int i = DescriptionActivity.DEFAULT_CODE;
                ((DescriptionActivity) this.owner).finish();
                return;
            case 2:
                RatingDialogFragment ratingFragment = (RatingDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(ratingFragment, "this$0");
                // A rating of zero or below is refused with a toast, and nothing is submitted.
                if (ratingFragment.rating <= 0) {
                    Toast.makeText(ratingFragment.requireContext(), 2131952511, 0).show();
                    return;
                }
                View view = ratingFragment.mView;
                if (view != null) {
                    obj = view.findViewById(R.id.leanback_button);
                } else {
                    obj = null;
                }
                Button button = (Button) obj;
                // The button is disabled before the submit starts, so further clicks cannot start
                // another RatingSubmitHandler. If the button is not found, nothing is submitted.
                if (button != null) {
                    button.setEnabled(false);
                    B_2.p(ratingFragment.scope, null, new RatingSubmitHandler(ratingFragment, button, null), 3);
                    return;
                }
                return;
            case 3:
                PlayerSettingsFragment settingsFragment = (PlayerSettingsFragment) this.owner;
                settingsFragment.setExpanded(!settingsFragment.expanded);
                return;
            case 4:
                PlayerSettingsFragment playerSettingsFragment = ((SettingsFragmentHolder) this.owner).fragment;
                // Only runs when a player is set and command 29 is available. Otherwise the click
                // does nothing and the dialog stays open.
                if (playerSettingsFragment.player != null && ((BasePlayer) playerSettingsFragment.player).isCommandAvailable(29)) {
                    DefaultTrackParameters defaultTrackParameters = (DefaultTrackParameters) ((ExoPlayerImpl) playerSettingsFragment.player).getTrackSelectionParameters();
                    defaultTrackParameters.getClass();
                    // The builder starts from the current parameters, so only the values set here
                    // change.
                    ParametersBuilder parametersBuilder = new ParametersBuilder(defaultTrackParameters);
                    parametersBuilder.setMode(1);
                    parametersBuilder.setOverride(1, false);
                    ((ExoPlayerImpl) playerSettingsFragment.player).setTrackSelectionParameters(parametersBuilder.build());
                    // Keeps the label at index 1 in step with the new track choice before closing.
                    playerSettingsFragment.options.labels[1] = playerSettingsFragment.getResources().getString(2131952009);
                    playerSettingsFragment.dialog.dismiss();
                    return;
                }
                return;
            case 5:
                OptionSelectionHolder optionSelectionHolder = (OptionSelectionHolder) this.owner;
                int selectedIndex = optionSelectionHolder.getSelectedIndex();
                PlayerSettingsFragment playerSettingsFragment2 = optionSelectionHolder.fragment;
                View anchorView = playerSettingsFragment2.anchorView;
                // Index 0 opens the first option and index 1 the second, both anchored to
                // anchorView. Any other index just closes the dialog.
                if (selectedIndex == 0) {
                    // Throws NullPointerException here if anchorView is null.
                    anchorView.getClass();
                    playerSettingsFragment2.showOption(playerSettingsFragment2.firstOption, anchorView);
                    return;
                } else if (selectedIndex == 1) {
                    anchorView.getClass();
                    playerSettingsFragment2.showOption(playerSettingsFragment2.secondOption, anchorView);
                    return;
                } else {
                    playerSettingsFragment2.dialog.dismiss();
                    return;
                }
            case 6:
                PlayerSettingsFragment playerSettingsFragment3 = ((SettingsFragmentHolder) this.owner).fragment;
                if (playerSettingsFragment3.player != null && ((BasePlayer) playerSettingsFragment3.player).isCommandAvailable(29)) {
                    DefaultTrackParameters defaultTrackParameters2 = (DefaultTrackParameters) ((ExoPlayerImpl) playerSettingsFragment3.player).getTrackSelectionParameters();
                    defaultTrackParameters2.getClass();
                    ParametersBuilder parametersBuilder2 = new ParametersBuilder(defaultTrackParameters2);
                    // Same guard as type 4. This branch applies mode 3 and calls the audio, text
                    // and video clear methods in one build.
                    parametersBuilder2.setMode(3);
                    parametersBuilder2.clearAudio();
                    parametersBuilder2.clearText();
                    parametersBuilder2.clearVideo();
                    ((ExoPlayerImpl) playerSettingsFragment3.player).setTrackSelectionParameters(parametersBuilder2.build());
                    playerSettingsFragment3.dialog.dismiss();
                    return;
                }
                return;
            case 7:
                FocusAnimator focusAnimator = (FocusAnimator) this.owner;
                // reset runs on every click, including clicks from views matching neither id.
                focusAnimator.reset();
                if (v.getId() == 2131427748) {
                    focusAnimator.showAnimator.start();
                    return;
                } else if (v.getId() == 2131427747) {
                    focusAnimator.hideAnimator.start();
                    return;
                } else {
                    return;
                }
            case 8:
                int i2 = NotificationDetailActivity.DEFAULT_INT;
                ((NotificationDetailActivity) this.owner).finish();
                return;
            case 9:
                List list = ProfileSelectionFragment.avatarIcons;
                ProfileSelectionFragment profileFragment = (ProfileSelectionFragment) this.owner;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Flips edit mode, then rebinds every row over the full item count so each row
                // reflects the new mode.
                boolean z = !profileFragment.editMode;
                profileFragment.editMode = z;
                TextView textView = profileFragment.confirmButton;
                if (textView != null) {
                    textView.setText(profileFragment.getString(z ? 2131952047 : 2131952179));
                }
                RecyclerView recyclerView = profileFragment.profilesView;
                if (recyclerView != null) {
                    ObservableAdapter observableAdapter = recyclerView.getAdapter();
                    if (observableAdapter != null) {
                        observableAdapter.observable.notifyItemRangeChanged(0, observableAdapter.getItemCount());
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ((com.google.android.material.datepicker.m_2) this.owner).i0();
                throw null;
            case 11:
                ((m0_2) this.owner).cancel();
                return;
            case 12:
                SearchFieldHolder searchFieldHolder = (SearchFieldHolder) this.owner;
                EditText editText = searchFieldHolder.editText;
                if (editText != null) {
                    // A null Editable is skipped, but refreshState still runs once the field
                    // exists.
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchFieldHolder.refreshState();
                    return;
                }
                return;
            case 13:
                ((FieldActionHandler) this.owner).performAction();
                return;
            default:
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) this.owner;
                TextView textView2 = passwordToggleHolder.textView;
                if (textView2 != null) {
                    // The cursor position is read before the transformation changes and restored
                    // afterwards. A negative value means no selection and is not restored.
                    int selectionEnd = textView2.getSelectionEnd();
                    TextView textView3 = passwordToggleHolder.textView;
                    // Masked text becomes plain. Any other state, including no transformation,
                    // becomes masked.
                    if (textView3 != null && (textView3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleHolder.textView.setTransformationMethod(null);
                    } else {
                        passwordToggleHolder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.textView.setSelection(selectionEnd);
                    }
                    passwordToggleHolder.refreshIcon();
                    return;
                }
                return;
        }
    }
}
