package screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Intents of the phone screens that open from several places. A screen of a later part of the
 * phone front end is named by its class name.
 */
public final class Navigator {
    private Navigator() {
    }

    public static Intent screen(Context context, String className) {
        return new Intent().setClassName(context, "uz.nirvanatv.app.section." + className);
    }

    /** The movie's details, at a season and a file when given; the last argument is unused. */
    public static Intent movieIntent(Context context, int movieId, Integer seasonId, Integer fileId, int flags) {
        Intent intent = screen(context, "movie.activities.MovieDetailActivity").putExtra("movie_id", movieId);
        if (seasonId != null) {
            intent.putExtra("season_id", seasonId.intValue());
        }
        if (fileId != null) {
            intent.putExtra("file_id", fileId.intValue());
        }
        return intent;
    }

    /** The settings screen. */
    public static void openScreen(Activity activity) {
        activity.startActivity(screen(activity, "SettingsActivity"));
    }
}
