/*
 * An empty interface that declares no methods or constants.
 */
package app.subscription;

public interface SubscriptionMarker2 {
}
