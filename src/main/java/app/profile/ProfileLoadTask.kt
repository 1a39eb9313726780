/*
 * Runs as a suspending task for PinDeleteFragment. It clears the pincode on IO. On failure it
 * toasts the error message, or a fallback string resource when the message is null. On success it
 * runs finishDeletion on IO, toasts a confirmation and dismisses the dialog.
 */
package app.profile

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileLoadTask(private val fragment: PinDeleteFragment, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            fetchProfileList(fragment)
        }
        result.onFailure { e ->
            val errorMsg = e.message ?: fragment.getString(2131951964)
            Toast.makeText(fragment.requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
        }.onSuccess {
            withContext(Dispatchers.IO) {
                finishDeletion(fragment)
            }
            Toast.makeText(fragment.requireContext(), 2131952558, Toast.LENGTH_SHORT).show()
            fragment.dismiss()
        }
    }
}
