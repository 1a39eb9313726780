/*
 * Dialog button handler that inverts the stored age-confirmation flag. It then launches
 * AgeConfirmSaver with the same captured values when the owning fragment currently has a coroutine
 * scope.
 */
package app.profile;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AgeConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Stores the opposite of the value captured at construction: a listener built with
        // confirmed true writes false. apply() persists the change asynchronously.
        prefs.edit().putBoolean("age_confirmation", !confirmed).apply();
        CoroutineScope scope = owner.getScope();
        // When getScope() returns null, the preference has already changed but no saver coroutine
        // runs.
        if (scope != null) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AgeConfirmSaver(confirmed, prefs, owner, null));
        }
    }

    public final SharedPreferences prefs;
    public final boolean confirmed;
    public final AccountMenuFragment owner;

    public AgeConfirmClickListener(final SharedPreferences prefs, final boolean confirmed, final AccountMenuFragment owner) {
        this.prefs = prefs;
        this.confirmed = confirmed;
        this.owner = owner;
    }
}
