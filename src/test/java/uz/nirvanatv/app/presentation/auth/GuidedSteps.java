/*
 * Static helpers that let tests work leanback guided steps through real views. Each lookup first
 * runs the main looper's queued tasks. It then lays out the actions grid at a fixed size so the
 * wanted row has a view holder, and finally clicks the row or types into it. waitFor polls a
 * condition, running the looper between tries, until the condition holds or ten seconds pass.
 */
package uz.nirvanatv.app.presentation.auth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.VerticalGridView;

import java.util.function.BooleanSupplier;

/** Drives the guided sign-in steps as a user would: clicks an action's row, types into its field. */
final class GuidedSteps {
    /**
     * Holds only static helpers, so it has no instances.
     */
    private GuidedSteps() {
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, which tasks posted from other threads
        // need before they take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network calls run on other threads). */
    static void waitFor(BooleanSupplier condition) {
        // A ten-second deadline: once it has passed, the assertion fails with "timed out". The 20
        // ms sleep between rounds gives worker threads time to post.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    static GuidedStepSupportFragment current(FragmentActivity activity) {
        // Running the looper first lets pending fragment transactions complete, so the step
        // returned is the latest one.
        idle();
        return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
    }

    static View row(FragmentActivity activity, long actionId) {
        GuidedStepSupportFragment step = current(activity);
        // Rows off screen have no view holder, so the grid is scrolled to the action, then
        // measured and laid out at 1920 by 1080 before the lookup.
        VerticalGridView grid = step.getGuidedActionsStylist().getActionsGridView();
        int position = step.findActionPositionById(actionId);
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1920, 1080);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(FragmentActivity activity, long actionId) {
        row(activity, actionId).performClick();
        idle();
    }

    /** Types into the action's edit field and confirms it with the keyboard's action key. */
    static void type(FragmentActivity activity, long actionId, String text) {
        TextView field = row(activity, actionId).findViewById(androidx.leanback.R.id.guidedactions_item_description);
        // The field is the row's description view; sending IME_ACTION_NEXT confirms the text as
        // the keyboard's next key would.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle();
    }
}
