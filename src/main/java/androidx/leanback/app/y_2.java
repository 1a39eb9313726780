package androidx.leanback.app;

/** BrowseSupportFragment.MainFragmentAdapter under the shrunk name the code reads: m is its fragment. */
public class y_2 extends BrowseSupportFragment.MainFragmentAdapter {
    public final Object m;

    public y_2(androidx.fragment.app.Fragment fragment) {
        super(fragment);
        this.m = fragment;
    }
}
