package singles;

import io.reactivex.Single;

/** RxJava's Single under the name the profile screen subscribes to. */
public abstract class SingleTask<T> extends Single<T> {
}
