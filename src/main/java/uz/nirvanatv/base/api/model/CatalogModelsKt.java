/*
 * Reads optional string values out of Gson JSON trees.
 */
package uz.nirvanatv.base.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class CatalogModelsKt {
    /**
     * Returns null for a missing key, a JSON null, or an object or array. Any primitive is
     * converted by getAsString, so 5 yields "5" and true yields "true".
     */
    static final String stringOrNull(JsonObject jsonObject, String key) {
        JsonElement jsonElement = jsonObject.get(key);
        if (jsonElement instanceof JsonNull) {
            jsonElement = null;
        }
        if (jsonElement == null) {
            return null;
        }
        if (!(jsonElement instanceof JsonPrimitive)) {
            jsonElement = null;
        }
        if (jsonElement == null) {
            return null;
        }
        return jsonElement.getAsString();
    }
}
