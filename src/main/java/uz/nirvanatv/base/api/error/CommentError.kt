/*
 * Converts a failed call's throwable into its HTTP status paired with a parsed JSON error body
 * carrying comment karma fields, and flatten reduces that body to a plain list of messages.
 */
package uz.nirvanatv.base.api.error

import com.google.gson.Gson
import retrofit2.HttpException
import java.io.Serializable

data class CommentError(
    val error: String? = null,
    val errors: Map<String, ArrayList<String>> = mutableMapOf(),
    val data: Data? = null
) : Serializable {

    /**
     * Merges every per-field message; only when none exist does it fall back to the single error
     * string, or to an empty list if that is null.
     */
    fun flatten() = errors.values.flatten().ifEmpty { error?.let { listOf(it) } ?: emptyList() }

    data class Data(
        val delete_comment_karma: String? = null,
        val min_comment_karma: String? = null
    ) : Serializable

    companion object {
        // Falls back to the throwable's message when there is no parseable error body.
        fun parse(throwable: Throwable): Pair<Int, CommentError> {
            // Non-HTTP failures are reported with status 0.
            if (throwable !is HttpException) return 0 to CommentError(throwable.message)
            val code = throwable.code()
            val errorBody = throwable.response()?.errorBody() ?: return code to
                    CommentError(throwable.message)
            return code to (runCatching {
                Gson().fromJson(errorBody.string(), CommentError::class.java)
            }.getOrNull() ?: CommentError(throwable.message))
        }
    }
}
