package common

import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import core.SpeedTestEngine
import uz.nirvanatv.app.section.StartActivity

/**
 * Reads the install referrer once connected. A referrer that is a link is kept as "referral",
 * which MainActivity opens on its next resume.
 */
class ReferrerStateListener(private val activity: StartActivity) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            return
        }
        val referrer = activity.referrerClient?.installReferrer?.installReferrer ?: return
        val link = Uri.decode(referrer)
        if (link.startsWith("http://") || link.startsWith("https://")) {
            SpeedTestEngine.pref.edit().putString("referral", link).apply()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
