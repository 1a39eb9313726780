package functions;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/** RxJava's default callbacks under the name the code uses: an error nobody handles goes to RxJavaPlugins. */
public final class DefaultHandlers {
    public static final Consumer<Throwable> ON_ERROR = Functions.ON_ERROR_MISSING;

    private DefaultHandlers() {
    }
}
