/*
 * Binds the profile picker: each profile in items gets a row_profile card, followed by one extra
 * card for adding a profile. The row count, binding and view creation all branch on mode, which
 * the only constructor sets to 1. Binding reads editMode, currentProfileId and strings from the
 * hosting ProfileSelectionFragment through the holder's adapter.
 */
package app.detail;

import S1.H_2;
import S1.g0_2;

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

import java.util.List;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.Profile;

/**
 * One adapter with layouts chosen by mode. Mode 1 shows one row more than the list holds; that
 * last position is the "add profile" tile. (Mode 0, the comments list, is CommentsAdapter.)
 */
public final class ContentAdapter extends H_2 {

    // 1: profiles followed by an extra "add profile" item
    public final int mode;
    /**
     * The adapter holds the list passed to the constructor, not a copy.
     */
    public final List items;
    public final Object host;

    @Override
    public final int a() {
        switch (mode) {
            default:
                // The count is one more than the list size. For example, with 4 profiles,
                // positions 0 to 3 are profiles and 4 is the add tile; an empty list still shows
                // the tile.
                return items.size() + 1;
        }
    }

    @Override
    public final void f(@NonNull g0_2 holder, int position) {
        switch (mode) {
            default: {
                ViewHolder profileHolder = (ViewHolder) holder;
                List profiles = items;
                int size = profiles.size();
                String ageText = "";
                ImageView editIcon = profileHolder.editIcon;
                ImageView activeIndicator = profileHolder.activeIndicator;
                TextView ageView = profileHolder.ageView;
                // The host is read through the holder's own adapter, which h sets to this adapter
                // when it creates the holder.
                ContentAdapter owner = profileHolder.adapter;
                TextView nameView = profileHolder.nameView;
                View itemView = profileHolder.a;
                CardView cardView = profileHolder.cardView;
                ImageView avatarView = profileHolder.avatarView;
                // Every child view is null-checked before use, so a layout missing any of them
                // still binds.
                if (position == size) {
                    // Trailing "add profile" item
                    if (avatarView != null) {
                        avatarView.setImageResource(R.drawable.ic_add_profile);
                    }
                    if (cardView != null) {
                        cardView.setCardBackgroundColor(itemView.getContext().getColor(R.color.profile_add_background));
                    }
                    if (nameView != null) {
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
                        // The indicator is visible only when the row's id equals the fragment's
                        // currentProfileId, and a null current id hides it on every row.
                        activeIndicator.setVisibility(currentId == null || currentId.intValue() != id ? View.GONE : View.VISIBLE);
                    }
                    if (nameView != null) {
                        nameView.setText(profile.getName());
                    }
                    // Only the maximum age feeds the label; the minimum age is never shown here.
                    if (profile.getMaxAge() != null) {
                        ageText = ((ProfileSelectionFragment) owner.host).v(R.string.profile_age_limit, profile.getMaxAge().toString());
                    }
                    if (ageView != null) {
                        ageView.setText(ageText);
                    }
                    if (ageView != null) {
                        // Empty age text hides the view, so a profile with no maximum age shows no
                        // age line.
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
        switch (mode) {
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
