package O3;

import android.os.Bundle;

/** bundleOf() under the shrunk name the code calls: c builds a Bundle from (key, value) pairs. */
public final class d_2 {
    private d_2() {
    }

    public static Bundle c(Z4.f_2[] pairs) {
        kotlin.Pair[] real = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) real[i] = new kotlin.Pair(pairs[i].m, pairs[i].n);
        return androidx.core.os.BundleKt.bundleOf(real);
    }
}
