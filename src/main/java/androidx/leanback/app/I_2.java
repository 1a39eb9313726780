package androidx.leanback.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.leanback.widget.b0_2;

import java.util.ArrayList;
import java.util.List;

import A0.q_2;

/** GuidedStepSupportFragment under the shrunk name the code extends, with its members under the names the code calls. */
public abstract class I_2 extends GuidedStepSupportFragment {
    /** Stands for Fragment.mCalled, which the Hilt bases set in place of calling super.onAttach(Activity). */
    public boolean P;

    public static int e0(FragmentManager manager, GuidedStepSupportFragment step) { return add(manager, step); }

    /**
     * Places the step as the first one, inside the activity's content view (android.R.id.content).
     */
    public static int f0(FragmentActivity activity, GuidedStepSupportFragment step) { return addAsRoot(activity, step, android.R.id.content); }

    public Context q() { return super.getContext(); }

    /**
     * Because getContext goes through q, a subclass that overrides q changes the context every
     * caller of getContext receives.
     */
    @Override public Context getContext() { return q(); }

    /** onAttach(Activity), after the real one has run (the bases set P there instead of calling it). */
    public void E(Activity activity) { }

    @Override public void onAttach(Activity activity) {
        // The real callback runs first and the hook E runs after it, so an override of E need not
        // call through.
        super.onAttach(activity);
        E(activity);
    }

    public void F(Context context) { super.onAttach(context); }

    @Override public void onAttach(Context context) { F(context); }

    public LayoutInflater L(Bundle savedInstanceState) { return super.onGetLayoutInflater(savedInstanceState); }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) { return L(savedInstanceState); }

    public void G(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override public void onCreate(Bundle savedInstanceState) {
        // s is set before G so that a subclass's G, and anything it calls, sees the current
        // arguments; it is read again on every create.
        s = getArguments();
        G(savedInstanceState);
    }

    public final String u(int id) { return getString(id); }

    public final Context Y() { return requireContext(); }

    public final FragmentActivity W() { return requireActivity(); }

    public final FragmentActivity o() { return getActivity(); }

    public final FragmentActivity getActivityContext() { return getActivity(); }

    public final FragmentManager s() { return getParentFragmentManager(); }

    public final <I, O> ActivityResultLauncher<I> V(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) { return registerForActivityResult(contract, callback); }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // The subclass fills this raw list through n0, and every element must be a b0_2, because
        // the loop casts each one and an action of another class throws ClassCastException.
        ArrayList list = new ArrayList();
        n0(list);
        // sync copies the subclass-set id, icon, flags, input types and sub-actions into the
        // library's fields, and it has to run before addAll hands the actions over.
        for (Object action : list) {
            ((b0_2) action).sync();
        }
        actions.addAll(list);
    }

    public void n0(ArrayList actions) { onCreateActions(actions); }

    public void onCreateActions(ArrayList actions) { }

    /**
     * Guidance goes from onCreateGuidance(Bundle) to q0 and then to the no-argument
     * onCreateGuidance, so a subclass may override either short form; the default has empty title,
     * description and breadcrumb and no icon.
     */
    @Override public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) { return q0(); }

    public GuidanceStylist.Guidance q0() { return onCreateGuidance(); }

    public GuidanceStylist.Guidance onCreateGuidance() { return new GuidanceStylist.Guidance("", "", "", null); }

    /**
     * An action the library built itself is wrapped by b0_2.of into a new copy carrying only id,
     * title and description, so changes to that copy do not reach the shown action.
     */
    @Override public void onGuidedActionClicked(GuidedAction action) { r0(b0_2.of(action)); }

    public void r0(b0_2 action) { onGuidedActionClicked(action); }

    public void onGuidedActionClicked(b0_2 action) { }

    /**
     * Both finders cast the library's result: a missing id gives null, while an action of another
     * class throws.
     */
    public final b0_2 h0(long id) { return (b0_2) findActionById(id); }

    public final b0_2 findAction(long id) { return (b0_2) findActionById(id); }

    /**
     * Both return the action's position in the list, or -1 when no action has that id.
     */
    public final int i0(long id) { return findActionPositionById(id); }

    public final int indexOfAction(long id) { return findActionPositionById(id); }

    public final void m0(int position) { notifyActionChanged(position); }

    public final void j0() { finishGuidedStepSupportFragments(); }

    /** The arguments, read in onCreate (Fragment.mArguments). */
    public Bundle s;

    public final void b0(Bundle args) { setArguments(args); }

    public final String v(int id, Object... formatArgs) { return getString(id, formatArgs); }

    /** onStart, after the real one has run (the steps set P there instead of calling it). */
    public void Q() { }

    /**
     * Q runs only after the library's onStart has finished.
     */
    @Override public void onStart() {
        super.onStart();
        Q();
    }

    public void O() { super.onResume(); }

    @Override public void onResume() { O(); }

    /** onDestroy, after the real one has run. */
    public void I() { }

    @Override public void onDestroy() {
        super.onDestroy();
        I();
    }

    public GuidedActionsStylist o0() { return super.onCreateActionsStylist(); }

    @Override public GuidedActionsStylist onCreateActionsStylist() { return o0(); }

    @Override
    public void onCreateButtonActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        ArrayList list = new ArrayList();
        // Button actions take the same path as the main ones, but p0 is empty by default, so a
        // step has no buttons unless it overrides p0.
        p0(list);
        for (Object action : list) {
            ((b0_2) action).sync();
        }
        actions.addAll(list);
    }

    public void p0(ArrayList actions) { }

    @Override public long onGuidedActionEditedAndProceed(GuidedAction action) {
        // Here the action is cast rather than wrapped with of, so it must already be a b0_2. t0
        // sees it first, and the super result, the id of the action to go to next, is returned
        // unchanged.
        t0((b0_2) action);
        return super.onGuidedActionEditedAndProceed(action);
    }

    public void t0(b0_2 action) { }

    @Override public boolean onSubGuidedActionClicked(GuidedAction action) {
        w0((b0_2) action);
        // Returning true collapses the sub-action list after every sub-action click, whatever w0
        // does.
        return true;
    }

    public void w0(b0_2 action) { }
}
