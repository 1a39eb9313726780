/*
 * Binds comments into row_comment views for a RecyclerView: onCreateViewHolder inflates a row and
 * gives each CommentViewHolder this adapter, and onBindViewHolder fills the name, message, date,
 * counts and replies line, then sets the holder's rating from the comment and redraws its
 * highlight. The constructor keeps the caller's list itself, so items must hold Comment objects.
 */
package app.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.Comment;

/**
 * The comments list. The shrunk build had merged it with the profiles adapter into ContentAdapter
 * (its mode 0) and its focus listener into FocusChangeHandler (kind 0).
 */
public final class CommentsAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    public final List items;
    /** Called with a comment and the reaction to send for it (1 like, -1 dislike, 0 none). */
    public final Object host;

    public CommentsAdapter(@NonNull ArrayList<Comment> items, @NonNull Function2<Comment, Integer, ?> callback) {
        this.items = items;
        this.host = callback;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Sets every view it owns, because holders are reused for other positions.
     */
    @Override
    public final void onBindViewHolder(@NonNull CommentViewHolder cvh, int position) {
        Comment comment = (Comment) items.get(position);

        cvh.userNameView.setText(comment.getUserName());
        cvh.messageView.setText(comment.getMessage());

        // Format date: take only date part before 'T'
        String date = comment.getCreatedAt();
        // A value with a 'T' keeps what comes before it; one without a 'T' is shown whole. If that
        // leaves nothing but spaces, the raw value's first 10 characters are shown instead, e.g.
        // "T12" gives "" and then "T12". A null value shows as "".
        if (date != null) {
            int tIndex = date.indexOf('T');
            if (tIndex != -1) date = date.substring(0, tIndex);
            if (date.trim().isEmpty()) date = null;
        }
        if (date == null) {
            String raw = comment.getCreatedAt();
            date = raw != null ? raw.substring(0, Math.min(10, raw.length())) : "";
        }
        cvh.dateView.setText(date);

        // Negative counts show as 0.
        cvh.likesCountView.setText(String.valueOf(Math.max(comment.getLikesCount(), 0)));
        cvh.dislikesCountView.setText(String.valueOf(Math.max(comment.getDislikesCount(), 0)));

        // Replies
        if (comment.getRepliesCount() > 0) {
            cvh.repliesCountView.setVisibility(View.VISIBLE);
            cvh.repliesCountView.setText(
                    cvh.itemView.getContext().getString(R.string.comment_replies, comment.getRepliesCount()));
        } else {
            cvh.repliesCountView.setVisibility(View.GONE);
        }

        int ratedAs = comment.getRatedAs();
        // Only 1 and -1 are kept; any other value, e.g. 2, counts as no rating.
        cvh.userRating = ratedAs == 1 || ratedAs == -1 ? ratedAs : 0;
        cvh.updateRatingHighlight();

        // On losing focus the rating is read from the comment again, with the same rule as above,
        // and the highlight is redrawn.
        cvh.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                int rated = comment.getRatedAs();
                if (rated == 1 || rated == -1) {
                    cvh.userRating = rated;
                } else cvh.userRating = 0;  // 0 = no rating

                cvh.updateRatingHighlight();
            }
        });

        // Both listeners are set again on every bind, so a reused holder never keeps the ones from
        // an earlier position.
        cvh.itemView.setOnKeyListener(new KeyHandler(cvh, 0, cvh.adapter));
    }

    @NonNull
    @Override
    public final CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_comment, parent, false);
        return new CommentViewHolder(this, view);
    }
}
