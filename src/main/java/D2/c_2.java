package D2;

import com.android.billingclient.api.BillingFlowParams;

/** Play Billing's ProductDetailsParams under the shrunk name the code builds from its builder: a the product. */
public final class c_2 {
    public final i a;
    public final String offerToken;

    public c_2(Q3.e_2 builder) {
        this.a = builder.n;
        this.offerToken = builder.o;
    }

    public BillingFlowParams.ProductDetailsParams toReal() {
        return BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(a.real).setOfferToken(offerToken).build();
    }
}
