package ui;

/** The phone fragments' base under the name NavigationFragment uses. */
public class BaseFragment extends fragments.BaseFragment {
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
