package schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** The main thread's scheduler under the name the phone screens call. */
public final class MainSchedulers {
    private MainSchedulers() {
    }

    public static LooperScheduler main() {
        return new LooperScheduler(AndroidSchedulers.mainThread());
    }
}
