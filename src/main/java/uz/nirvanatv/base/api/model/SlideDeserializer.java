package uz.nirvanatv.base.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import x7.i;

/**
 * Builds a Slide from one element. Any element that is not a JsonObject throws IllegalStateException,
 * whose message includes the element.
 */
public final class SlideDeserializer implements JsonDeserializer<Slide> {
    @Override
    public Slide deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        i.e(json, "json");
        i.e(typeOfT, "typeOfT");
        i.e(context, "context");
        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
        JsonObject jsonObject = (JsonObject) json;
        Map<String, JsonElement> members = jsonObject.asMap();
        boolean containsKey = members.containsKey("id");
        JsonElement item = null;
        // An object with an id but no nested item is a plain movie entry
        if (containsKey && !members.containsKey("item")) {
            // The whole element becomes the slide's payload, with type "movie" and no image.
            return new Slide("movie", CatalogModelsKt.stringOrNull(jsonObject, "title"), null, json);
        }
        // An image or item that is JsonNull is treated as absent, so the slide gets a null image or
        // item.
        JsonElement imageElement = members.get("image");
        MovieImage image = null;
        if (imageElement != null) {
            if (imageElement instanceof JsonNull) {
                imageElement = null;
            }
            if (imageElement != null) {
                image = context.deserialize(imageElement, MovieImage.class);
            }
        }
        JsonElement itemElement = members.get("item");
        if (itemElement != null && !(itemElement instanceof JsonNull)) {
            item = itemElement;
        }
        // type and title come from stringOrNull and may be null.
        return new Slide(CatalogModelsKt.stringOrNull(jsonObject, "type"), CatalogModelsKt.stringOrNull(jsonObject, "title"), image, item);
    }
}
