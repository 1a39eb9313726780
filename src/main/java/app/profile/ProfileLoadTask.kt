package app.profile

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProfilesTask(fragment: PinDeleteFragment) {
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
            // Reached only after finishDeletion returns, so the dialog closes last.
            Toast.makeText(fragment.requireContext(), 2131952558, Toast.LENGTH_SHORT).show()
            fragment.dismiss()
        }
    }
