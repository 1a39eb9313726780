/*
 * Base for fragments holding their inflated view from onCreateView to onDestroyView and a bag of
 * subscriptions kept until onDestroy.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import disposables.DisposableBag;

/**
 * Base of the phone front end's fragments: the view it inflated and the subscriptions that end
 * with it.
 */
public class BaseFragment extends Fragment {
    public final DisposableBag compositeDisposable = new DisposableBag();
    public View rootView;

    public BaseFragment() {
    }

    /**
     * Fragment's own onCreateView inflates this layout; with the no-argument constructor it
     * returns null, so rootView stays null.
     */
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropped so a fragment kept on the back stack does not hold its old view.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposed here, not with the view, so subscriptions outlive a rebuilt view.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
