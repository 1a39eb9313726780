/*
 * Tags each notification with the feed it came from, user or global, using dbValue as the text
 * stored in the database. Companion.fromDbValue reverses that mapping with a linear scan over the
 * entries.
 */
package uz.nirvanatv.app.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import o5.h_2;

public enum NotificationSource {
    USER("user"),
    GLOBAL("global");

    private static final EnumEntries<NotificationSource> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final String dbValue;

    NotificationSource(String dbValue) {
        this.dbValue = dbValue;
    }

    public static EnumEntries<NotificationSource> getEntries() {
        return entries;
    }

    public final String getDbValue() {
        return this.dbValue;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The input is checked before the scan, and the scan keeps the first entry whose stored
         * value passes the comparison.
         */
        public final NotificationSource fromDbValue(String value) {
            Object next;
            h_2.e(value, "value");
            Iterator it = NotificationSource.getEntries().iterator();
            do {
                next = null;
                if (!it.hasNext()) {
                    break;
                }
                next = it.next();
            } while (!h_2.a(((NotificationSource) next).getDbValue(), value));
            NotificationSource notificationSource = (NotificationSource) next;
            // Unknown stored text such as "system" is read as GLOBAL, so a row with an unexpected
            // source still gets a constant.
            return notificationSource == null ? NotificationSource.GLOBAL : notificationSource;
        }
    }
}
