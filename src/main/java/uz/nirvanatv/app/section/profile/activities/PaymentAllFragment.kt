package uz.nirvanatv.app.section.profile.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import core.DigitsEvent
import core.EventBus
import core.SpeedTestEngine
import io.reactivex.disposables.Disposable

/**
 * PaymentActivity's payment tab (added once the user is loaded): the balance, and a voucher code
 * that a payment link passed on.
 */
class PaymentAllFragment : Fragment() {
    private var subscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        val user = SpeedTestEngine.account().userCache.data
        text.text = user?.let { "${it.balance ?: 0.0} ${it.balanceCurrency ?: ""}" } ?: ""
        subscription = EventBus.listen(DigitsEvent::class.java).subscribe { text.text = it.digits }
        return text
    }

    override fun onDestroyView() {
        subscription?.dispose()
        super.onDestroyView()
    }
}
