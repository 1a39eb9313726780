package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

/** The billing library's empty immutable list under the shrunk name the code reads: q. */
public final class w_2 {
    public static final List q = Collections.emptyList();

    private w_2() {
    }
}
