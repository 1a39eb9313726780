package player;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.section.movie.activities.MoviePlayerActivity;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.model.FileUrl;

/**
 * The file's URL arrived; if the file is still the current one, the URL (with its next and
 * previous files) is kept and the file plays from startPosition seconds.
 */
public final class FileUrlSuccessHandler implements Consumer<Object> {
    private final MoviePlayerActivity activity;
    private final int fileId;
    private final int startPosition;

    public FileUrlSuccessHandler(MoviePlayerActivity activity, int fileId, int startPosition) {
        this.activity = activity;
        this.fileId = fileId;
        this.startPosition = startPosition;
    }

    @Override
    public void accept(Object value) {
        if (activity.currentFile == null || activity.currentFile.getId() != fileId) return;
        activity.currentFileUrl = ((ApiSuccessMeta<FileUrl, ?>) value).data;
        activity.updateNavigationButtons();
        activity.play(activity.currentFileUrl.getUrl(), startPosition);
    }
}
