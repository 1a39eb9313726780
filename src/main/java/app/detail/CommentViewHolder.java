/*
 * Holds the views of one comment row and tracks the user's own rating so the like or dislike
 * control can be highlighted.
 */
package app.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import uz.nirvanatv.app.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {

    public final TextView userNameView;
    public final TextView dateView;
    public final TextView messageView;
    public final TextView likeView;
    public final TextView likesCountView;
    public final TextView dislikeView;
    public final TextView dislikesCountView;
    public final TextView repliesCountView;

    public int userRating; // 1=liked, -1=disliked, 0=none

    public final CommentsAdapter adapter;

    public CommentViewHolder(@NonNull CommentsAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        userNameView = itemView.findViewById(R.id.comment_user_name);
        dateView = itemView.findViewById(R.id.comment_date);
        messageView = itemView.findViewById(R.id.comment_message);
        likeView = itemView.findViewById(R.id.comment_like);
        likesCountView = itemView.findViewById(R.id.comment_likes_count);
        dislikeView = itemView.findViewById(R.id.comment_dislike);
        dislikesCountView = itemView.findViewById(R.id.comment_dislikes_count);
        repliesCountView = itemView.findViewById(R.id.comment_replies_count);
    }

    /**
     * At most one control is highlighted, because userRating holds a single value, and any other
     * value such as 0 clears both. The active color is white at alpha 0x66, about 40 percent, so
     * the row still shows through.
     */
    public final void updateRatingHighlight() {
        int activeColor = Color.parseColor("#66FFFFFF");
        likeView.setBackgroundColor(userRating == 1 ? activeColor : Color.TRANSPARENT);
        dislikeView.setBackgroundColor(userRating == -1 ? activeColor : Color.TRANSPARENT);
    }
}
