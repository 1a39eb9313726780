package fragments;

/** FragmentResultListener under the name the buy screen's result handler implements. */
public interface ResultListener extends androidx.fragment.app.FragmentResultListener {
}
