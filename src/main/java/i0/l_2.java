package i0;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment under the shrunk name the code extends. Each lifecycle method calls the shrunk
 * one the subclasses override (E/F attach, H create view, I destroy, L layout inflater, S view
 * created, f0 theme, q context); the shrunk ones left alone run the real method.
 */
public class l_2 extends DialogFragment {
    /** mCalled: the subclasses set it where they skip the super call; the real flag is kept here. */
    public boolean P;
    /** The dialog, read in S. */
    public Dialog t0;

    @Override public void onAttach(Activity activity) { super.onAttach(activity); E(activity); }
    public void E(Activity activity) { }
    @Override public void onAttach(Context context) { F(context); }
    public void F(Context context) { super.onAttach(context); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return H(inflater, container, savedInstanceState); }
    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return super.onCreateView(inflater, container, savedInstanceState); }
    @Override public void onDestroy() { super.onDestroy(); I(); }
    public void I() { }
    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) { return L(savedInstanceState); }
    public LayoutInflater L(Bundle savedInstanceState) { return super.onGetLayoutInflater(savedInstanceState); }
    @Override public void onViewCreated(View view, Bundle savedInstanceState) { t0 = getDialog(); S(view, savedInstanceState); }
    public void S(View view, Bundle savedInstanceState) { }
    @Override public int getTheme() { return getThemeResId(); }
    /** The theme as Kotlin subclasses override it. */
    public int getThemeResId() { return f0(); }
    public int f0() { return super.getTheme(); }
    @Override public Context getContext() { return q(); }
    public Context q() { return super.getContext(); }

    public final String u(int resId) { return getString(resId); }
    public final String v(int resId, Object... formatArgs) { return getString(resId, formatArgs); }
    public final Context Y() { return requireContext(); }
    public final FragmentManager p() { return getParentFragmentManager(); }
    public final void b0(Bundle args) { setArguments(args); }
    public final void h0(FragmentManager manager, String tag) { show(manager, tag); }
    /** dismissInternal(allowStateLoss, fromOnDismiss). */
    public final void e0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) dismissAllowingStateLoss(); else dismiss();
    }

    @Override public void onDestroyView() { J(); }
    public void J() { super.onDestroyView(); }
}
