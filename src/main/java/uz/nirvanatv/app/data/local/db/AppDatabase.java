package uz.nirvanatv.app.data.local.db;

import androidx.room.RoomDatabase;

import uz.nirvanatv.app.data.local.db.dao.NotificationDao;

/**
 * The app's Room database: the notification cache. AppDatabase_Impl supplies the invalidation
 * tracker, open helper and DAO accessor; RoomDatabase keeps the shared executors, locks and caches.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract NotificationDao getNotificationDao();
}
