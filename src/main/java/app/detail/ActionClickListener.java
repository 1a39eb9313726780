/*
 * Handles clicks for three screens from one listener, with mode deciding how the three untyped
 * fields are cast and which branch runs. Mode 1 compares an entered PIN with the expected one and,
 * on a match, hands a ProfileLoadTask to y5.B_2.p with the fragment's scope. Mode 2 turns a tapped
 * profile row into a create, edit or select flow, and shows a PIN dialog first when the fragment
 * holds a PIN. Any other mode takes a new four-digit PIN twice, keeping the first entry in the
 * fragment's codeLabel, and starts LoadProfileCoroutine only when the second entry matches.
 */
package app.detail;

import app.profile.LoadProfileCoroutine;
import app.profile.ManageProfileFragment;
import app.profile.OtpVerificationFragment;
import app.profile.PinCodeVerificationDialogFragment;
import app.profile.PinDeleteFragment;
import app.profile.ProfileLoadTask;
import app.profile.ProfileSelectHandler;
import app.profile.ProfileSelectionFragment;
import app.profile.ScreenType;
import app.profile.ViewHolder;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.Profile;
import uz.nirvanatv.app.util.OtpView;

/**
 * One click listener for three screens; mode picks how source, owner and extra are cast.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Cast to OtpView in mode 1 and the default branch, and to ViewHolder in mode 2.
     */
    public final Object source;
    /**
     * Cast to PinDeleteFragment, ContentAdapter or OtpVerificationFragment, depending on mode.
     */
    public final Object owner;
    /**
     * Holds the expected PIN string in mode 1, the ProfileSelectionFragment in mode 2, and the
     * prompt TextView otherwise.
     */
    public final Object extra;

    // 1: PIN check, 2: profile item, other: PIN setup (the comment send button, 0 in the shrunk
    // build, is CommentsFragment's own listener)
    public final int mode;

    /**
     * Nothing here checks that mode matches the field types, so a mismatch shows up as a
     * ClassCastException at click time.
     */
    public ActionClickListener(Object source, Object owner, Object extra, int mode) {
        this.mode = mode;
        this.source = source;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1: {
                PinDeleteFragment fragment = (PinDeleteFragment) owner;
                OtpView otpInput = (OtpView) source;
                Editable editable = otpInput.getText();
                // A null Editable counts as empty, so the user gets the enter-PIN toast and no
                // null dereference happens.
                String entered = editable != null ? editable.toString() : "";
                if (entered.length() == 0) {
                    Toast.makeText(fragment.Y(), R.string.please_enter_pin, Toast.LENGTH_SHORT).show();
                    return;
                }
                // This is an exact string match, and a null extra makes equals return false, which
                // leads to the invalid-PIN branch.
                if (entered.equals((String) extra)) {
                    y5.B_2.p(fragment.scope, null, new ProfileLoadTask(fragment, null), 3);
                    break;
                }
                Toast.makeText(fragment.Y(), R.string.invalid_pin, Toast.LENGTH_SHORT).show();
                // Clearing the field makes the user type the whole PIN again after a wrong
                // attempt.
                otpInput.setText("");
                break;
            }
            case 2: {
                ViewHolder holder = (ViewHolder) source;
                ContentAdapter adapter = (ContentAdapter) owner;
                ProfileSelectionFragment fragment = (ProfileSelectionFragment) extra;
                // A value of -1 from holder.d() makes the whole click do nothing.
                int position = holder.d();
                if (position != -1) {
                    List<Profile> profiles = adapter.items;
                    // The adapter shows items.size() + 1 rows, so a position equal to the size is
                    // the trailing add tile. For example, with 3 profiles, position 3 opens
                    // ManageProfileFragment under the create_profile tag.
                    if (position == profiles.size()) {
                        new ManageProfileFragment().h0(fragment.p(), "create_profile");
                        return;
                    }
                    Profile profile = profiles.get(position);
                    // In edit mode, a stored PIN guards editing unless profileClicked is already
                    // set. pendingProfile records the tapped profile before the pin_verify dialog
                    // is shown and the click returns.
                    if (fragment.editMode) {
                        String pin = fragment.accessToken;
                        if (pin != null && !fragment.profileClicked) {
                            fragment.pendingProfile = profile;
                            ScreenType screen = ScreenType.PROFILE;
                            PinCodeVerificationDialogFragment dialog = new PinCodeVerificationDialogFragment();
                            Bundle editBundle = new Bundle();
                            editBundle.putSerializable("screen", screen);
                            editBundle.putString("pin", pin);
                            dialog.b0(editBundle);
                            dialog.h0(fragment.p(), "pin_verify");
                            return;
                        }
                        ManageProfileFragment editFragment = new ManageProfileFragment();
                        // A null profile leaves the edit fragment without arguments. Each age
                        // bound is put only when it is non-null, so the bundle has no key for a
                        // missing bound.
                        if (profile != null) {
                            Bundle args = new Bundle();
                            args.putInt("profile_id", profile.getId());
                            args.putString("profile_name", profile.getName());
                            Number minAge = profile.getMinAge();
                            if (minAge != null) args.putInt("profile_min_age", minAge.intValue());
                            Number maxAge = profile.getMaxAge();
                            if (maxAge != null) args.putInt("profile_max_age", maxAge.intValue());
                            editFragment.b0(args);
                        }
                        editFragment.h0(fragment.p(), "edit_profile");
                    } else {
                        String pin = fragment.accessToken;
                        if (pin != null) {
                            // The PIN check applies only when every character is a digit. An empty
                            // PIN never enters the loop and so counts as numeric.
                            boolean isNumeric = true;
                            for (int i = 0; i < pin.length(); i++) {
                                if (!Character.isDigit(pin.charAt(i))) {
                                    isNumeric = false;
                                    break;
                                }
                            }
                            Integer currentId = fragment.currentProfileId;
                            // The dialog is skipped when no current profile is known (null or -1)
                            // and when the tapped profile is already current. For example, with
                            // current 5, tapping 5 goes straight to ProfileSelectHandler, while
                            // tapping 7 asks for the PIN.
                            if (isNumeric && currentId != null && currentId != -1) {
                                int profileId = profile.getId();
                                currentId = fragment.currentProfileId;
                                if (currentId == null || profileId != currentId) {
                                    fragment.pendingProfile = profile;
                                    ScreenType screen = ScreenType.PROFILE;
                                    PinCodeVerificationDialogFragment dialog = new PinCodeVerificationDialogFragment();
                                    Bundle editBundle = new Bundle();
                                    editBundle.putSerializable("screen", screen);
                                    editBundle.putString("pin", pin);
                                    dialog.b0(editBundle);
                                    dialog.h0(fragment.p(), "pin_verify");
                                    return;
                                }
                            }
                        }
                        // Reached when there is no PIN, the PIN is not numeric, no current profile
                        // is known, or the same profile was tapped.
                        y5.B_2.p(fragment.scope, null, new ProfileSelectHandler(fragment, null, profile), 3);
                    }
                }
                break;
            }
            default: {
                OtpVerificationFragment fragment = (OtpVerificationFragment) owner;
                OtpView otpInput = (OtpView) source;
                Editable input = otpInput.getText();
                String pin = input != null ? input.toString() : "";
                // Only the length is checked here; whether the four characters are digits is not.
                if (pin.length() == 4) {
                    String firstCode = fragment.codeLabel;
                    TextView labelView = (TextView) extra;
                    // The first pass stores the PIN and switches the label to the confirm prompt.
                    // The second pass compares the new entry with the stored one.
                    if (firstCode == null) {
                        fragment.codeLabel = pin;
                        otpInput.setText("");
                        labelView.setText(fragment.u(R.string.enter_confirm_4digit));
                    } else if (pin.equals(firstCode)) {
                        y5.B_2.p(fragment.scope, null, new LoadProfileCoroutine(fragment, pin, null), 3);
                    } else {
                        Toast.makeText(fragment.Y(), R.string.invalid_pin, Toast.LENGTH_SHORT).show();
                        // On a mismatch everything resets to the first step, so both entries must
                        // be typed again.
                        fragment.codeLabel = null;
                        otpInput.setText("");
                        labelView.setText(fragment.u(R.string.enter_4digit_pin));
                    }
                } else {
                    Toast.makeText(fragment.Y(), R.string.please_enter_pin, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
