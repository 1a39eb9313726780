package payment;

/** What a payment's status means to the buy screen, in the order it reads by ordinal: pending, paid, failed, unknown. */
public enum PaymentStatusUi {
    PENDING,
    ACTIVE,
    FAILED,
    UNKNOWN
}
