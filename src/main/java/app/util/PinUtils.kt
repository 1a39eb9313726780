package app.util

import android.content.Context

/** When the PIN must be asked for again. */
object PinUtils {
    /**
     * True unless the PIN was confirmed in the last 10 minutes; PinConfirmClickListener stores that
     * time as pincode_check_at in nirvana_pin_prefs.
     */
    @JvmStatic
    fun isPinEnabled(context: Context): Boolean {
        val checkedAt = context.getSharedPreferences("nirvana_pin_prefs", Context.MODE_PRIVATE).getLong("pincode_check_at", 0L)
        return System.currentTimeMillis() - checkedAt > 10 * 60 * 1000L
    }
}
