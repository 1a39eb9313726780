package app.subscription;

/** What a click on the subscriptions screen asks for: BuyInternalRequest or EnableAutoRenewAction. */
public interface BuyAction {
}
