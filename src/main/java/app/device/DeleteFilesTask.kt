/*
 * Removes the devices on the IO dispatcher, then reports the result only while the fragment is
 * still added. On success it shows a long toast and finishes the activity. On failure it shows the
 * exception message, or a generic error string, in a short toast.
 */
package app.device

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeleteFilesTask(
    private val fragment: app.device.DeviceListFragment,
    private val files: java.util.ArrayList<String>,
    private val activity: androidx.fragment.app.FragmentActivity,
    unused: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the task run as a coroutine block; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val result = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            DeleteFilesAction(fragment, files)()
        }
        if (fragment.isDetached || !fragment.isAdded) return
        if (result.isSuccess) {
            android.widget.Toast.makeText(fragment.requireContext(), uz.nirvanatv.app.R.string.file_delete_success, android.widget.Toast.LENGTH_LONG).show()
            activity.finish()
        }
        result.exceptionOrNull()?.let {
            val message = it.message ?: fragment.getString(uz.nirvanatv.app.R.string.unknown_error)
            android.widget.Toast.makeText(fragment.requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
