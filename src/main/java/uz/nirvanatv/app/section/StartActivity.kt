/*
 * Startup screen that saves a channel id, queries the install referrer on first launch, then
 * checks connectivity and probes the sections endpoint. If the probe succeeds, it forwards to the
 * default section and finishes. If the device is offline or the probe fails, it shows retry and
 * skip controls instead. The shared handler and timeoutRunnable link the request to a 5-second
 * timer, which is removed when the request succeeds or fails, and on destroy.
 */
package uz.nirvanatv.app.section

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.material.snackbar.Snackbar
import common.IntentFactory
import common.ReferrerStateListener
import core.SpeedTestEngine
import databinding.StartBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Random
import referrer.InstallReferrerClient
import settings.ChannelHelper
import common.BaseActivity
import ui.TimeoutRunnable
import ui.ViewClickListener
import uz.nirvanatv.app.R

class StartActivity : BaseActivity() {
    /**
     * Assigned in onCreate; every view method below reads it, so none may run before inflation.
     */
    lateinit var binding: StartBinding
    var referrerClient: InstallReferrerClient? = null
    lateinit var pendingMessage: String
    var pendingCode: Int? = null
    var hasNavigated = false
    var canNavigate = true
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val generated =
            ChannelHelper.initializeChannelId(this)
        // set default preferences
        val defValuesKey = "_has_set_default_values"
        // The preferences file and the key inside it share one name; the flag is written true only
        // after the channel id and permission check have run.
        val prefs = getSharedPreferences(defValuesKey, MODE_PRIVATE)
        ChannelHelper(this).apply {
            setChannelId(generated)
            checkAPKPermission(this@StartActivity)
        }
        prefs.edit().putBoolean(defValuesKey, true).apply()

        // Install referrer is queried once per install (on first launch)
        val prefs2 = SpeedTestEngine.pref
        // A missing key reads as true, so only the first launch enters here. The flag is cleared
        // as soon as the connection is started, not when a result arrives, so a later launch never
        // queries again.
        if (prefs2.getBoolean("is_first_run", true)) {
            // Init Referrer Client
            val client = InstallReferrerClient(this)
            val referrerCallback = ReferrerStateListener(this)

            client.startConnection(referrerCallback)
            // Kept so onDestroy can end the connection.
            referrerClient = client

            prefs2.edit().putBoolean("is_first_run", false).apply()
        }

        binding.retryButton.setOnClickListener(ViewClickListener {
            checkNetworkAndLoad()
        })
        // Unlike the other buttons, this one uses a plain lambda rather than ViewClickListener.
        binding.skipButton.setOnClickListener {
            openDefaultSection()
        }

        binding.actionButton.setOnClickListener(ViewClickListener {
            startActivity(ImportPlaylistActivity.newIntent(this@StartActivity))
        })

        binding.secondaryButton.setOnClickListener(ViewClickListener {
            openDefaultSection()
        })

        binding.versionText.text = getString(
            R.string.app_version,
            "1.0.14",
            "google"
        )

        checkNetworkAndLoad()
    }

    /**
     * A property initializer creates one instance per activity; the same object is posted and
     * removed, so removeCallbacks matches it.
     */
    val timeoutRunnable = TimeoutRunnable(this@StartActivity)

    override fun onDestroy() {
        // Drops a pending timeout so it cannot run against a destroyed activity.
        handler.removeCallbacks(timeoutRunnable)

        referrerClient?.endConnection()
        referrerClient = null
        super.onDestroy()
    }

    fun hideContentViews() {
        binding.messageText.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
        binding.animationView.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
        binding.skipButton.visibility = View.GONE
    }

    fun openDefaultSection() {
        // "provider" covers both a missing key and a stored null.
        val defSectionType =
            SpeedTestEngine.pref.getString("default_section", "provider") ?: "provider"

        val intent = IntentFactory.newSectionIntent(
            this,
            sectionType = defSectionType
        )
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Forwards a GENERIC_MESSAGE launch, with its action and extras, to the section screen so
        // the message still reaches it.
        if (getIntent().action == "GENERIC_MESSAGE") {
            intent.action = getIntent().action
            getIntent().extras?.let {
                intent.putExtras(it)
            }
        }
        startActivity(intent)
        // Finishing removes the start screen, so Back from the section does not return here.
        finish()
    }

    fun checkNetworkAndLoad() {
        binding.progressBar.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.animationView.visibility = View.GONE
        binding.messageText.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
        binding.skipButton.visibility = View.GONE

        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        // A null active network or null capabilities gives false, which takes the offline branch.
        val isConnected = activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)
        }?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

        if (!isConnected) {
            Snackbar
                .make(
                    binding.root,
                    binding.root.resources.getText(R.string.message_no_internet),
                    Snackbar.LENGTH_SHORT
                )
                .show()

            binding.progressBar.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.animationView.visibility = View.VISIBLE

            binding.messageText.setText(R.string.message_turn_on_internet)

            binding.messageText.visibility = View.VISIBLE
            binding.skipButton.visibility = View.VISIBLE

            playRandomAnimation()
            return
        }

        // 5 * 1_000L is 5000 ms; this timer is armed only on the online path, just before the
        // request.
        handler.postDelayed(timeoutRunnable, 5 * 1_000L)

        // The response body is ignored; only success or failure decides the next screen. The
        // subscription joins compositeDisposable from BaseActivity.
        SpeedTestEngine.getService().getSections(1, 1, 1, 1, 1, 1, 1, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                handler.removeCallbacks(timeoutRunnable)
                if (!isFinishing && !hasNavigated) {
                    openDefaultSection()
                }
            }, onError = {
                handler.removeCallbacks(timeoutRunnable)
                hideContentViews()

                if (!isFinishing) {
                    binding.progressBar.visibility = View.GONE
                    binding.retryButton.visibility = View.VISIBLE
                    binding.animationView.visibility = View.VISIBLE
                    binding.messageText.setText(R.string.message_something_went_wrong)
                    binding.messageText.visibility = View.VISIBLE
                    binding.skipButton.visibility = View.VISIBLE
                }
            })
            .addTo(compositeDisposable)
    }

    fun playRandomAnimation() {
        // nextInt(10) yields 0 to 9, so the file is 1.json to 10.json; a draw of 3 loads "4.json".
        binding.animationView.setAnimation("${Random().nextInt(10) + 1}.json")
        binding.animationView.playAnimation()
    }
}
