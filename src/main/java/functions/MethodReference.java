/*
 * Lets a sign-in screen pass one of its methods as a Kotlin callback: invoke casts the stored
 * receiver and the value by selector, calls the matching method and returns Unit.
 */
package functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.auth.LoginActivity;
import uz.nirvanatv.app.section.auth.QRCodeActivity;
import uz.nirvanatv.app.section.auth.RegisterActivity;
import uz.nirvanatv.app.section.auth.ResetPasswordActivity;
import uz.nirvanatv.base.api.ApiSuccess;

/**
 * The compiler's bound method references of the sign-in screens, by selector: 14 to 16
 * LoginActivity.handleLoginError, 17 QRCodeActivity.completeLogin, 18
 * RegisterActivity.renderYandexError, 19 RegisterActivity.renderRegistrationError, 20
 * ResetPasswordActivity.renderError. The other arguments name the method, as Kotlin's do.
 */
public final class MethodReference implements Function1<Object, Unit> {
    private final Object receiver;
    private final int selector;

    /**
     * Only the receiver and selector are kept; the other arguments are accepted and dropped.
     */
    public MethodReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int unused, int selector) {
        this.receiver = receiver;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object value) {
        // Selectors 17 to 20 each pick their own method; 14 to 16, and any other value, reach
        // LoginActivity.handleLoginError. A receiver or value of the wrong type throws
        // ClassCastException, for example selector 17 given a Throwable instead of an ApiSuccess,
        // or selector 18 with a receiver that is not a RegisterActivity.
        switch (selector) {
            case 17:
                ((QRCodeActivity) receiver).completeLogin((ApiSuccess) value);
                break;
            case 18:
                ((RegisterActivity) receiver).renderYandexError((Throwable) value);
                break;
            case 19:
                ((RegisterActivity) receiver).renderRegistrationError((Throwable) value);
                break;
            case 20:
                ((ResetPasswordActivity) receiver).renderError((Throwable) value);
                break;
            default:
                LoginActivity.handleLoginError((LoginActivity) receiver, (Throwable) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
