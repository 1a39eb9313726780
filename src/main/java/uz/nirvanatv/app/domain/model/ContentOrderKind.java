package uz.nirvanatv.app.domain.model;

import O3.d_2;

import g5.a;

import java.util.Iterator;

import o5.e_2;
import o5.h_2;

public enum ContentOrderKind {
    MOVIE("movie"),
    SERIAL("serial");

    /**
     * Built from values(), so lookups scan in declaration order.
     */
    private static final a entries = d_2.l(values());

    public static final Companion Companion = new Companion(null);

    private final String value;

    ContentOrderKind(String value) {
        this.value = value;
    }

    public static a getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        /**
         * Returns the first entry whose value equals the argument; an unmatched string such as
         * "series" yields MOVIE instead of failing.
         */
        public final ContentOrderKind from(String value) {
            Object next;
            Iterator it = ContentOrderKind.getEntries().iterator();
            do {
                next = null;
                if (!it.hasNext()) {
                    break;
                }
                next = it.next();
            } while (!h_2.a(((ContentOrderKind) next).getValue(), value));
            ContentOrderKind contentOrderKind = (ContentOrderKind) next;
            return contentOrderKind == null ? ContentOrderKind.MOVIE : contentOrderKind;
        }
    }
}
