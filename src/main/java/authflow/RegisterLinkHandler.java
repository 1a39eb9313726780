/*
 * Opens the terms-of-use or privacy page in an outside viewer, building its address from the API's
 * base URL.
 */
package authflow;

import android.content.Intent;
import android.net.Uri;

import core.SpeedTestEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.nirvanatv.app.section.auth.RegisterActivity;

/** The agreement's links, by selector: 0 the terms of use, 1 the privacy policy, on the service's site. */
public final class RegisterLinkHandler implements Function0<Unit> {
    private final RegisterActivity activity;
    private final int selector;

    public RegisterLinkHandler(RegisterActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public Unit invoke() {
        // path() replaces the whole path of the base URL rather than appending to it, so only the
        // scheme and host of the base survive. Any selector other than 0 gives the privacy page.
        Uri page = Uri.parse(SpeedTestEngine.getBaseUrl()).buildUpon().path(selector == 0 ? "terms" : "privacy").build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
        // Unit.INSTANCE is the value a Kotlin Function0<Unit> has to return.
        return Unit.INSTANCE;
    }
}
