/*
 * Declares an empty holder class with no members or behaviour.
 */
package uz.nirvanatv.app.domain.model;

public final class BillingKt {
}
