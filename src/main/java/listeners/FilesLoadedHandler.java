package listeners;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import playback.FileUtils;

import player.BaseActivity;

import uz.nirvanatv.app.section.movie.activities.MoviePlayerActivity;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.model.FilesMeta;
import uz.nirvanatv.base.api.model.MediaFile;

/**
 * The movie's files arrived: they become the player's list and the first one plays, at the
 * start_position asked for or where it was left. A movie without files is a file not found.
 */
public final class FilesLoadedHandler implements Consumer<Object> {
    private final MoviePlayerActivity activity;
    private final Integer startPosition;

    public FilesLoadedHandler(MoviePlayerActivity activity, int selector, Integer startPosition) {
        this.activity = activity;
        this.startPosition = startPosition;
    }

    @Override
    public void accept(Object value) {
        ArrayList<MediaFile> files = ((ApiSuccessMeta<ArrayList<MediaFile>, FilesMeta>) value).data;
        activity.files = files != null ? files : new ArrayList<>();
        MediaFile first = com.bumptech.glide.c_2.A(null, activity.files);
        if (first == null) {
            BaseActivity.showFileNotFound(activity);
            return;
        }
        activity.playFile(first, startPosition != null ? startPosition : FileUtils.resumePosition(first));
    }
}
