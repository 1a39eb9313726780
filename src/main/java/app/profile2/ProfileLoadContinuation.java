/*
 * Calls AuthRepositoryImpl.syncUserProfile with this object as its only argument; besides result
 * and label, it has typed slots for an ApiResponse, a ProfileDto and an AuthRepositoryImpl that
 * the shown m does not set.
 */
package app.profile2;

import uz.nirvanatv.app.data.remote.dto.ApiResponse;
import uz.nirvanatv.app.data.remote.dto.ProfileDto;

public final class ProfileLoadContinuation extends f5.c_2 {
    public AuthRepositoryImpl client;

    public ApiResponse response;

    public ProfileDto profile;

    public Object result;

    public int label;

    public final AuthRepositoryImpl repository;

    public ProfileLoadContinuation(AuthRepositoryImpl $receiver, f5.c_2 $completion) {
        super($completion);
        this.repository = $receiver;
    }

    @Override
    public final Object m(Object $result) {
        var value = $result;
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.syncUserProfile(this);
        var returned = outcome;
        var suspended = e5.a.COROUTINE_SUSPENDED;
        // The COROUTINE_SUSPENDED sentinel is returned unchanged on an identity match; any
        // finished outcome is wrapped in Z4.h_2.
        if (returned == suspended) return suspended;
        return new Z4.h_2(returned);
    }
}
