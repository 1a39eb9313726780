package v4;

/** Play Billing's SubscriptionUpdateParams under the shrunk name the code builds: empty, no update of an old purchase. */
public final class f_2 {
}
