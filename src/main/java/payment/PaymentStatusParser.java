/*
 * Turns a payment status string from the server into one of the four PaymentStatusUi values. It
 * trims and lowercases the string, then matches it against fixed word lists. Neither constructor
 * keeps any state, so every instance parses the same way.
 */
package payment;

import java.util.Locale;

/** Reads a payment status the server sends into PaymentStatusUi; the constructor's argument is the shrinker's selector. */
public final class PaymentStatusParser {
    public PaymentStatusParser() {
    }

    /**
     * The int argument is not stored, so a parser built with or without it behaves the same.
     */
    public PaymentStatusParser(int kind) {
    }

    public PaymentStatusUi parse(String status) {
        // Null becomes "", and Locale.ROOT keeps lowercasing independent of the device language.
        // For example, " PAID " becomes "paid", which maps to ACTIVE.
        String s = status == null ? "" : status.trim().toLowerCase(Locale.ROOT);
        switch (s) {
            // A missing or blank status counts as pending, not unknown.
            case "":
            case "pending":
            case "created":
            case "new":
            case "processing":
            case "waiting":
                return PaymentStatusUi.PENDING;
            case "success":
            case "paid":
            case "completed":
            case "confirmed":
            case "active":
                return PaymentStatusUi.ACTIVE;
            case "failed":
            case "error":
            case "canceled":
            case "cancelled":
            case "declined":
            case "rejected":
            case "expired":
                return PaymentStatusUi.FAILED;
            default:
                return PaymentStatusUi.UNKNOWN;
        }
    }
}
