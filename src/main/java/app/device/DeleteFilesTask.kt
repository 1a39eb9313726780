package app.device

class DeleteFilesTask(
    private val fragment: app.device.DeviceListFragment,
    private val files: java.util.ArrayList<String>,
    private val activity: app.ui.Context2
) {
    suspend operator fun invoke() {
        val result = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            DeleteFilesAction(fragment, files)()
        }
        // The fragment may be gone after the IO call, and requireContext would then throw.
        if (fragment.isDetached || !fragment.isAdded) return
        if (result.isSuccess) {
            android.widget.Toast.makeText(fragment.requireContext(), app.atv2.R.string.file_delete_success, android.widget.Toast.LENGTH_LONG).show()
            activity.finish()
        }
        // On failure, show the error's message, or a generic text when it has none.
        result.exceptionOrNull()?.let {
            val message = it.message ?: fragment.getString(app.atv2.R.string.unknown_error)
            android.widget.Toast.makeText(fragment.requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
