package io.sentry.hints;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.profile.ProfileSelectionFragment;

/**
 * Shrinker-made factory of the account menu's profile dialogs; kind picks the dialog: 2 the
 * profile picker in edit mode (a picked profile opens for editing), any other the picker that
 * switches profile, with profileId marked as the current one.
 */
public final class j {
    private j() {
    }

    /** The billing client's PendingPurchasesParams, as its builder holds it: kind 6 enables pending one-time purchases. */
    public int kind;

    public j(int kind) {
        this.kind = kind;
    }

    public static DialogFragment I(Integer profileId, int kind) {
        ProfileSelectionFragment fragment = new ProfileSelectionFragment();
        if (kind == 2) {
            fragment.editMode = true;
        } else if (profileId != null) {
            Bundle args = new Bundle();
            args.putInt("current_profile_id", profileId);
            fragment.setArguments(args);
        }
        return fragment;
    }
}
