/*
 * Declares an empty marker interface with no members, so implementing it only tags a type.
 */
package app.subscription;

public interface PaymentStateMarker {
}
