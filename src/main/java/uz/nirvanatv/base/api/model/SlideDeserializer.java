package uz.nirvanatv.base.api.model;

import com.google.gson.n_2;
import com.google.gson.o_2;
import com.google.gson.p_2;
import com.google.gson.r_2;
import com.google.gson.s_2;

import java.lang.reflect.Type;

import x7.i;

/**
 * Builds a Slide from one element. Any element that is not an s_2 throws IllegalStateException,
 * whose message includes the element.
 */
public final class SlideDeserializer implements o_2 {
    @Override
    public Slide deserialize(p_2 json, Type typeOfT, n_2 context) {
        i.e(json, "json");
        i.e(typeOfT, "typeOfT");
        i.e(context, "context");
        if (!(json instanceof s_2)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
        s_2 jsonObject = (s_2) json;
        Q5.o_2 members = jsonObject.w;
        boolean containsKey = members.containsKey("id");
        p_2 item = null;
        // An object with an id but no nested item is a plain movie entry
        if (containsKey && !members.containsKey("item")) {
            // The whole element becomes the slide's payload, with type "movie" and no image.
            return new Slide("movie", CatalogModelsKt.stringOrNull(jsonObject, "title"), null, json, 4, null);
        }
        // An image or item of type r_2 is treated as absent, so the slide gets a null image or
        // item.
        p_2 imageElement = (p_2) members.get("image");
        MovieImage image = null;
        if (imageElement != null) {
            if (imageElement instanceof r_2) {
                imageElement = null;
            }
            if (imageElement != null) {
                image = (MovieImage) ((com.google.gson.internal.bind.r_2) context).a(imageElement);
            }
        }
        p_2 itemElement = (p_2) members.get("item");
        if (itemElement != null && !(itemElement instanceof r_2)) {
            item = itemElement;
        }
        // type and title come from stringOrNull and may be null.
        return new Slide(CatalogModelsKt.stringOrNull(jsonObject, "type"), CatalogModelsKt.stringOrNull(jsonObject, "title"), image, item);
    }
}
