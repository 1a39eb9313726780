package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** RxJava's SequentialDisposable: one current subscription, replaced by the next. */
public final class DisposableList {
    public final AtomicReference<Disposable> current = new AtomicReference<>();

    public void dispose() { DisposableHelper.dispose(current); }
}
