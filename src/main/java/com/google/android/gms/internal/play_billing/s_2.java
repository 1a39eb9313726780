package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The billing library's immutable list under the shrunk name the code calls: i copies a collection. */
public final class s_2 {
    private s_2() {
    }

    public static List i(Collection items) { return Collections.unmodifiableList(new ArrayList(items)); }
}
