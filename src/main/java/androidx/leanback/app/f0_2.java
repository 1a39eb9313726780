package androidx.leanback.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** VerticalGridSupportFragment under the shrunk name the code extends, with its members under the names the code calls. */
public abstract class f0_2 extends VerticalGridSupportFragment {
    /** Stands for Fragment.mCalled, which the subclasses set in place of calling the real method. */
    public boolean P;

    public Context q() { return super.getContext(); }

    @Override public Context getContext() { return q(); }

    /** onAttach(Activity), after the real one has run. */
    public void E(Activity activity) { }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        E(activity);
    }

    public void F(Context context) { super.onAttach(context); }

    @Override public void onAttach(Context context) { F(context); }

    public LayoutInflater L(Bundle savedInstanceState) { return super.onGetLayoutInflater(savedInstanceState); }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) { return L(savedInstanceState); }

    public void G(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override public void onCreate(Bundle savedInstanceState) { G(savedInstanceState); }

    public void S(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) { S(view, savedInstanceState); }

    /** onDestroy, after the real one has run. */
    public void I() { }

    @Override public void onDestroy() {
        super.onDestroy();
        I();
    }

    public final String u(int id) { return getString(id); }

    public final Context Y() { return requireContext(); }

    public final FragmentActivity o() { return getActivity(); }

    public final Resources t() { return getResources(); }
}
