/*
 * Leanback guided step with an editable code action and a send button. A click on the button reads
 * and trims the code and refuses an empty one with a toast. Otherwise it sets the loading flag and
 * calls the billing repository's activateVoucher in the view's lifecycle scope. Success shows a
 * toast, sets RESULT_OK and finishes the activity, while failure shows the error and lets the user
 * try again.
 */
package voucher

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import app.graph.ActivityComponentBuilder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import repository.BillingRepository
import uz.nirvanatv.app.R

/** VoucherActivity's step: a code field (action 1) and the button (action 0) that sends it to voucher/activate. */
class VoucherFragment : GuidedStepSupportFragment() {
    /**
     * Blocks a second send while one is running; it is cleared when the result arrives, whether it
     * succeeded or failed.
     */
    private var loading = false

    /**
     * Looked up on each access through the host activity's generated component; the host must
     * implement GeneratedComponentManager or the cast throws.
     */
    private val billingRepository: BillingRepository
        get() = ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as ActivityComponentBuilder)
            .appComponentImpl.billingRepositoryProvider.get() as BillingRepository

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(getString(R.string.menu_activate_voucher), "", "", null)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The cap-characters flag makes the keyboard offer capitals for the code.
        actions += GuidedAction.Builder(requireContext()).id(1).title(getString(R.string.enter_promo_code_hint))
            .descriptionEditable(true).descriptionEditInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS).build()
        actions += GuidedAction.Builder(requireContext()).id(0).title(getString(R.string.user_menu_redeem)).build()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Clicks on the code field itself (id 1) and clicks while a send is running are ignored.
        if (action.id != 0L || loading) return
        // A missing description becomes an empty string, and "  AB12 " becomes "AB12".
        val code = findActionById(1)?.description?.toString()?.trim().orEmpty()
        if (code.isEmpty()) {
            Toast.makeText(requireContext(), R.string.promo_code_empty, Toast.LENGTH_SHORT).show()
            return
        }
        loading = true
        // Tied to the view's lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = billingRepository.activateVoucher(code)
            // Reset before the result is handled, so a failure leaves the button usable again.
            loading = false
            result.onSuccess {
                Toast.makeText(requireContext(), R.string.voucher_activated, Toast.LENGTH_SHORT).show()
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }.onFailure {
                // The exception's message is shown when there is one; otherwise the generic
                // voucher error string is used.
                Toast.makeText(requireContext(), it.message ?: getString(R.string.error_voucher), Toast.LENGTH_LONG).show()
            }
        }
    }
}
