/*
 * Wraps a Play install referrer client built once from the given context. It forwards starting and
 * ending the connection and reading the referrer details to that client.
 */
package referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.android.installreferrer.api.InstallReferrerClient as PlayInstallReferrerClient

/** The Play install referrer client, built for a context. */
class InstallReferrerClient(context: Context) {
    private val client = PlayInstallReferrerClient.newBuilder(context).build()

    fun startConnection(listener: InstallReferrerStateListener) = client.startConnection(listener)

    fun endConnection() = client.endConnection()

    /**
     * Each read goes straight to the wrapped client, and nothing is cached here.
     */
    val installReferrer: ReferrerDetails
        get() = client.installReferrer
}
