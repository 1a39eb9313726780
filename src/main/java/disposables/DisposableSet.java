/*
 * Holds the player screens' subscriptions in one CompositeDisposable so they end together; once
 * disposed, any later add disposes its argument at once and returns false.
 */
package disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** RxJava's CompositeDisposable under the name the player screens use. */
public final class DisposableSet implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean add(Disposable disposable) { return disposables.add(disposable); }

    @Override
    public void dispose() { disposables.dispose(); }

    @Override
    public boolean isDisposed() { return disposables.isDisposed(); }
}
