/*
 * Gson type token that keeps the full generic type of an API success response wrapping
 * payment-creation data, so it survives erasure at deserialization.
 */
package uz.nirvanatv.app.section.profile.payment.dialog;

import com.google.gson.reflect.TypeToken;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.PaymentCreateData;

public final class PaymentCreateDataToken extends TypeToken<ApiSuccess<PaymentCreateData>> {
}
