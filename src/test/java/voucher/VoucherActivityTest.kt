/*
 * Robolectric tests for voucher entry on VoucherActivity against the server. The activate helper
 * types a code into guided action 1, commits it, clicks action 0 and returns the activity. A known
 * code has to POST the code and finish with RESULT_OK; an unknown one has to show the server's
 * message as a toast and leave the screen open.
 */
package voucher

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.leanback.app.GuidedStepSupportFragment
import app.detail.DetailsTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uz.nirvanatv.app.presentation.voucher.VoucherActivity

/** Activating a voucher on VoucherActivity against the stub. */
@RunWith(RobolectricTestRunner::class)
class VoucherActivityTest : DetailsTestBase() {
    /**
     * Finds the current guided step and returns the item view of the action with the given id;
     * each !! throws if the step or the row is missing.
     */
    private fun row(activity: VoucherActivity, id: Long): View {
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)!!
        val grid = step.guidedActionsStylist.actionsGridView
        val position = step.findActionPositionById(id)
        // Robolectric does not lay views out, and without this measure and layout at 1920x1080 the
        // grid has no view holders and the lookup below returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1920, 1080)
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun activate(code: String): VoucherActivity {
        val activity = launch(VoucherActivity::class.java, Intent(RuntimeEnvironment.getApplication(), VoucherActivity::class.java))
        // Action 1 holds the code, typed into its description view.
        val field = row(activity, 1).findViewById<TextView>(androidx.leanback.R.id.guidedactions_item_description)
        field.text = code
        // Commits the typed text as the keyboard's Next key would, before the submit row is
        // clicked.
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        // Action 0 submits the code.
        row(activity, 0).performClick()
        return activity
    }

    @Test
    fun activatesVoucher() {
        val activity = activate("FREE30")
        waitFor("finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The code has to reach /voucher/activate unchanged.
        assertEquals("FREE30", request("POST", "/voucher/activate").param("code"))
    }

    @Test
    fun unknownVoucherShowsServerError() {
        val activity = activate("NOPE")
        waitFor("error") { ShadowToast.getTextOfLatestToast() != null }
        // The toast shows the server's error text unchanged.
        assertEquals("Промокод не найден", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
