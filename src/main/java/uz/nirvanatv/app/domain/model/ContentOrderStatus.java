package uz.nirvanatv.app.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import o5.h_2;

/**
 * Lists the stages of a content order's lifecycle, each tied to a lowercase string value such as
 * "in_progress". Companion.from maps a string back to its constant by checking the entries in
 * declaration order, and it treats anything unknown as NEW.
 */
public enum ContentOrderStatus {
    NEW("new"),
    ACCEPTED("accepted"),
    IN_PROGRESS("in_progress"),
    DONE("done"),
    REJECTED("rejected");

    private static final EnumEntries<ContentOrderStatus> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final String value;

    ContentOrderStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<ContentOrderStatus> getEntries() {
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

        public final ContentOrderStatus from(String value) {
            Object next;
            Iterator it = ContentOrderStatus.getEntries().iterator();
            do {
                next = null;
                if (!it.hasNext()) {
                    break;
                }
                // The scan stops at the first entry whose value passes the check against the
                // input; if the loop ends with no match, next is left null.
                next = it.next();
            } while (!h_2.a(((ContentOrderStatus) next).getValue(), value));
            ContentOrderStatus contentOrderStatus = (ContentOrderStatus) next;
            // An unrecognised status such as "cancelled" is read as NEW, the first stage, and
            // never as null.
            return contentOrderStatus == null ? ContentOrderStatus.NEW : contentOrderStatus;
        }
    }
}
