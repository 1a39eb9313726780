/*
 * Plays the file picked from the player's file list, indexing activity.files with the tapped
 * position.
 */
package listeners;

import android.content.DialogInterface;

import playback.FileUtils;

import uz.nirvanatv.app.section.movie.activities.MoviePlayerActivity;
import uz.nirvanatv.base.api.model.MediaFile;

/** The movie player's file list: the chosen file plays from where it was left. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final MoviePlayerActivity activity;

    public DialogClickListener(int selector, MoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MediaFile file = (MediaFile) activity.files.get(which);
        // Starts at the position FileUtils.resumePosition gives for that file.
        activity.playFile(file, FileUtils.resumePosition(file));
    }
}
