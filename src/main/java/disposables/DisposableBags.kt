package disposables

import io.reactivex.disposables.Disposable

/** RxKotlin's addTo for the screens' DisposableBag. */
fun Disposable.addTo(bag: DisposableBag): Disposable = apply { bag.add(this) }
