/*
 * Gives the account screens static entry points that forward to core.SpeedTestEngine: prefs,
 * session and language pass straight through, while the profile and login calls come back wrapped
 * in SingleTask or CompletableTask.
 */
package engine;

import reactive.CompletableTask;
import reactive.SingleTask;

/** The phone's service locator (core.SpeedTestEngine) under the names the account screens call. */
public final class SpeedTestEngine {
    private SpeedTestEngine() {
    }

    public static android.content.SharedPreferences prefs() { return core.SpeedTestEngine.prefs(); }

    public static sessions.Session getSession() { return core.SpeedTestEngine.getSession(); }

    public static String getLanguage() { return core.SpeedTestEngine.getLanguage(); }

    /**
     * A new holder on each call; it keeps no state, so instances need not be shared.
     */
    public static ProfileRepository profileRepository() {
        return new ProfileRepository();
    }

    public static AccountService accountService() {
        return new AccountService();
    }

    /** The signed-in user. */
    public static final class ProfileRepository {
        public SingleTask fetch(boolean refresh) {
            // The refresh flag goes to getMe unchanged.
            return new SingleTask(core.SpeedTestEngine.users().getMe(refresh));
        }
    }

    /** The account's login. */
    public static final class AccountService {
        public CompletableTask confirmLoginChange(String code) {
            return new CompletableTask(core.SpeedTestEngine.api().confirmLoginChange(code));
        }
    }
}
