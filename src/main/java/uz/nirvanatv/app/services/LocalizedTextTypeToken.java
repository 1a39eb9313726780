/*
 * Holds the generic type Map<String, ? extends String> so Gson can parse a JSON object of language
 * codes to texts in localizedText.
 */
package uz.nirvanatv.app.services;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LocalizedTextTypeToken extends TypeToken<Map<String, ? extends String>> {

}
