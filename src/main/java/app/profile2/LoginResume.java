/*
 * Resumes AuthRepositoryImpl.login after a suspension by calling it again with this object as
 * continuation.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uz.nirvanatv.app.data.remote.dto.ApiResponse;

// Continuation state for AuthRepositoryImpl.login
public final class LoginResume extends ContinuationImpl {
    public int label;
    /**
     * loader and response hold values the owner may keep across a suspension; this class only
     * declares them.
     */
    public AuthRepositoryImpl loader;
    public ApiResponse response;
    public Object resumeValue;
    public final AuthRepositoryImpl owner;

    public LoginResume(AuthRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        this.label |= Integer.MIN_VALUE;
        // No Result boxing here: the owner's return value, suspension marker included, is passed
        // up directly.
        return owner.login(null, null, this);
    }
}
