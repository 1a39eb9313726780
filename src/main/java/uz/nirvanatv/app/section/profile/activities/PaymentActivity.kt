/*
 * Hosts the subscription and payment screen, a tab pager that starts with a voucher tab and gains
 * a payment tab only when a UserEvent arrives on the event bus. handleIntent turns incoming view
 * links into pending voucher state and PeriodEvent posts, or shows a payment result snackbar.
 * selectPendingTab later applies the pending state by switching to the payment tab, once that tab
 * exists. The voucher flag and code survive recreation through the saved-state bundle, so the link
 * is not parsed a second time.
 */
package uz.nirvanatv.app.section.profile.activities

import core.DigitsEvent
import core.EventBus
import core.PeriodEvent
import core.SpeedTestEngine
import core.UserEvent
import pager.TabEntry
import pager.TabPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import common.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.addTo
import uz.nirvanatv.app.R
import uz.nirvanatv.base.api.model.UserMe

class PaymentActivity : BaseActivity() {
    private lateinit var root: CoordinatorLayout
    lateinit var pager: ViewPager
    private lateinit var tabs: TabLayout
    private lateinit var pagerAdapter: TabPagerAdapter

    /**
     * Pending requests from a link. selectPendingTab acts on them once the payment tab is present,
     * and both are kept in the saved-state bundle.
     */
    private var voucherBuyOpen = false
    private var voucherCode: String? = null
    /**
     * Last values parsed from a subscription or profile link and sent out in a PeriodEvent.
     */
    private var period: Int? = null
    private var discount: String? = null
    private var productId: Int? = null

    companion object {
        /**
         * Used with matches(), so the whole value must be ASCII digits. This rejects "+5", which
         * toIntOrNull alone would accept.
         */
        private val digitsPattern = "[0-9]+".toPattern()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is created before handleIntent runs because the snackbar in handleIntent is
        // anchored to it.
        root = layoutInflater.inflate(R.layout.activity_payment, null, false) as CoordinatorLayout
        setContentView(root)

        // A fresh start parses the launch link. After recreation the link is not parsed again, and
        // only the two saved voucher values come back.
        if (savedInstanceState == null) {
            handleIntent(intent)
        } else {
            voucherBuyOpen = savedInstanceState.getBoolean("voucher_buy_open")
            voucherCode = savedInstanceState.getString("voucher_code")
        }

        setSupportActionBar(requireNotNull(findViewById<Toolbar>(R.id.toolbar)))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setTitle(R.string.subscriptions)

        val requiredServices =
            intent.getIntegerArrayListExtra("required_services")
        val message = intent.getStringExtra("extra_message")
        // The extra being present, even as an empty list, picks the required-subscription event
        // name.
        val needService = requiredServices != null
        val params: MutableMap<String, String> = mutableMapOf()
        val me: UserMe? = SpeedTestEngine.account().userCache.data
        me?.let {
            params["params[user_id]"] = me.id.toString()
        }
        val eventName =
            if (needService) "subscription_required_open" else "subscription_open"
        SpeedTestEngine.api().sendEvent(eventName, params).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
            },
            {
            }
        ).apply {
            compositeDisposable.add(this)
        }
        // When 29 is in the list, the registration notice is shown, and a non-empty extra_message
        // replaces its default text.
        if (requiredServices != null && requiredServices.contains(29)) {
            val tvNeedRegister = findViewById<TextView>(R.id.tvNeedRegister)
            tvNeedRegister.visibility = View.VISIBLE
            if (!message.isNullOrEmpty()){
                tvNeedRegister.text = message
            }
        }

        pager = requireNotNull(findViewById<ViewPager>(R.id.pager))
        tabs = requireNotNull(findViewById<TabLayout>(R.id.tabs))
        // Only the voucher tab exists at first, and its fragment gets the same required service
        // list.
        pagerAdapter = TabPagerAdapter(supportFragmentManager).apply {
            entries.add(
                TabEntry(getString(R.string.tabTitleVoucher)) {
                    PaymentVoucherFragment.newInstance(
                        requiredServices
                    )
                }
            )
        }

        tabs.setupWithViewPager(pager)

        pager.adapter = pagerAdapter

        SpeedTestEngine.users().load(1).subscribe { _, _ ->
        }

        // Each UserEvent appends a payment tab and then applies any pending link state. A second
        // event adds a second tab with the same title.
        EventBus.listen(UserEvent::class.java)
            .subscribe {
                addTab(this)
            }
            .addTo(compositeDisposable)
    }

    /**
     * notifyDataSetChanged runs before selectPendingTab so the pager knows about the new page
     * before currentItem is pointed at it.
     */
    private fun addTab(paymentActivity: PaymentActivity) {
        paymentActivity.pagerAdapter.entries.add(
            TabEntry(paymentActivity.getString(R.string.payment)) { PaymentAllFragment() }
        )
        paymentActivity.pagerAdapter.notifyDataSetChanged()

        paymentActivity.selectPendingTab()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with this link rather than the
        // launch intent.
        setIntent(intent)
        handleIntent(intent)
        // If the payment tab has not been added yet, this does nothing, and the pending state
        // waits for the next UserEvent.
        selectPendingTab()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("voucher_buy_open", voucherBuyOpen)
        outState.putString("voucher_code", voucherCode)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The link was already handled by the first instance; onCreate restores the voucher state.
    }

    private fun handleIntent(intent: Intent) {
        // Only view links with at least one path segment are handled. Anything else leaves the
        // pending state untouched.
        if (intent.action != Intent.ACTION_VIEW) {
            return
        }
        val data = intent.data ?: return
        val path = data.pathSegments
        if (path.isEmpty()) {
            return
        }
        // Each handled link clears the previous pending voucher request first.
        voucherBuyOpen = false
        voucherCode = null

        // This is checked before subscription, so a path holding both segments takes this branch.
        // Its PeriodEvent carries only the discount.
        if (path.contains("profile")) {
            discount = data.getQueryParameter("discount")
            val periodEvent = PeriodEvent(
                period = null,
                productId = null,
                discount = discount
            )
            EventBus.bus.onNext(periodEvent)
            val payment = data.getQueryParameter("payment")
            if (payment == "voucher") {
                voucherCode = data.getQueryParameter("code")
            }
            return
        }

        if (path.contains("subscription")) {
            val payment = data.getQueryParameter("payment")
            // A voucher subscription link returns early, so period, productId and discount keep
            // their earlier values and no PeriodEvent is posted.
            if (payment == "voucher") {
                voucherCode = data.getQueryParameter("code")
                return
            }
            // The digit check matches the whole string: "12" gives 12, while "-1" or "" gives
            // null. A digit string beyond the Int range also gives null.
            period = data.getQueryParameter("period")?.takeIf { digitsPattern.matcher(it).matches() }?.toIntOrNull()
            // For /subscription/42?period=3 this gives productId 42 and period 3. For
            // /subscription alone the last segment is "subscription", so productId is null.
            productId =  data.lastPathSegment?.takeIf { digitsPattern.matcher(it).matches() }?.toIntOrNull()
            discount = data.getQueryParameter("discount")
            val periodEvent = PeriodEvent(
                period = period,
                productId = productId,
                discount = discount
            )
            EventBus.bus.onNext(periodEvent)
            return
        }

        // The whole path is compared, so a trailing slash or an extra segment falls through to the
        // snackbar.
        if (data.path == "/voucher/buy") {
            voucherBuyOpen = true
            return
        }

        // Any other first segment also shows the success message.
        val msg = when (path.firstOrNull()) {
            "success" -> {
                val statusCode = data.getQueryParameter("payment_status")
                val octoStatus = data.getQueryParameter("octo_status")
                // payment_status takes precedence over octo_status. /success?payment_status=0
                // shows authorizing whatever octo_status says, and /success with neither parameter
                // shows success.
                if (statusCode != null) {
                    if (statusCode == "2") {
                        getString(R.string.payationSuccess)
                    } else if(statusCode == "0") {
                        getString(R.string.payationAuthorizing)
                    } else {
                        getString(R.string.payationError)
                    }
                } else if (octoStatus != null) {
                    when (octoStatus) {
                        "waiting_for_capture" -> getString(R.string.payationAuthorizing)
                        "succeeded" -> getString(R.string.payationSuccess)
                        else -> getString(R.string.payationError)
                    }
                } else {
                    getString(R.string.payationSuccess)
                }
            }
            "fail" -> getString(R.string.payationError)
            else -> getString(R.string.payationSuccess)
        }

        Snackbar.make(root, msg, Snackbar.LENGTH_LONG).show()
    }

    private fun selectPendingTab() {
        val title = getString(R.string.payment)
        val index = pagerAdapter.entries.indexOfFirst { it.title == title }
        // The tab is found by its title, so if several tabs match, the first one is used.
        if (index == -1) {
            return
        }

        // A code both switches to the payment tab and is posted as a DigitsEvent. Neither pending
        // value is cleared here, so every later call repeats this.
        voucherCode?.let {
            pager.currentItem = index
            EventBus.bus.onNext(DigitsEvent(digits = it))
        }

        if (voucherBuyOpen) {
            pager.currentItem = index
        }
    }
}
