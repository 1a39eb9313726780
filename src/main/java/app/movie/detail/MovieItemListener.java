package app.movie.detail;

import app.ui.traversal.TransitionNames;
import app.ui.traversal.ViewTags;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.B0_2;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.L0_2;
import androidx.leanback.widget.Y0_2;
import androidx.leanback.widget.i1_2;
import androidx.leanback.widget.u_2;

import fragments.HostFragment;

import java.util.Iterator;
import java.util.WeakHashMap;

import intents.DetailIntents;

import transitions.SceneTransitions;

import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.presentation.detail.DetailActivity;

/**
 * One class serves both listener roles that PersonFragment registers, and each callback checks
 * item and row types itself.
 */
public final class MovieItemListener implements L0_2, u_2 {
    public final PersonFragment fragment;

    public MovieItemListener(PersonFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void d(Y0_2 itemViewHolder, Object item, i1_2 rowViewHolder, Object row) {
        HostFragment fragment = this.fragment;
        if (item instanceof Movie) {
            int defaultCode = DetailActivity.DEFAULT_CODE;
            Intent intent = DetailIntents.newIntent(fragment.Y(),
                    ((Movie) item).getId(), null);
            // Every step tolerates null. A missing holder, or a view that is not an ImageCardView,
            // falls through to a plain launch without a shared element.
            View view = itemViewHolder != null ? itemViewHolder.a_2 : null;
            ImageCardView imageCardView = view instanceof ImageCardView ? (ImageCardView) view
                    : null;
            ImageView imageView = imageCardView != null ? imageCardView.getMainImageView() : null;
            if (imageView != null) {
                WeakHashMap weakHashMap = ViewTags.viewMap;
                // The image is given the transition name "hero" so the scene transition can pair
                // it with a view of the same name.
                TransitionNames.setTransitionName(imageView, "hero");
                fragment.d0(intent, ((ActivityOptions) SceneTransitions.makeSceneTransitionAnimation(fragment.W(), imageView).options).toBundle());
                return;
            }
            fragment.d0(intent, null);
        }
    }

    @Override
    public void f(Y0_2 itemViewHolder, Object item, i1_2 rowViewHolder, Object row) {
        RoleRowState state;
        PersonFragment fragment = this.fragment;

        if (item instanceof  Movie && row instanceof B0_2) {
            // This is a linear search by row identity, because rowsByRole is keyed by role rather
            // than by row. A row with no entry there is ignored.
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
            int index = state2.adapter.c.indexOf(item);
            int lastIndex = state2.adapter.c.size() - 1;
            // For example, 20 items give lastIndex 19, so selecting index 17, 18 or 19 asks for
            // the next page. loadNextPage ignores the call while a load runs or when no pages
            // remain.
            if (index >= lastIndex - 2) {
                fragment.loadNextPage(state2);
            }
        }
    }
}
