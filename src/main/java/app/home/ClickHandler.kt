/*
 * Runs a home-screen click action picked by the kind code given at construction. Kind 0 shows
 * content, kind 1 opens the system Wi-Fi settings, kind 3 rebuilds the tabs from the activity's
 * sections, and any other value selects the clicked navigation button. Kind 2 handles the app
 * update. It reads the update URL from the activity's pendingTitle, then either hands off to the
 * Play Store, installs an APK that is already downloaded, or starts a new download through the
 * update manager. When none of these paths works, it resets the manager.
 */
package app.home

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.Toast
import update.AppUpdateManager
import uz.nirvanatv.app.R
import uz.nirvanatv.app.presentation.home.HomeActivity

class ClickHandler(
    private val activity: HomeActivity,
    private val kind: Int            // 0=content, 1=Wi-Fi settings, 2=update, 3=tabs, otherwise a navigation button
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.showContent()
            // Errors from starting the settings screen, such as no activity handling the action,
            // are swallowed, so the click just does nothing.
            1 -> try { activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) } catch (e: Exception) {}
            2 -> {
                // A null or blank URL means no update is available, so only a toast is shown.
                val url = activity.pendingTitle?.takeIf { it.isNotBlank() }
                if (url == null) {
                    Toast.makeText(activity, R.string.no_updates, Toast.LENGTH_SHORT).show()
                } else {
                    // Kind 2 needs updateManager to be set on the activity; otherwise this
                    // not-null assertion throws.
                    val mgr: AppUpdateManager = activity.updateManager!!
                    val ctx  = mgr.hostActivity

                    // The installer is looked up with getInstallSourceInfo on Android 11 (API 30)
                    // and later, and with the deprecated call before that. Any exception gives
                    // null, which leads to the direct-download branch.
                    val installer = runCatching {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            ctx.packageManager.getInstallSourceInfo(ctx.packageName).installingPackageName
                        else
                            @Suppress("DEPRECATION") ctx.packageManager.getInstallerPackageName(ctx.packageName)
                    }.getOrNull()

                    if (installer == "com.android.vending") {
                        val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${ctx.packageName}")).apply {
                            setPackage("com.android.vending")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        // If no store app resolves the market URI, the Play web page is tried
                        // next; if nothing handles that either, the manager is reset.
                        if (intent.resolveActivity(ctx.packageManager) != null) ctx.startActivity(intent)
                        else {
                            val web = Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=${ctx.packageName}"))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            if (web.resolveActivity(ctx.packageManager) != null) ctx.startActivity(web)
                            else mgr.reset()
                        }
                    } else {
                        val apk    = mgr.apkFile()
                        val prefs  = mgr.prefs
                        val pendingInstall = prefs.getBoolean("pending_install", false)
                        // The APK is installed directly only when pending_install is set in prefs
                        // and the file still exists on disk.
                        if (pendingInstall && apk != null && apk.isFile) {
                            mgr.install(apk, fromUi = true)
                        } else {
                            // Only an https URL is downloaded. A parse failure or any other scheme
                            // leaves uri null, so started stays false and the manager is reset.
                            val uri = runCatching { Uri.parse(url) }.getOrNull()?.takeIf { it.scheme?.lowercase() == "https" }
                            val dm  = mgr.downloadManager
                            var started = false
                            if (uri != null && dm != null) {
                                val target = mgr.apkFile()
                                if (target != null) {
                                    // Any earlier download id stored in prefs is removed from
                                    // DownloadManager first, and errors from that removal are
                                    // ignored.
                                    val oldId = prefs.getLong("download_id", -1L)
                                    if (oldId != -1L) runCatching { dm.remove(oldId) }
                                    // The request writes to this exact file, so the file must be
                                    // absent or successfully deleted first. If deletion fails,
                                    // nothing is enqueued.
                                    if (!target.exists() || target.delete()) {
                                        val request = DownloadManager.Request(uri)
                                            .setTitle(ctx.getString(R.string.app_name))
                                            .setDescription(ctx.getString(R.string.downloading))
                                            .setMimeType("application/vnd.android.package-archive")
                                            .setAllowedOverMetered(true).setAllowedOverRoaming(true)
                                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                            .setDestinationUri(Uri.fromFile(target))
                                        // started is true only if enqueue and every follow-up step
                                        // run without throwing. The new id is saved and
                                        // pending_install is cleared, so the direct-install check
                                        // above fails until that flag is set again.
                                        started = runCatching {
                                            val id = dm.enqueue(request)
                                            prefs.edit().putLong("download_id", id).putBoolean("pending_install", false).apply()
                                            mgr.onComplete(true)
                                            Toast.makeText(ctx, R.string.downloading, Toast.LENGTH_SHORT).show()
                                        }.isSuccess
                                    }
                                }
                            }
                            // Reset covers every failed path: no https URL, no DownloadManager, no
                            // target file, a failed delete, or a throwing enqueue.
                            if (!started) mgr.reset()
                        }
                    }
                }
            }
            3 -> activity.populateTabs(activity.sections)
            else -> {
                // Any kind outside 0 to 3 must be attached to a Button, or this cast throws
                // ClassCastException.
                val btn = v as Button
                activity.selectTab(btn)
            }
        }
    }
}
