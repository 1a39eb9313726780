/*
 * Reads a string extra from the activity's current intent each time invoke runs. Selector 0 picks
 * auth_url and every other selector picks redirect_url; a missing extra yields null.
 */
package profile;

import kotlin.jvm.functions.Function0;

import uz.nirvanatv.app.section.profile.activities.YandexLoginWebViewActivity;

/** YandexLoginWebViewActivity's addresses, from its intent, by selector: 0 "auth_url" (the login page), 1 "redirect_url". */
public final class UrlProvider implements Function0<String> {
    private final YandexLoginWebViewActivity activity;
    private final int selector;

    public UrlProvider(YandexLoginWebViewActivity activity, int selector) {
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public String invoke() {
        return activity.getIntent().getStringExtra(selector == 0 ? "auth_url" : "redirect_url");
    }
}
