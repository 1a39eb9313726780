package settings

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import core.SpeedTestEngine
import uz.nirvanatv.app.R

/**
 * The notification channels the push service posts to ("content" and "other") and the channel
 * id kept in the preferences.
 */
class ChannelHelper(private val context: Context) {
    fun setChannelId(channelId: String) {
        SpeedTestEngine.pref.edit().putString("channel_id", channelId).apply()
    }

    /** Notes whether this app may install an update APK (the settings ask for it when not). */
    fun checkAPKPermission(activity: Activity) {
        val allowed = Build.VERSION.SDK_INT < 26 || activity.packageManager.canRequestPackageInstalls()
        SpeedTestEngine.pref.edit().putBoolean("can_install_apk", allowed).apply()
    }

    companion object {
        /** Creates the channels (API 26+) and returns the default one's id. */
        @JvmStatic
        fun initializeChannelId(context: Context): String {
            if (Build.VERSION.SDK_INT >= 26) {
                val manager = context.getSystemService(NotificationManager::class.java)
                manager.createNotificationChannel(
                    NotificationChannel("content", context.getString(R.string.notification_channel_content), NotificationManager.IMPORTANCE_DEFAULT)
                )
                manager.createNotificationChannel(
                    NotificationChannel("other", context.getString(R.string.notification_channel_other), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            return "content"
        }
    }
}
