package uz.nirvanatv.app.data.local.db;

import B4.v_2;

import T1.e_2;
import T1.k_2;

import W1.b_2;

import X1.h_2;

import android.content.Context;

import com.google.ads.interactivemedia.v3.internal.W3_2;

import dao.NotificationDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile NotificationDao notificationDao;

    @Override
    public final k_2 createInvalidationTracker() {
        // Invalidation is tracked only for the "notifications" table; both maps are empty.
        return new k_2(this, new HashMap(0), new HashMap(0), "notifications");
    }

    @Override
    public final b_2 createOpenHelper(e_2 configuration) {
        // The helper is created over the file nirvana_cache.db; renaming it makes the app open a
        // different file on disk.
        v_2 openHelperDelegate = new v_2(configuration, new W3_2(15, this));
        Context context = (Context) configuration.b;
        // The helper is wrapped by the Sentry SQLite wrapper, so calls pass through it.
        return new io.sentry.android.sqlite.e_2(new h_2(context, "nirvana_cache.db", openHelperDelegate));
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations are declared, so every call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public final Set getAutoMigrationSpecClasses() {
        return new HashSet();
    }

    @Override
    public final Map getDaoDependencies() {
        HashMap hashMap = new HashMap();
        // NotificationDao is listed with an empty dependency list.
        hashMap.put(NotificationDao.class, Collections.EMPTY_LIST);
        return hashMap;
    }

    @Override
    public final NotificationDao getNotificationDao() {
        // Double-checked locking; the volatile field lets the first null check run without the
        // lock and still yields one shared DAO.
        NotificationDao notificationDao;
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDao(this);
            }
            notificationDao = this.notificationDao;
        }
        return notificationDao;
    }
}
