package disposal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** RxJava's DisposableHelper.set: the slot's previous subscription is disposed and replaced. */
public final class DisposableUtils {
    private DisposableUtils() {
    }

    public static boolean replace(AtomicReference<Disposable> slot, Disposable next) {
        return DisposableHelper.set(slot, next);
    }
}
