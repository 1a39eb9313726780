package O3;

import android.os.Bundle;

/** androidx.core's bundleOf under the shrunk name the code calls: c builds a Bundle of the pairs. */
public final class d_2 {
    private d_2() {
    }

    @SuppressWarnings("unchecked")
    public static Bundle c(Z4.f_2... pairs) {
        kotlin.Pair<String, Object>[] real = new kotlin.Pair[pairs.length];
        for (int k = 0; k < pairs.length; k++) real[k] = pairs[k].toPair();
        return androidx.core.os.BundleKt.bundleOf(real);
    }
}
