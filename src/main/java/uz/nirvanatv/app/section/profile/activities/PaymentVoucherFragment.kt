/*
 * Builds the voucher tab in code as a vertical stack of a code field, an activate button and a
 * status line. Each click sends the field's text to the API's voucher activation and writes a
 * success or an error string to the status on the main thread. Every request joins one
 * CompositeDisposable that is disposed when the fragment is destroyed.
 */
package uz.nirvanatv.app.section.profile.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import core.SpeedTestEngine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import uz.nirvanatv.app.R

/** PaymentActivity's voucher tab: a voucher code is activated. */
class PaymentVoucherFragment : Fragment() {
    /**
     * Disposing it in onDestroy drops any request still running, so a late answer does not write
     * to the status view.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val code = EditText(context)
        val status = TextView(context)
        val activate = Button(context).apply { setText(R.string.tabTitleVoucher) }
        // The code is read when the button is clicked, untrimmed, and each click starts its own
        // request.
        activate.setOnClickListener {
            disposables.add(
                SpeedTestEngine.api().activateVoucher(code.text.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ status.setText(R.string.payationSuccess) }, { status.setText(R.string.payationError) })
            )
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(code)
            addView(activate)
            addView(status)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /** The services the voucher is wanted for ride along in the arguments. */
        @JvmStatic
        fun newInstance(requiredServices: ArrayList<Int>?) = PaymentVoucherFragment().apply {
            // A null list is stored as it is under required_services.
            arguments = Bundle().apply { putIntegerArrayList("required_services", requiredServices) }
        }
    }
}
