package handlers;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.movie.activities.MoviePlayerActivity;

/**
 * The file's URL was refused, while that file is still the current one: a file the server does
 * not know is a file not found; any other failure is told as a playback error.
 */
public final class FileUrlErrorHandler implements Consumer<Object> {
    private final int fileId;
    private final MoviePlayerActivity activity;

    public FileUrlErrorHandler(int fileId, int selector, MoviePlayerActivity activity) {
        this.fileId = fileId;
        this.activity = activity;
    }

    @Override
    public void accept(Object error) {
        if (activity.currentFile == null || activity.currentFile.getId() != fileId) return;
        if (error instanceof HttpException && ((HttpException) error).code() == 404) {
            MoviePlayerActivity.showFileNotFound(activity);
            return;
        }
        Toast.makeText(activity, R.string.player_error, Toast.LENGTH_LONG).show();
    }
}
