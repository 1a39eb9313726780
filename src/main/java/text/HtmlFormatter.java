package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** HtmlCompat.fromHtml in legacy mode under the name the code uses. */
public final class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
