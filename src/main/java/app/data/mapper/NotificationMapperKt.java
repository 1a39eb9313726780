/*
 * Converts notifications between the remote DTO, the domain AppNotification and the local database
 * entity, and turns optional pagination metadata into a Pagination with fallbacks. The DTO path
 * trims the id and drops entries without one. It also derives an epoch-millisecond timestamp by
 * trying several date patterns. The entity paths translate the source through its database value.
 */
package app.data.mapper;

import kotlin.collections.ArraysKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import o5.h_2;

import uz.nirvanatv.app.data.local.db.entity.NotificationEntity;

import uz.nirvanatv.app.data.remote.dto.MetaDto;
import uz.nirvanatv.app.data.remote.dto.NotificationDataDto;
import uz.nirvanatv.app.data.remote.dto.NotificationDto;
import uz.nirvanatv.app.data.remote.dto.PackageImageDto;
import uz.nirvanatv.app.data.remote.dto.PaginationDto;
import uz.nirvanatv.app.domain.model.AppNotification;
import uz.nirvanatv.app.domain.model.NotificationSource;
import uz.nirvanatv.app.domain.model.Pagination;

import kotlin.text.StringsKt;

public abstract class NotificationMapperKt {
   /**
    * Rebuilds the domain object from stored columns, turning sourceDbValue back into a
    * NotificationSource; the stored epoch value is reused, not parsed again.
    */
   public static final AppNotification entityToAppNotification(NotificationEntity entity) {
      h_2.e(entity, "<this>");
      return new AppNotification(entity.id, NotificationSource.Companion.fromDbValue(entity.sourceDbValue), entity.subject, entity.excerpt, entity.message, entity.publishedAt, entity.imageUrl, entity.dataTitle, entity.dataBody, entity.publishedAtEpochMs);
   }

   public static final AppNotification dtoToAppNotification(NotificationDto dto, NotificationSource source) {
      h_2.e(dto, "<this>");
      h_2.e(source, "source");
      String imageUrl = null;
      String rawId = dto.getId();
      String id;
      // Surrounding whitespace is trimmed, so " 42 " becomes "42" and an all-space id becomes
      // empty.
      if (rawId != null) {
         id = StringsKt.trim((CharSequence) rawId).toString();
      } else {
         id = null;
      }

      if (id == null) {
         id = "";
      }

      // An id that is null, or empty after trimming, makes this return null, so callers
      // must handle a dropped notification.
      if (id.length() == 0) {
         return null;
      } else {
         String subject = dto.getSubject();
         String excerpt = dto.getExcerpt();
         String message = dto.getMessage();
         String publishedAt = dto.getPublishedAt();
         PackageImageDto image = dto.getImage();
         // Only the small image URL is kept; without an image, imageUrl stays null.
         if (image != null) {
            imageUrl = image.getUrlSmall();
         }

         // dataTitle and dataBody are read separately from the nested data object, each null when
         // that object is absent.
         NotificationDataDto data = dto.getData();
         String dataTitle = data != null ? data.getTitle() : null;
         NotificationDataDto bodyData = dto.getData();
         String dataBody = bodyData != null ? bodyData.getBody() : null;
         String rawPublishedAt = dto.getPublishedAt();
         long publishedAtEpochMs;
         // The timestamp is 0 when the raw value is null or blank, or when no
         // pattern below parses it.
         if (rawPublishedAt != null && !StringsKt.isBlank(rawPublishedAt)) {
            // Try each known timestamp format in turn; the first one that parses wins, otherwise 0.
            List formats = (List)ArraysKt.asList(new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS"});
            Iterator iterator = formats.iterator();

            while(true) {
               if (iterator.hasNext()) {
                  String fmt = (String)iterator.next();

                  // Any exception thrown while building or parsing is swallowed, so a failing
                  // pattern just moves the loop on to the next one.
                  try {
                     // A new formatter is built for each attempt. Patterns ending in a literal Z
                     // are read in UTC because that literal sets no zone. XXX patterns take the
                     // offset from the text, and the space-separated patterns use the device's
                     // default zone.
                     SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
                     if (StringsKt.endsWith(fmt, "'Z'", false)) {
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                     }

                     // Microsecond fractions are cut to milliseconds, which is what S reads.
                     String input = fmt.contains("SSSSSS") ? rawPublishedAt.replaceFirst("(\\.\\d{3})\\d{3}Z$", "$1Z") : rawPublishedAt;
                     Date date = sdf.parse(input);
                     if (date != null) {
                        publishedAtEpochMs = date.getTime();
                        break;
                     }
                  } catch (Exception ignored) {
                  }
               } else {
                  publishedAtEpochMs = 0L;
                  break;
               }
            }
         } else {
            publishedAtEpochMs = 0L;
         }

         return new AppNotification(id, source, subject, excerpt, message, publishedAt, imageUrl, dataTitle, dataBody, publishedAtEpochMs);
      }
   }

   /**
    * Copies every domain field into a new entity, storing the source as its database value; the
    * final argument is System.currentTimeMillis() at the moment of conversion.
    */
   public static final NotificationEntity appNotificationToEntity(AppNotification notification) {
      h_2.e(notification, "<this>");
      return new NotificationEntity(notification.getSource().getDbValue(), notification.getId(), notification.getSubject(), notification.getExcerpt(), notification.getMessage(), notification.getPublishedAt(), notification.getPublishedAtEpochMs(), notification.getImageUrl(), notification.getDataTitle(), notification.getDataBody(), System.currentTimeMillis());
   }

   /**
    * meta may be null. The pagination object is used only when both meta and its pagination are
    * present; otherwise every field falls back to the caller's defaults.
    */
   public static final Pagination metaToPagination(MetaDto meta, int defaultPage, int defaultPerPage, int defaultTotal) {
      PaginationDto pagination;
      resolved: {
         if (meta != null) {
            pagination = meta.getPagination();
            if (pagination != null) {
               break resolved;
            }
         }

         pagination = null;
      }

      int currentPage = pagination != null ? pagination.getCurrentPage() : defaultPage;
      // Without server pagination, more pages are assumed when the fallback total fills a page:
      // total 20 with perPage 20 gives true, total 7 gives false, and nextPageUrl is then null.
      boolean hasMorePages = pagination != null ? pagination.getHasMorePages() : defaultTotal >= defaultPerPage;
      int perPage = pagination != null ? pagination.getPerPage() : defaultPerPage;
      int total = pagination != null ? pagination.getTotal() : defaultTotal;
      String nextPageUrl = pagination != null ? pagination.getNextPageUrl() : null;
      return new Pagination(currentPage, hasMorePages, perPage, total, nextPageUrl);
   }
}
