package app.detail;

import S1.H_2;
import S1.g0_2;

import app.flow2.SearchLambda;
import app.profile.ProfileSelectionFragment;
import app.profile.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.Comment;
import uz.nirvanatv.app.domain.model.Profile;

/**
 * One adapter with two layouts chosen by mode. Mode 1 shows one row more than the list holds; that
 * last position is the "add profile" tile.
 */
public final class ContentAdapter extends H_2 {

    // 0: comments, 1: profiles followed by an extra "add profile" item
    public final int mode;
    /**
     * The list passed in is kept as is, not copied, so changes the owner makes to it show up on
     * the next bind.
     */
    public final List items;
    public final Object host;

    public ContentAdapter(@NonNull ArrayList<Comment> items, @NonNull SearchLambda callback) {
        this.mode = 0;
        this.items = items;
        this.host = callback;
    }
    @Override
    public final int a() {
        // In mode 1, three profiles give four rows; position 3 is the add tile.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size() + 1;
        }
    }

    /**
     * Each branch sets every view it owns, because holders are reused for other positions.
     */
    @Override
    public final void f(@NonNull g0_2 holder, int position) {
        switch (mode) {
            case 0: {
                CommentViewHolder cvh = (CommentViewHolder) holder;
                Comment comment = (Comment) items.get(position);

                cvh.userNameView.setText(comment.getUserName());
                cvh.messageView.setText(comment.getMessage());

                // Format date: take only date part before 'T'
                String date = comment.getCreatedAt();
                if (date != null) {
                    int tIndex = date.indexOf('T');
                    if (tIndex != -1) date = date.substring(0, tIndex);
                    // If the part before 'T' fails this check, date becomes null and the fallback
                    // below is used.
                    if (w5.f_2.b0(date)) date = null;
                }
                // Fallback: up to the first 10 characters of the raw value, or empty text when
                // there is no value.
                if (date == null) {
                    String raw = comment.getCreatedAt();
                    date = raw != null ? raw.substring(0, Math.min(10, raw.length())) : "";
                }
                cvh.dateView.setText(date);

                // Negative counts are shown as 0, e.g. -3 shows "0".
                cvh.likesCountView.setText(String.valueOf(Math.max(comment.getLikesCount(), 0)));
                cvh.dislikesCountView.setText(String.valueOf(Math.max(comment.getDislikesCount(), 0)));

                // Replies
                if (comment.getRepliesCount() > 0) {
                    cvh.repliesCountView.setVisibility(View.VISIBLE);
                    cvh.repliesCountView.setText(
                            cvh.a.getContext().getString(R.string.comment_replies, comment.getRepliesCount()));
                } else {
                    // Hidden explicitly so a reused row doesn't keep another comment's reply
                    // count.
                    cvh.repliesCountView.setVisibility(View.GONE);
                }

                int ratedAs = comment.getRatedAs();
                // Only 1 and -1 count as a rating; 2 or any other value becomes 0.
                cvh.userRating = ratedAs == 1 || ratedAs == -1 ? ratedAs : 0;
                cvh.updateRatingHighlight();

                // Listeners are replaced on each bind so they refer to this comment, not one the
                // holder showed before.
                cvh.a.setOnFocusChangeListener(new FocusChangeHandler(cvh, 0, comment));

                cvh.a.setOnKeyListener(new KeyHandler(cvh, 0, cvh.adapter));
                return;
            }
            default: {
                ViewHolder profileHolder = (ViewHolder) holder;
                List profiles = items;
                int size = profiles.size();
                String ageText = "";
                ImageView editIcon = profileHolder.editIcon;
                ImageView activeIndicator = profileHolder.activeIndicator;
                TextView ageView = profileHolder.ageView;
                ContentAdapter owner = profileHolder.adapter;
                TextView nameView = profileHolder.nameView;
                View itemView = profileHolder.a;
                CardView cardView = profileHolder.cardView;
                ImageView avatarView = profileHolder.avatarView;
                // position == size is the extra row counted in a(); it has no Profile behind it.
                if (position == size) {
                    // Trailing "add profile" item
                    if (avatarView != null) {
                        avatarView.setImageResource(R.drawable.ic_add_profile);
                    }
                    if (cardView != null) {
                        cardView.setCardBackgroundColor(itemView.getContext().getColor(R.color.profile_add_background));
                    }
                    if (nameView != null) {
                        // The host is cast to ProfileSelectionFragment; in mode 1 that is what the
                        // constructor stores.
                        nameView.setText(((ProfileSelectionFragment) owner.host).u(R.string.add_profile));
                    }
                    if (ageView != null) {
                        ageView.setText("");
                    }
                    if (activeIndicator != null) {
                        activeIndicator.setVisibility(View.GONE);
                    }
                    if (editIcon != null) {
                        editIcon.setVisibility(View.GONE);
                    }
                } else {
                    Profile profile = (Profile) profiles.get(position);
                    if (editIcon != null) {
                        editIcon.setVisibility(((ProfileSelectionFragment) owner.host).editMode ? View.VISIBLE : View.GONE);
                    }
                    if (cardView != null) {
                        Context context = itemView.getContext();
                        List colors = ProfileSelectionFragment.CARD_COLORS;
                        cardView.setCardBackgroundColor(context.getColor(
                                ((Number) colors.get(profileHolder.d() % colors.size())).intValue()));
                    }
                    if (avatarView != null) {
                        avatarView.setImageResource(R.drawable.ic_profile_avatar);
                    }
                    if (activeIndicator != null) {
                        Integer currentId = ((ProfileSelectionFragment) owner.host).currentProfileId;
                        int id = profile.getId();
                        // Shown only when a current id exists and equals this profile's id.
                        activeIndicator.setVisibility(currentId == null || currentId.intValue() != id ? View.GONE : View.VISIBLE);
                    }
                    if (nameView != null) {
                        nameView.setText(profile.getName());
                    }
                    // ageText stays empty when there is no max age, which hides the age line
                    // below.
                    if (profile.getMaxAge() != null) {
                        ageText = ((ProfileSelectionFragment) owner.host).v(R.string.profile_age_limit, profile.getMaxAge().toString());
                    }
                    if (ageView != null) {
                        ageView.setText(ageText);
                    }
                    if (ageView != null) {
                        ageView.setVisibility(ageText.length() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
                return;
            }
        }
    }

    @NonNull
    @Override
    public final g0_2 h(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used; the layout depends only on mode.
        switch (mode) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_comment, parent, false);
                return new CommentViewHolder(this, view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_profile, parent, false);
                return new ViewHolder(this, view);
            }
        }
    }

    public ContentAdapter(@NonNull ProfileSelectionFragment fragment, @NonNull List<Profile> profiles) {
        this.mode = 1;
        this.host = fragment;
        this.items = profiles;
    }
}
