/*
 * Turns a throwable into its HTTP status plus the parsed JSON error body, which may carry a token
 * and device limit and count, and flatten collapses that body into one list of messages.
 */
package uz.nirvanatv.base.api.error

import com.google.gson.Gson
import retrofit2.HttpException
import java.io.Serializable

data class LoginError(
    val error: String? = null,
    val errors: Map<String, ArrayList<String>> = mutableMapOf(),
    val data: Data? = null
) : Serializable {

    /**
     * All per-field messages come first; the top-level error string is used only when that merge
     * is empty, and a null string yields an empty list.
     */
    fun flatten() = errors.values.flatten().ifEmpty { error?.let { listOf(it) } ?: listOf() }

    data class Data(
        val token: String? = null,
        val device_limit: String? = null,
        val device_count: String? = null
    ) : Serializable

    companion object {
        // Falls back to the throwable's message when there is no parseable error body.
        fun parse(throwable: Throwable): Pair<Int, LoginError> {
            // Anything other than an HttpException maps to status 0.
            if (throwable !is HttpException) return 0 to LoginError(throwable.message)
            val code = throwable.code()
            val errorBody = throwable.response()?.errorBody() ?: return code to
                    LoginError(throwable.message)
            return code to (runCatching {
                Gson().fromJson(errorBody.string(), LoginError::class.java)
            }.getOrNull() ?: LoginError(throwable.message))
        }
    }
}
