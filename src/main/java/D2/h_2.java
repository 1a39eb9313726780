package D2;

/** Play Billing's SubscriptionOfferDetails under the shrunk name the code reads: a the offer token. */
public final class h_2 {
    public final String a;

    public h_2(String offerToken) {
        this.a = offerToken;
    }
}
