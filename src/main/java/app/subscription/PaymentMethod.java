package app.subscription;

/** A way to pay in the purchase screen's list: StoredCardItem or WalletItem. */
public interface PaymentMethod {
}
