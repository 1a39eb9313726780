package settings;

/** The settings screen's host: the user could not be loaded, or a screen passed the PIN gate. */
public interface SettingsScreenListener {
    void onLoadFailed();

    void onSettingsScreenSelected(SettingsScreen screen);
}
