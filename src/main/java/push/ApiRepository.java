package push;

import core.SpeedTestEngine;

import io.reactivex.Completable;

/** The server's side of this device's messages. */
public final class ApiRepository {
    private ApiRepository() {
    }

    /** Tells the server the language this device's messages should come in. */
    public static Completable forLanguage(String language) {
        return SpeedTestEngine.api().setLanguage(language);
    }
}
