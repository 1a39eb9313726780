package uz.nirvanatv.app.data.local.db.entity;

/**
 * A cached notification, one row of the "notifications" table, keyed by source and id.
 * cachedAt is when the row was built, not the publish time.
 */
public final class NotificationEntity {
    public final String sourceDbValue;
    public final String id;
    public final String subject;
    public final String excerpt;
    public final String message;
    public final String publishedAt;
    public final long publishedAtEpochMs;
    public final String imageUrl;
    public final String dataTitle;
    public final String dataBody;
    public final long cachedAt;

    public NotificationEntity(String sourceDbValue, String id, String subject, String excerpt, String message,
            String publishedAt, long publishedAtEpochMs, String imageUrl, String dataTitle, String dataBody, long cachedAt) {
        this.sourceDbValue = sourceDbValue;
        this.id = id;
        this.subject = subject;
        this.excerpt = excerpt;
        this.message = message;
        this.publishedAt = publishedAt;
        this.publishedAtEpochMs = publishedAtEpochMs;
        this.imageUrl = imageUrl;
        this.dataTitle = dataTitle;
        this.dataBody = dataBody;
        this.cachedAt = cachedAt;
    }
}
