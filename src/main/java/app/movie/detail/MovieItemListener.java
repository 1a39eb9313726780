/*
 * Reacts to clicks and selections in the person screen's movie rows. A clicked Movie opens its
 * detail screen, animated from the card's main image when the card is an ImageCardView. Selecting
 * a Movie near the end of a row finds that row's RoleRowState in the fragment's map and asks the
 * fragment for the next page.
 */
package app.movie.detail;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.Iterator;

import navigation.DetailIntents;

import uz.nirvanatv.app.domain.model.Movie;

public final class MovieItemListener implements OnItemViewClickedListener, OnItemViewSelectedListener {
    public final PersonFragment fragment;

    public MovieItemListener(PersonFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        PersonFragment fragment = this.fragment;
        if (item instanceof Movie) {
            Intent intent = DetailIntents.newIntent(fragment.Y(),
                    ((Movie) item).getId(), null);
            // Any missing link (no view holder, a different card type, no image view) falls back
            // to starting the activity without transition options.
            View view = itemViewHolder != null ? itemViewHolder.view : null;
            ImageCardView imageCardView = view instanceof ImageCardView ? (ImageCardView) view
                    : null;
            ImageView imageView = imageCardView != null ? imageCardView.getMainImageView() : null;
            if (imageView != null) {
                // The view and the scene transition get the same name, "hero", which is how the
                // animation matches the shared element.
                ViewCompat.setTransitionName(imageView, "hero");
                fragment.d0(intent, ActivityOptions.makeSceneTransitionAnimation(fragment.W(), imageView, "hero").toBundle());
                return;
            }
            fragment.d0(intent, null);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        RoleRowState state;
        PersonFragment fragment = this.fragment;

        if (item instanceof  Movie && row instanceof ListRow) {
            // Linear search comparing rows by reference, ending with null when no mapped state
            // owns this row.
            Iterator<RoleRowState> it = fragment.rowsByRole.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    state = null;
                    break;
                }
                RoleRowState element = it.next();
                if (element.row == row) {
                    state = element;
                    break;
                }
            }
            RoleRowState state2 = state;
            if (state2 == null) return;

            // load more once one of the last three items is selected
            int index = state2.adapter.indexOf(item);
            int lastIndex = state2.adapter.size() - 1;
            // With 20 items lastIndex is 19, so indexes 17, 18 and 19 trigger; a row of three or
            // fewer items triggers on any selection. Repeated triggers are filtered out by
            // loadNextPage.
            if (index >= lastIndex - 2) {
                fragment.loadNextPage(state2);
            }
        }
    }
}
