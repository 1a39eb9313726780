package androidx.leanback.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.L1_2;
import androidx.leanback.widget.N1_2;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.TitleView;

/**
 * BrowseSupportFragment under the shrunk name the code extends, with its members under the names
 * the code calls. The fields the code sets in S (title j0, headers transition W0, click listener
 * e1) are handed to the real setters once S has run.
 */
public abstract class A_2 extends BrowseSupportFragment {
    /** The view, as the code reads it (Fragment.mView). */
    public View R;
    public String j0;
    public N1_2 l0_3;
    public boolean W0;
    public OnItemViewClickedListener e1;
    /** The main fragment's adapter when it is the code's rows fragment; the real one is not, so null. */
    public y_2 N0;

    public void G(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override public void onCreate(Bundle savedInstanceState) { G(savedInstanceState); }

    public void S(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        R = view;
        View titleView = getTitleView();
        l0_3 = titleView instanceof TitleView ? new L1_2((TitleView) titleView) : null;
        S(view, savedInstanceState);
        if (j0 != null) setTitle(j0);
        setHeadersTransitionOnBackEnabled(W0);
        if (e1 != null) setOnItemViewClickedListener(e1);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        R = null;
    }

    /** onDestroy, after the real one has run. */
    public void I() { }

    @Override public void onDestroy() {
        super.onDestroy();
        I();
    }

    public void O() { super.onResume(); }

    @Override public void onResume() { O(); }

    public final String u(int id) { return getString(id); }

    public final Context Y() { return requireContext(); }

    public final FragmentActivity o() { return getActivity(); }

    public final FragmentManager p() { return getParentFragmentManager(); }

    public final androidx.lifecycle.LifecycleOwner w() { return getViewLifecycleOwner(); }

    public final boolean z() { return isAdded(); }

    public final void d0(Intent intent, Bundle options) { startActivity(intent, options); }

    public final void t0(ObjectAdapter adapter) { setAdapter(adapter); }

    public final void v0(int headersState) { setHeadersState(headersState); }

    public final <I, O> i0.m_2 V(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) { return new i0.m_2(registerForActivityResult(contract, callback)); }

    /** The selection runnable: a(position, type, smooth) selects a row. */
    public final Selection k1 = new Selection();

    public final class Selection {
        public void a(int position, int type, boolean smooth) { setSelectedPosition(position, smooth); }
    }
}
