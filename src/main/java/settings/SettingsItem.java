package settings;

/** An entry of a settings list read with Gson (SettingsItemListToken); it has no fields the code reads. */
public class SettingsItem {
}
