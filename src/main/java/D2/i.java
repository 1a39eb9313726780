package D2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.android.billingclient.api.ProductDetails;

/**
 * Play Billing's ProductDetails under the shrunk name the code reads: c the product id, h the
 * subscription offers, b the product's JSON (here: its package name, when known), a() the one-time
 * offer (none for subscriptions). real is the library's object the purchase flow is launched with.
 */
public final class i {
    public final ProductDetails real;
    public final String c;
    public final ArrayList h;
    public final JSONObject b = new JSONObject();

    public i(ProductDetails details) {
        this.real = details;
        this.c = details.getProductId();
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null) {
            this.h = null;
        } else {
            this.h = new ArrayList();
            for (ProductDetails.SubscriptionOfferDetails offer : offers) h.add(new h_2(offer.getOfferToken()));
        }
    }

    public h_2 a() {
        ProductDetails.OneTimePurchaseOfferDetails offer = real.getOneTimePurchaseOfferDetails();
        return offer == null ? null : new h_2(null);
    }
}
