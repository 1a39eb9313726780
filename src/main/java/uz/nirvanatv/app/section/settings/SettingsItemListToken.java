/*
 * Gson type token that keeps the generic type of a list of settings items, wildcard included, so
 * Gson can deserialize it despite erasure.
 */
package uz.nirvanatv.app.section.settings;

import settings.SettingsItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SettingsItemListToken extends TypeToken<List<? extends SettingsItem>> {
}
