/*
 * Inflates the playback_controls layout through BaseFragment, then sets the created view to GONE
 * at once, so it takes no layout space.
 */
package uz.nirvanatv.app.section.misc;

import android.os.Bundle;
import android.view.View;

import fragments.BaseFragment;

import uz.nirvanatv.app.R;

public final class PlaybackControlsFragment extends BaseFragment {
    public PlaybackControlsFragment() {
        super(R.layout.playback_controls);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        view.setVisibility(View.GONE);
    }
}
