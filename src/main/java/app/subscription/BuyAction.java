package app.subscription;

/** A purchase the subscriptions screen starts once the PIN check passes (BuyInternalRequest: a group bought in the app). */
public interface BuyAction {
}
