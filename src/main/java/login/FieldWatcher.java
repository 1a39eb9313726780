/*
 * Clears a field's error when its text changes, whatever the new text is. Selector 0 clears the
 * e-mail holder, and any other selector clears the password holder.
 */
package login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.nirvanatv.app.section.auth.LoginActivity;

/** LoginActivity's fields, by selector (0 e-mail, 1 password): typing clears the field's error. */
public final class FieldWatcher implements Function1<Object, Unit> {
    private final LoginActivity activity;
    private final int selector;

    public FieldWatcher(LoginActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public Unit invoke(Object text) {
        (selector == 0 ? activity.emailHolder : activity.passwordHolder).setError(null);
        return Unit.INSTANCE;
    }
}
