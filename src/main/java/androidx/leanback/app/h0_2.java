package androidx.leanback.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Leanback's VideoSupportFragment under the shrunk name the code extends: the attach, inflater and
 * context callbacks go through the shrunk members its subclass overrides.
 */
public class h0_2 extends VideoSupportFragment {
    /** The called-through flag of the deprecated onAttach(Activity). */
    public boolean P;

    public void E(Activity activity) { P = true; }

    public void F(Context context) { super.onAttach(context); }

    public LayoutInflater L(Bundle savedInstanceState) { return super.onGetLayoutInflater(savedInstanceState); }

    public Context q() { return super.getContext(); }

    /** E sets P where the deprecated callback calls through; that marks the fragment's own flag. */
    @Override
    public void onAttach(Activity activity) {
        P = false;
        E(activity);
        if (P) super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) { F(context); }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) { return L(savedInstanceState); }

    @Override
    public Context getContext() { return q(); }
}
