/*
 * Adapts a rows fragment so that its lifecycle callbacks pass through short-named methods that
 * subclasses override. Each method defaults to the library's own callback or, for E and I, to an
 * empty hook run after it. The arguments are copied into s on every create before G runs, and the
 * adapter and listeners are set through k0, s0 and t0.
 */
package androidx.leanback.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.ObjectAdapter;

/** RowsSupportFragment under the shrunk name the code extends, with its members under the names the code calls. */
public abstract class Z extends RowsSupportFragment {
    /** Stands for Fragment.mCalled, which the subclasses set in place of calling the real method. */
    public boolean P;
    /** The arguments, as the code reads them (Fragment.mArguments); refreshed on each create. */
    public Bundle s;

    public Context q() { return super.getContext(); }

    /**
     * Routing through q lets a subclass supply the context that every caller of getContext sees.
     */
    @Override public Context getContext() { return q(); }

    /** onAttach(Activity), after the real one has run. */
    public void E(Activity activity) { }

    @Override public void onAttach(Activity activity) {
        // super runs before E, so the hook sees the fragment already attached.
        super.onAttach(activity);
        E(activity);
    }

    public void F(Context context) { super.onAttach(context); }

    /**
     * A subclass overriding F replaces the library's context attach unless it calls super.F.
     */
    @Override public void onAttach(Context context) { F(context); }

    public LayoutInflater L(Bundle savedInstanceState) { return super.onGetLayoutInflater(savedInstanceState); }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) { return L(savedInstanceState); }

    public void G(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override public void onCreate(Bundle savedInstanceState) {
        // s is read before G so that a subclass's create code finds the arguments there; a
        // fragment without arguments leaves s null.
        s = getArguments();
        G(savedInstanceState);
    }

    public void S(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) { S(view, savedInstanceState); }

    /** onDestroy, after the real one has run. */
    public void I() { }

    @Override public void onDestroy() {
        super.onDestroy();
        I();
    }

    public void J() { super.onDestroyView(); }

    /**
     * Overriding J without calling through skips the library's view teardown.
     */
    @Override public void onDestroyView() { J(); }

    public final String u(int id) { return getString(id); }

    public final String v(int id, Object... formatArgs) { return getString(id, formatArgs); }

    public final Context Y() { return requireContext(); }

    public final FragmentActivity W() { return requireActivity(); }

    public final FragmentActivity o() { return getActivity(); }

    public final void d0(Intent intent, Bundle options) { startActivity(intent, options); }

    public final void k0(ObjectAdapter adapter) { setAdapter(adapter); }

    public final void s0(BaseOnItemViewClickedListener listener) { setOnItemViewClickedListener(listener); }

    public final void t0(BaseOnItemViewSelectedListener listener) { setOnItemViewSelectedListener(listener); }

    public final <I, O> ActivityResultLauncher<I> V(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) { return registerForActivityResult(contract, callback); }
}
