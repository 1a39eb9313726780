/*
 * Serializable API error record that pairs a numeric code with its error data.
 */
package uz.nirvanatv.base.api

import errors.ErrorData
import java.io.Serializable

data class ApiError(
    var code: Int = 0,
    var data: ErrorData = ErrorData("Unknown error")
) : Serializable {

    companion object {
        private const val DEFAULT_ERROR_KEY = "default"
    }
}
