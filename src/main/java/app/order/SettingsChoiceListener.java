/*
 * Handles a selection made in a dialog, where kind picks one of six branches and decides how owner
 * and data are cast. The caller must pass owner and data in the form that branch expects, or a
 * ClassCastException follows. The branches delete a content order, set the playback speed, act on
 * a chosen account menu label, or store the default section, language or TV player in the
 * nirvana_settings preferences. The three chooser branches dismiss the dialog and finish their
 * activity after saving.
 */
package app.order;

import androidx.media3.exoplayer.ExoPlayer;

import app.episode.load.PlayerFragment;

import app.profile.AccountMenuFragment;
import app.profile.AgeConfirmClickListener;
import app.profile.OptionsClickListener;
import app.profile.OtpVerificationFragment;
import app.profile.PinCodeVerificationDialogFragment;
import app.profile.ScreenType;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import uz.nirvanatv.app.domain.model.ContentOrder;
import uz.nirvanatv.app.presentation.profile.DefaultSectionChooserActivity;
import uz.nirvanatv.app.presentation.profile.LanguageChooserActivity;
import uz.nirvanatv.app.presentation.profile.SupportSpeedtestActivity;
import uz.nirvanatv.app.presentation.profile.TVPlayerChooserActivity;

import androidx.media3.common.PlaybackParameters;

import y5.B_2;

/**
 * Dialog click handler shared by several screens; {@code kind} selects which one it serves.
 */
public final class SettingsChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 4 each have their own branch, and every other
     * value goes to the TV player branch.
     */
    public final int kind;
    public final Object owner;
    public final Object data;

    /**
     * The arguments come in the order owner, kind, data, which differs from the field order.
     */
    public SettingsChoiceListener(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Used only by the account branch, to scan the PIN.
        int index = 0;
        Object data = this.data;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    ContentOrdersFragment contentOrdersFragment = (ContentOrdersFragment) owner;
                    ContentOrder order = (ContentOrder) data;
                    // Kind 0 runs the deletion as a DeleteOrderJob in the fragment's scope and
                    // does not dismiss the dialog here.
                    DeleteOrderJob job = new DeleteOrderJob(contentOrdersFragment, null, order);
                    B_2.p(contentOrdersFragment.scope, null, job, 3);
                    return;
                }
            case 1:
                {
                    ExoPlayer exoPlayer = (ExoPlayer) owner;
                    PlayerFragment playerFragment = (PlayerFragment) data;
                    float[] speeds = PlayerFragment.PLAYBACK_SPEEDS;
                    Float speed;
                    // In kind 1, i is the chosen row. An index outside 0 to 7 leaves speed null,
                    // so nothing changes and the dialog stays open.
                    if (i >= 0 && i < 8) {
                        speed = speeds[i];
                    } else {
                        speed = null;
                    }
                    if (speed != null) {
                        float floatValue = speed;
                        // The speed is applied to the player first, then saved in the player
                        // fragment's preferences under playback_speed.
                        exoPlayer.setPlaybackParameters(new PlaybackParameters(floatValue));
                        SharedPreferences prefs = playerFragment.prefs;
                        prefs.edit().putFloat("playback_speed", floatValue).apply();
                        dialogInterface.dismiss();
                    }
                    return;
                }
            case 2:
                {
                    DefaultSectionChooserActivity defaultSectionChooserActivity = (DefaultSectionChooserActivity) owner;
                    int[] ids = (int[]) data;
                    // In kind 2, ids must run parallel to the dialog rows, because the clicked row
                    // index picks the stored default_section_id.
                    defaultSectionChooserActivity.getSharedPreferences("nirvana_settings", 0).edit()
                            .putInt("default_section_id", ids[i]).apply();
                    dialogInterface.dismiss();
                    defaultSectionChooserActivity.finish();
                    return;
                }
            case 3:
                {
                    LanguageChooserActivity languageChooserActivity = (LanguageChooserActivity) owner;
                    String[] codes = (String[]) data;
                    languageChooserActivity.getSharedPreferences("nirvana_settings", 0).edit()
                            .putString("app_language", codes[i]).apply();
                    // Besides storing the code, this sets the JVM default Locale for the process
                    // before the activity finishes.
                    Locale.setDefault(new Locale(codes[i]));
                    dialogInterface.dismiss();
                    languageChooserActivity.finish();
                    return;
                }
            case 4:
                {
                    AccountMenuFragment accountMenuFragment = (AccountMenuFragment) owner;
                    // In kind 4, data holds the dialog's labels in row order. The chosen label is
                    // compared with localized strings and the first match decides the action, so a
                    // label that matches nothing does nothing.
                    Object item = ((ArrayList) data).get(i);
                    String label = (String) item;
                    if (label.equals(accountMenuFragment.getString(2131952519))) {
                        new OtpVerificationFragment().show(accountMenuFragment.getChildFragmentManager(), "pin_code_dialog_fragment");
                    } else if (label.equals(accountMenuFragment.getString(2131952178))) {
                        // Opens a second dialog of three options, handled by OptionsClickListener
                        // in mode 0.
                        String[] options = {accountMenuFragment.getString(2131951756), accountMenuFragment.getString(2131952488),
                                accountMenuFragment.getString(2131951877)};
                        new AlertDialog.Builder(new ContextThemeWrapper(accountMenuFragment.requireContext(), 2132017175))
                                .setTitle(2131951765)
                                .setItems((CharSequence[]) options, new OptionsClickListener(options, accountMenuFragment, 0))
                                .setPositiveButton(2131951746, null).show();
                    } else if (label.equals(accountMenuFragment.getString(2131952301))) {
                        String[] options = {accountMenuFragment.getString(2131952529), accountMenuFragment.getString(2131952528)};
                        new AlertDialog.Builder(new ContextThemeWrapper(accountMenuFragment.requireContext(), 2132017175))
                                .setTitle(2131952301)
                                .setItems((CharSequence[]) options, new OptionsClickListener(options, accountMenuFragment, 1))
                                .setPositiveButton(2131951746, null).show();
                    } else if (label.equals(accountMenuFragment.getString(2131951891))
                            || label.equals(accountMenuFragment.getString(2131951909))) {
                        SharedPreferences prefs = accountMenuFragment.getSettings();
                        // age_confirmation defaults to true when unset. Both the positive button
                        // label and AgeConfirmClickListener get the current value.
                        boolean enabled = prefs.getBoolean("age_confirmation", true);
                        new AlertDialog.Builder(new ContextThemeWrapper(accountMenuFragment.requireContext(), 2132017175))
                                .setTitle(2131951664)
                                .setMessage(2131951665)
                                .setPositiveButton(enabled ? 2131951890 : 2131951908,
                                        new AgeConfirmClickListener(prefs, enabled, accountMenuFragment))
                                .setNegativeButton(2131951746, null).show();
                    } else if (label.equals(accountMenuFragment.getString(2131951892))
                            || label.equals(accountMenuFragment.getString(2131951910))) {
                        SharedPreferences prefs = accountMenuFragment.getSettings();
                        boolean enabled = prefs.getBoolean("screen_saver", true);
                        // Toggles screen_saver, which defaults to true, so the first toggle stores
                        // false. The toast duration 0 is Toast.LENGTH_SHORT.
                        prefs.edit().putBoolean("screen_saver", !enabled).apply();
                        Toast.makeText(accountMenuFragment.requireContext(), 2131952558, 0).show();
                    } else if (label.equals(accountMenuFragment.getString(2131951911))
                            || label.equals(accountMenuFragment.getString(2131951893))) {
                        SharedPreferences prefs = accountMenuFragment.getSettings();
                        // support_upscale defaults to false, so the first toggle stores true.
                        boolean enabled = prefs.getBoolean("support_upscale", false);
                        prefs.edit().putBoolean("support_upscale", !enabled).apply();
                        Toast.makeText(accountMenuFragment.requireContext(), 2131952558, 0).show();
                    } else if (label.equals(accountMenuFragment.getString(2131951868))) {
                        Context context = accountMenuFragment.requireContext();
                        context.startActivity(new Intent(context, DefaultSectionChooserActivity.class));
                    } else if (label.equals(accountMenuFragment.getString(2131952580))) {
                        Context context = accountMenuFragment.requireContext();
                        context.startActivity(new Intent(context, TVPlayerChooserActivity.class));
                    } else if (label.equals(accountMenuFragment.getString(2131951873))) {
                        String pin = accountMenuFragment.getTokenStorage().getPincode();
                        // A PIN made only of digits is asked for before self-destroy; otherwise confirm directly.
                        if (pin != null) {
                            // For example, "1234" reaches the end and opens the PIN dialog with
                            // screen CHANGE_USER and the PIN in its arguments, while "12a4" breaks
                            // at index 2 and falls through to showConfirmDialog. An empty PIN
                            // reaches the end at once and also opens the PIN dialog.
                            while (true) {
                                if (index >= pin.length()) {
                                    ScreenType screen = ScreenType.CHANGE_USER;
                                    PinCodeVerificationDialogFragment pinFragment = new PinCodeVerificationDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("screen", screen);
                                    bundle.putString("pin", pin);
                                    pinFragment.setArguments(bundle);
                                    pinFragment.show(accountMenuFragment.getChildFragmentManager(), "pin_screen");
                                    return;
                                }
                                if (!Character.isDigit(pin.charAt(index))) {
                                    break;
                                }
                                index++;
                            }
                        }
                        accountMenuFragment.showConfirmDialog();
                    } else if (label.equals(accountMenuFragment.getString(2131952536))) {
                        Context context = accountMenuFragment.requireContext();
                        context.startActivity(new Intent(context, SupportSpeedtestActivity.class));
                    }
                    return;
                }
            default:
                {
                    // Any kind other than 0 to 4 is treated as the TV player chooser, and
                    // players[i] is stored under tv_player.
                    TVPlayerChooserActivity tvPlayerChooserActivity = (TVPlayerChooserActivity) owner;
                    String[] players = (String[]) data;
                    tvPlayerChooserActivity.getSharedPreferences("nirvana_settings", 0).edit()
                            .putString("tv_player", players[i]).apply();
                    dialogInterface.dismiss();
                    tvPlayerChooserActivity.finish();
                    return;
                }
        }
    }
}
