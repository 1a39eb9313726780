/*
 * Exposes the core service locator's follow, unfollow and current-user calls through api() and
 * users(). Each call's result is wrapped in a CompletableTask or a SourceSingle.
 */
package locator;

import reactive.CompletableTask;

import singles.SourceSingle;

import uz.nirvanatv.base.api.model.UserMe;

/** The phone's service locator (core.SpeedTestEngine) under the names the profile screen calls. */
public final class SpeedTestEngine {
    private SpeedTestEngine() {
    }

    /**
     * Every call builds a new Api or Users. Neither holds any state, so they need no caching.
     */
    public static Api api() {
        return new Api();
    }

    public static Users users() {
        return new Users();
    }

    /** Following another user. */
    public static final class Api {
        public CompletableTask follow(int userId) {
            return new CompletableTask(core.SpeedTestEngine.api().followUser(userId));
        }

        public CompletableTask unfollow(int userId) {
            return new CompletableTask(core.SpeedTestEngine.api().unfollowUser(userId));
        }
    }

    /** The signed-in user. */
    public static final class Users {
        /**
         * The refresh flag is handed to core's getMe unchanged.
         */
        public SourceSingle<UserMe> getMe(boolean refresh) {
            return new SourceSingle<>(core.SpeedTestEngine.users().getMe(refresh));
        }
    }
}
