/*
 * Lists the kinds of content an order can target, each paired with a lowercase string value.
 * Companion.from turns a string back into a constant by scanning the entries in declaration order,
 * and falls back to MOVIE when nothing matches.
 */
package uz.nirvanatv.app.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import o5.h_2;

public enum ContentOrderKind {
    MOVIE("movie"),
    SERIAL("serial");

    private static final EnumEntries<ContentOrderKind> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final String value;

    ContentOrderKind(String value) {
        this.value = value;
    }

    public static EnumEntries<ContentOrderKind> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ContentOrderKind from(String value) {
            Object next;
            Iterator it = ContentOrderKind.getEntries().iterator();
            do {
                next = null;
                if (!it.hasNext()) {
                    break;
                }
                // next is reset to null at the top of each pass, so once the iterator runs out it
                // stays null and signals that nothing matched.
                next = it.next();
            } while (!h_2.a(((ContentOrderKind) next).getValue(), value));
            ContentOrderKind contentOrderKind = (ContentOrderKind) next;
            // An unmatched input such as "cartoon" gives MOVIE rather than null, so callers always
            // get a constant.
            return contentOrderKind == null ? ContentOrderKind.MOVIE : contentOrderKind;
        }
    }
}
