/*
 * Collects a screen's subscriptions in one CompositeDisposable so they end together.
 */
package disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** RxJava's CompositeDisposable under the name the code uses: a screen's subscriptions. */
public final class DisposableBag implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean add(Disposable disposable) { return disposables.add(disposable); }

    /**
     * Disposes the current subscriptions but leaves the bag open for later adds.
     */
    public void clear() { disposables.clear(); }

    /**
     * The bag is then closed: a later add disposes its argument at once and returns false.
     */
    @Override
    public void dispose() { disposables.dispose(); }

    @Override
    public boolean isDisposed() { return disposables.isDisposed(); }
}
