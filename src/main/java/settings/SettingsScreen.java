package settings;

/**
 * What a settings entry opens after the PIN gate; SettingsActivity.onSettingsScreenSelected
 * dispatches on the ordinal (2 devices, 7 account deletion, 8 password), so the order is kept.
 */
public enum SettingsScreen {
    PINCODE,
    CHANGE_LOGIN,
    DEVICES,
    PROFILES,
    CARDS,
    AGE_CONFIRMATION,
    LANGUAGE,
    DELETE_ACCOUNT,
    PASSWORD
}
