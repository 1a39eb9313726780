/*
 * Applies a choice made in a track list dialog to the player fragment: the clicked index picks a
 * TrackItem, a new parameter set is built from the fragment's current one and handed back through
 * fragmentManager.j0, and the dialog is then dismissed.
 */
package app.episode.load;

import C4.Q_2;
import C4.z0_2;

import D0.G_2;

import android.content.DialogInterface;

import java.util.ArrayList;

import w0.Y_2;
import w0.Z;
import w0.d0_2;

import o5.Intrinsics;

/**
 * Listener for the Dialog selection.
 */
public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final ArrayList items;
    public final PlayerFragment fragment;
    public final int position;

    public ChoiceDialogListener(final ArrayList items, final PlayerFragment fragment, final int position) {
        this.items = items;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final ArrayList items = this.items;
        final PlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null lookup for the clicked index returns at once, so the dialog stays open and
        // nothing changes.
        final TrackItem trackItem = (TrackItem) a5.i.f0(which, items);
        if (trackItem == null) {
            return;
        }
        final G_2 fragmentManager = fragment.fragmentManager;
        if (fragmentManager != null) {
            final U0.k_2 parameters = (U0.k_2) fragmentManager.V();
            parameters.getClass();
            // The builder is seeded with the parameters just read, then adjusted at the position
            // given when this listener was built.
            final U0.j builder = new U0.j(parameters);
            final int position = this.position;
            builder.j(position, false);
            builder.b(position);
            final d0_2 group = trackItem.group;
            // The extra entry is added only when the item has both a group and a track index;
            // otherwise only the position changes are applied.
            if (group != null && trackItem.trackIndex != null) {
                final z0_2 trackIndices = Q_2.p(trackItem.trackIndex);
                final Y_2 trackGroup = group.b;
                builder.f(new Z(trackGroup, trackIndices));
            }
            fragmentManager.j0(builder.a());
        }
        // Dismissal also happens when fragmentManager is null, so the dialog closes even if
        // nothing was applied.
        dialog.dismiss();
    }
}
