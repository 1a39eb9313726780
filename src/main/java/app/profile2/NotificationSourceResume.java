/*
 * Holds the state of NotificationRepository.fetchNotifications across suspensions; on resume it
 * stores the delivered value, flags label and re-enters the method, boxing a finished value into
 * Result.
 */
package app.profile2;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uz.nirvanatv.app.data.remote.dto.ApiResponseMeta;
import uz.nirvanatv.app.domain.model.NotificationSource;

// Continuation state for NotificationRepository.fetchNotifications
public final class NotificationSourceResume extends ContinuationImpl {
    public int label;
    public Object resumeValue;
    public final NotificationRepository owner;
    /**
     * pageIndex, pageCount, pending, source, items and meta are slots the owner can fill to keep
     * its values over a suspension; this class never reads them.
     */
    public int pageIndex;
    public int pageCount;
    public NotificationRepository pending;
    public NotificationSource source;
    public List items;
    public ApiResponseMeta meta;

    public NotificationSourceResume(NotificationRepository repository, ContinuationImpl completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resumeValue = value;
        // The sign bit tells the owner to reuse this state rather than allocate a new one.
        this.label |= Integer.MIN_VALUE;
        Object result = owner.fetchNotifications(null, 0, 0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
