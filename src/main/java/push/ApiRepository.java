package push;

import core.SpeedTestEngine;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import operators.SubscribeHelper;

/** The server's side of this device's messages. */
public final class ApiRepository {
    private ApiRepository() {
    }

    /** Requests that belong to no screen (the push token's), kept until they end. */
    public static final CompositeDisposable queue = new CompositeDisposable();

    /** Registers this device's push token, for messages in the language. */
    public static SubscribeHelper registerToken(String token, String language) {
        return new SubscribeHelper(SpeedTestEngine.api().registerToken(token, language));
    }

    /** Tells the server the language this device's messages should come in. */
    public static Completable forLanguage(String language) {
        return SpeedTestEngine.api().setLanguage(language);
    }
}
