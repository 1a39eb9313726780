package uz.nirvanatv.app.data.local.db.dao

import android.database.Cursor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.nirvanatv.app.data.local.db.AppDatabase
import uz.nirvanatv.app.data.local.db.entity.NotificationEntity

/**
 * The notification cache's queries, as Room would generate them for NotificationEntity. Each runs
 * off the main thread; writes run in a transaction, and an upsert replaces the row of the same
 * source and id.
 */
class NotificationDao(val database: AppDatabase) {
    suspend fun upsertAll(entities: List<NotificationEntity>) = withContext(Dispatchers.IO) {
        database.runInTransaction(Runnable { entities.forEach { insert(it) } })
    }

    suspend fun upsert(entity: NotificationEntity) = withContext(Dispatchers.IO) {
        database.runInTransaction(Runnable { insert(entity) })
    }

    suspend fun deleteBySource(source: String) = withContext(Dispatchers.IO) {
        database.runInTransaction(Runnable {
            database.compileStatement("DELETE FROM `notifications` WHERE `source` = ?").use { it.run {
                bindString(1, source)
                executeUpdateDelete()
            } }
        })
    }

    /** Newest first. */
    suspend fun getNotifications(source: String): List<NotificationEntity> = withContext(Dispatchers.IO) {
        database.query("SELECT * FROM `notifications` WHERE `source` = ? ORDER BY `published_at_epoch_ms` DESC", arrayOf(source))
            .use { cursor -> generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList() }
    }

    suspend fun getNotification(source: String, notificationId: String): NotificationEntity? = withContext(Dispatchers.IO) {
        database.query("SELECT * FROM `notifications` WHERE `source` = ? AND `id` = ? LIMIT 1", arrayOf(source, notificationId))
            .use { cursor -> if (cursor.moveToFirst()) read(cursor) else null }
    }

    private fun insert(entity: NotificationEntity) {
        database.compileStatement(
            "INSERT OR REPLACE INTO `notifications` (`source`,`id`,`subject`,`excerpt`,`message`,`published_at`," +
                "`published_at_epoch_ms`,`image_url`,`data_title`,`data_body`,`cached_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        ).use { it.run {
            val texts = listOf(entity.sourceDbValue, entity.id, entity.subject, entity.excerpt, entity.message, entity.publishedAt)
            texts.forEachIndexed { index, text -> if (text == null) bindNull(index + 1) else bindString(index + 1, text) }
            bindLong(7, entity.publishedAtEpochMs)
            listOf(entity.imageUrl, entity.dataTitle, entity.dataBody).forEachIndexed { index, text ->
                if (text == null) bindNull(index + 8) else bindString(index + 8, text)
            }
            bindLong(11, entity.cachedAt)
            executeInsert()
        } }
    }

    private fun read(cursor: Cursor): NotificationEntity {
        fun text(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        return NotificationEntity(
            text("source")!!, text("id")!!, text("subject"), text("excerpt"), text("message"), text("published_at"),
            cursor.getLong(cursor.getColumnIndexOrThrow("published_at_epoch_ms")), text("image_url"), text("data_title"),
            text("data_body"), cursor.getLong(cursor.getColumnIndexOrThrow("cached_at")),
        )
    }
}
