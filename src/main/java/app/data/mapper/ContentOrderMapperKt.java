/*
 * Converts a remote content-order DTO into the domain ContentOrder. Most fields are copied as they
 * are, while missing or blank text is normalised. Kind, status and the nested movie are handed to
 * their own converters.
 */
package app.data.mapper;

import o5.h_2;

import uz.nirvanatv.app.data.remote.dto.ContentOrderDto;
import uz.nirvanatv.app.data.remote.dto.MovieDto;
import uz.nirvanatv.app.domain.model.ContentOrder;
import uz.nirvanatv.app.domain.model.ContentOrderKind;
import uz.nirvanatv.app.domain.model.ContentOrderStatus;
import uz.nirvanatv.app.domain.model.Movie;

import kotlin.text.StringsKt;

public abstract class ContentOrderMapperKt {
   public static final ContentOrder toContentOrder(ContentOrderDto data) {
      h_2.e(data, "<this>");
      Movie movie = null;
      int id = data.getId();
      String t = data.getTitle();
      // A missing title becomes the empty string, so ContentOrder never receives a null title,
      // unlike year, which passes through as null.
      if (t == null) {
         t = "";
      }

      Integer yr = data.getYear();
      // Kind and status are decoded from the raw DTO values by each type's companion from method,
      // so how an unknown or null value maps is decided there, not here.
      ContentOrderKind kind = ContentOrderKind.Companion.from(data.getKind());
      var comment = data.getComment();
      // comment and adminComment follow the same rule: null stays null, and a blank value is
      // also stored as null.
      if (comment != null && StringsKt.isBlank(comment)) {
         comment = (String)null;
      }

      ContentOrderStatus status = ContentOrderStatus.Companion.from(data.getStatus());
      int votesCount = data.getVotesCount();
      boolean isVoted = data.isVoted();
      boolean isOwner = data.isOwner();
      boolean canDelete = data.getCanDelete();
      String createdAt = data.getCreatedAt();
      var adminComment = data.getAdminComment();
      if (adminComment != null && StringsKt.isBlank(adminComment)) {
         adminComment = (String)null;
      }

      // The movie stays null when the DTO carries none; otherwise it goes through the shared movie
      // converter in MappersKt.
      MovieDto movieDto = data.getMovie();
      if (movieDto != null) {
         movie = MappersKt.toMovie(movieDto);
      }

      return new ContentOrder(id, t, yr, kind, comment, status, votesCount, isVoted, isOwner, canDelete, createdAt, adminComment, movie);
   }
}
