package base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

/**
 * The phone fragments' base (fragments.BaseFragment) with AndroidX Fragment's members under the
 * shrunk names some fragments override and call: F onCreate, P onResume, R onViewCreated,
 * s getResources, Y requireView, c0 the fragment's view.
 */
public class BaseFragment extends fragments.BaseFragment {
    public View c0;

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) { F(savedInstanceState); }

    public void F(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public final void onResume() { P(); }

    public void P() { super.onResume(); }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        c0 = view;
        R(view, savedInstanceState);
    }

    public void R(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }

    @Override
    public void onDestroyView() {
        c0 = null;
        super.onDestroyView();
    }

    public final Resources s() { return getResources(); }

    public final View Y() { return requireView(); }
}
