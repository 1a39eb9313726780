package i0;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** FragmentResultListener under the shrunk name the code implements: a(requestKey, result). */
public interface N_2 extends FragmentResultListener {
    void a(String requestKey, Bundle result);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) { a(requestKey, result); }
}
