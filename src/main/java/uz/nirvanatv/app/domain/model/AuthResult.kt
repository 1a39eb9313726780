/*
 * Sealed hierarchy of authentication outcomes, so a when over AuthResult can be exhaustive without
 * an else branch.
 */
package uz.nirvanatv.app.domain.model

sealed class AuthResult {
    data class Success(val isNew: Boolean = false) : AuthResult()
    /**
     * The token is required here, while the limit value is an optional string.
     */
    data class DeviceLimit(val token: String, val deviceLimit: String?) : AuthResult()
    /**
     * Maps each field name to its error messages, with an optional overall message.
     */
    data class FieldErrors(val errors: Map<String, List<String>>, val message: String? = null) : AuthResult()
    data class GeneralError(val message: String) : AuthResult()
}
