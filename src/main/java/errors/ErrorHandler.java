package errors;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.movie.activities.MoviePlayerActivity;

/** The movie player's files could not be loaded: the error is told and the player closes. */
public final class ErrorHandler implements Consumer<Object> {
    private final MoviePlayerActivity activity;

    public ErrorHandler(int selector, MoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object error) {
        Toast.makeText(activity, R.string.error_default_message, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
