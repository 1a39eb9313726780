package settings;

import android.os.Bundle;

import pin.PinDialog;

/**
 * The settings' PIN gate (arguments "screen", "pin"): the account PIN dialog, whose right PIN goes to
 * the settings host (SettingsScreenListener) with the screen to open.
 */
public final class PinCheckFragment extends PinDialog {
    @Override
    protected void accepted(Bundle args) {
        ((SettingsScreenListener) requireActivity()).onSettingsScreenSelected((SettingsScreen) args.getSerializable("screen"));
    }
}
