package errors

import java.io.Serializable

/** The message an ApiError carries; it is serialized with it. */
data class ErrorData(val message: String) : Serializable
