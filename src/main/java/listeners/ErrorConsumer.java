package listeners;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** A failed load that the screen only logs (the int is the shrinker's selector). */
public final class ErrorConsumer implements Consumer<Throwable> {
    public ErrorConsumer(int selector) {
    }

    @Override
    public void accept(Throwable e) {
        Log.w("Account", "load failed", e);
    }
}
