/*
 * Declares an empty holder class with no members or behaviour.
 */
package uz.nirvanatv.app.data.remote.dto;

public final class BillingDtoKt {
}
