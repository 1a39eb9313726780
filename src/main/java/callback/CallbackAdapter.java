package callback;

import androidx.activity.result.ActivityResultCallback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import profile.AuthCodeParser;

import uz.nirvanatv.app.section.profile.AuthQRCodeActivity;

/**
 * The shrinker's adapters of AuthQRCodeActivity: a Kotlin function as an RxJava Consumer
 * (selectors 12, 13, 15, 16), and the scanner's result (selector 14): a scanned link's code is
 * sent.
 */
public final class CallbackAdapter implements Consumer<Object>, ActivityResultCallback<Object> {
    private final Object target;

    public CallbackAdapter(int selector, Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        ((Function1) target).invoke(value);
    }

    @Override
    public void onActivityResult(Object result) {
        if (result != null) {
            String code = AuthCodeParser.parse((String) result);
            if (code != null) {
                ((AuthQRCodeActivity) target).handleAuthCode(code);
            }
        }
    }
}
