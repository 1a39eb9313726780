package ui;

import uz.nirvanatv.base.api.model.UserMe;

/** The signed-in user, or null when nobody is signed in. */
public final class UserResult {
    public final UserMe user;

    public UserResult(UserMe user) {
        this.user = user;
    }
}
