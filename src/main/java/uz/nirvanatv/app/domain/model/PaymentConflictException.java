/*
 * Reports that a payment could not be created because of a conflict. It carries the requested
 * payment, an optional conflict type and the server's optional message.
 */
package uz.nirvanatv.app.domain.model;

import o5.h_2;

public final class PaymentConflictException extends Exception {

    private final String conflictType;

    private final PaymentCreate payment;

    private final String serverMessage;

    public final String getConflictType() {
        return this.conflictType;
    }

    public final PaymentCreate getPayment() {
        return this.payment;
    }

    public final String getServerMessage() {
        return this.serverMessage;
    }

    public PaymentConflictException(PaymentCreate paymentCreate, String conflictType, String serverMessage) {
        // A null server message is replaced by fixed default text for getMessage, while
        // getServerMessage still returns null.
        super(serverMessage == null ? "Уже существует незавершенный платеж" : serverMessage);
        h_2.e(paymentCreate, "payment");
        this.payment = paymentCreate;
        this.conflictType = conflictType;
        this.serverMessage = serverMessage;
    }
}
