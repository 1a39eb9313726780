/*
 * Implements the notification database on SQLite through Room. The open helper creates the single
 * `notifications` table when the file is first created and records the schema identity
 * "notifications-1" at version 1 in Room's master table, which Room compares on later opens.
 * onOpen keeps the opened connection and starts the invalidation tracker, so tracker-driven
 * queries rely on the database having been opened first. clearAllTables empties the table in one
 * transaction, and the DAO is built lazily and then shared by every caller of this instance.
 */
package uz.nirvanatv.app.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import uz.nirvanatv.app.data.local.db.dao.NotificationDao;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is seen by threads that read
     * it on the unlocked fast path.
     */
    public volatile NotificationDao notificationDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so only writes to `notifications` notify
        // observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "notifications");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The helper is created over the file the builder names.
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The composite key (source, id) lets the same id appear once per source, for
                // example ("user", "7") and ("global", "7") as two rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`source` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `excerpt` TEXT, `message` TEXT, `published_at` TEXT, `published_at_epoch_ms` INTEGER NOT NULL, `image_url` TEXT, `data_title` TEXT, `data_body` TEXT, `cached_at` INTEGER NOT NULL, PRIMARY KEY(`source`, `id`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Stores the identity hash that later opens compare with the compiled schema.
                db.execSQL(RoomMasterTable.createInsertQuery("notifications-1"));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `notifications`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is kept before the tracker is initialised, because the tracker
                // works through this database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "notifications-1", "notifications-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelperDelegate).build());
    }

    @Override
    public final void clearAllTables() {
        // The delete is blocking disk work, so a call from the main thread is refused before any
        // transaction starts.
        assertNotMainThread();
        // endTransaction sits in finally so that a failed DELETE rolls back instead of leaving the
        // transaction open.
        try {
            beginTransaction();
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `notifications`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final NotificationDao getNotificationDao() {
        NotificationDao notificationDao;
        // Double-checked locking: the common path skips the lock, and the check inside the lock
        // stops two threads from each building a DAO.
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
