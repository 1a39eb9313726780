/*
 * Builds a Bundle sized to the number of pairs. Each pair's first value becomes the key, and the
 * runtime type of its second value picks the put method.
 */
package O3;

import android.os.Bundle;

/** androidx.core's bundleOf under the shrunk name the code calls: c(pairs) puts each value under its key. */
public final class d_2 {
    private d_2() {
    }

    public static Bundle c(Z4.f_2... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Z4.f_2 pair : pairs) {
            String key = (String) pair.m;
            Object value = pair.n;
            // A null value is stored as a null String, so the key still exists and reads back as
            // null.
            if (value == null) bundle.putString(key, null);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof String) bundle.putString(key, (String) value);
            else bundle.putSerializable(key, (java.io.Serializable) value);
        }
        return bundle;
    }
}
