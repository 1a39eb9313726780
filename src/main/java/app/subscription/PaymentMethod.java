package app.subscription;

/** A way to pay on the buy screen's list: a saved card (StoredCardItem) or a wallet (WalletItem). */
public interface PaymentMethod {
}
