package intents;

import android.content.Context;
import android.content.Intent;

import screens.Navigator;

/** The movie details' intent (screens.Navigator.movieIntent) under the name the push service calls. */
public final class MovieIntentFactory {
    private MovieIntentFactory() {
    }

    public static Intent createIntent(Context context, int movieId, Integer seasonId, Integer fileId, int flags) {
        return Navigator.movieIntent(context, movieId, seasonId, fileId, flags);
    }
}
