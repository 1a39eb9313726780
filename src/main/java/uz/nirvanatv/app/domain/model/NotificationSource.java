package uz.nirvanatv.app.domain.model;

import O3.d_2;

import g5.a;

import java.util.Iterator;

import o5.e_2;
import o5.h_2;

public enum NotificationSource {
    USER("user"),
    GLOBAL("global");

    private static final a entries = d_2.l(values());

    public static final Companion Companion = new Companion(null);

    private final String dbValue;

    NotificationSource(String dbValue) {
        this.dbValue = dbValue;
    }

    public static a getEntries() {
        return entries;
    }

    public final String getDbValue() {
        return this.dbValue;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        /**
         * The argument must be non-null. An unmatched stored value yields GLOBAL, so unrecognised
         * rows are treated as global notifications.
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
            return notificationSource == null ? NotificationSource.GLOBAL : notificationSource;
        }
    }
}
