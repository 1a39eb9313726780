package io.sentry.internal.debugmeta;

import java.util.List;

/** Play Billing's QueryProductDetailsResult under the shrunk name the code reads: n the details, o the unfetched ids. */
public final class c_2 {
    public final List n;
    public final List o;

    public c_2(List details, List unfetched) {
        this.n = details;
        this.o = unfetched;
    }
}
