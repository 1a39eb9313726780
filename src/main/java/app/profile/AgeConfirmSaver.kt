package app.profile

import android.content.SharedPreferences
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.R

/**
 * Sends "1" when confirmed is false and "0" when true. On success no local write happens here.
 */
internal suspend fun AccountMenuFragment.AgeConfirmSaver(confirmed: Boolean, p: SharedPreferences, s: AccountMenuFragment) {
    val result = try {
        withContext(Dispatchers.IO) {
            postDataCoroutine(mapOf("is_age_confirm" to if (!confirmed) "1" else "0"))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A thrown exception other than cancellation saves the setting and reports, just as a failed Result does.
        p.edit().putBoolean("age_confirmation", confirmed).apply()
        // Detached fragment: the setting is still saved but no toast shows.
        s.context?.let { c ->
            Toast.makeText(c, e.message ?: this@AgeConfirmSaver.getString(R.string.relogin), Toast.LENGTH_SHORT).show()
        }
        // Returning keeps the onFailure branch below from writing and reporting a second time.
        return
    }
    // Only a failed request writes the setting and reports the error
    result.onFailure {
        p.edit().putBoolean("age_confirmation", confirmed).apply()
        s.context?.let { c ->
            Toast.makeText(c, it.message ?: this@AgeConfirmSaver.getString(R.string.relogin), Toast.LENGTH_SHORT).show()
        }
    }
}

/** The block AgeConfirmClickListener launches (from Java) for [AgeConfirmSaver]. */
class AgeConfirmSaver(
    private val confirmed: Boolean,
    private val prefs: SharedPreferences,
    private val owner: AccountMenuFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.AgeConfirmSaver(confirmed, prefs, owner)
}
