/*
 * Handles row clicks, row selections and fragment results for the home screen, acting on the
 * HomeFragment it was built with. A click opens a detail screen, starts playback or launches
 * another activity, depending on the item's class. A selection picks an image URL for
 * setSearchQuery, restarts the banner timer and pages in more continue-watching entries. A
 * fragment result applies its action_id to the progress held in selectedProgress, so that field
 * must be set before the result arrives.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.List;

import uz.nirvanatv.app.domain.model.BannerItem;
import uz.nirvanatv.app.domain.model.FileImage;
import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.MovieCollectionItem;
import uz.nirvanatv.app.domain.model.MovieFile;
import uz.nirvanatv.app.domain.model.MoviePoster;
import uz.nirvanatv.app.domain.model.PlayProgress;
import uz.nirvanatv.app.domain.model.Trailer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import navigation.DetailIntents;

public final class HomeItemClickListener
implements OnItemViewClickedListener, OnItemViewSelectedListener, FragmentResultListener {

    public final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onFragmentResult(String s, Bundle bundle) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // A missing action_id reads as 0, which matches no branch.
        long actionId = bundle.getLong("action_id", 0L);
        PlayProgress playProgress = homeFragment.selectedProgress;
        if (playProgress != null) {
            // Cleared before acting, so a repeated result for the same selection finds null and
            // does nothing.
            homeFragment.selectedProgress = null;
            Movie movie = playProgress.getMovie();
            if (movie != null) {
                // 3 opens the details, 2 plays from position 0 and 1 resumes at the saved
                // position. Any other id drops the selection without acting.
                if (actionId == 3) {
                    homeFragment.openMovieDetail(movie, null);
                } else if (actionId == 2) {
                    homeFragment.playMovie(playProgress, 0);
                } else {
                    if (actionId == 1) {
                        homeFragment.playMovie(playProgress, playProgress.getPosition());
                    }
                }
            }
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder i1, Row row) {
        Row row2 = row;

        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (item instanceof Movie) {
            Intrinsics.checkNotNull(item);
            // The clicked card's view is passed along with the movie; a null view holder passes
            // null.
            homeFragment.openMovieDetail(
                    (Movie) item, viewHolder != null ? viewHolder.view : null);
            return;
        }
        if (item instanceof PlayProgress) {
            Intrinsics.checkNotNull(item);
            PlayProgress playProgress = (PlayProgress) item;
            View view = viewHolder != null ? viewHolder.view : null;
            Movie movie = playProgress.getMovie();
            if (movie == null) {
                // A progress entry without a movie can be neither played nor opened, so only a
                // short toast is shown.
                Toast.makeText(homeFragment.requireContext(), 2131952037, 0).show();
                return;
            }
            // Entries in friendsWatchingRow open the details instead of playing. Entries in any
            // other row, or with a null row, resume at the saved position.
            if (row2 == null || !row2.equals(homeFragment.friendsWatchingRow)) {
                homeFragment.playMovie(playProgress, playProgress.getPosition());
                return;
            } else {
                homeFragment.openMovieDetail(movie, view);
                return;
            }
        }
        if (item instanceof Trailer) {
            // A trailer with no movie is ignored on click.
            Movie movie2 = ((Trailer) item).getMovie();
            if (movie2 != null) {
                homeFragment.openMovieDetail(movie2,
                        viewHolder != null ? viewHolder.view : null);
                return;
            }
            return;
        } else if (item instanceof BannerItem) {
            Intrinsics.checkNotNull(item);
            BannerItem bannerItem = (BannerItem) item;
            // Banner and collection clicks need an attached fragment and a non-null context to
            // start an activity; otherwise they return without doing anything.
            if (!homeFragment.isAdded()) {
                return;
            }
            Context context = homeFragment.getContext();
            if (context != null) {
                Integer movieId = bannerItem.getMovieId();
                // Only a banner that names a movie id opens the detail screen; other banners do
                // nothing.
                if (movieId != null) {
                    homeFragment.startActivity(DetailIntents.newIntent(
                            context, movieId, null), null);
                    return;
                }
                return;
            }
            return;
        } else {
            // Items of any other class are ignored.
            if (!(item instanceof MovieCollectionItem)) {
                return;
            }
            Intrinsics.checkNotNull(item);
            if (!homeFragment.isAdded()) {
                return;
            }
            Context context2 = homeFragment.getContext();
            if (context2 != null) {
                // A collection item opens CollectionsActivity, and no data from the item is put in
                // the intent. The screen is named by class name, so this builds without it.
                Intent intent = new Intent().setClassName(context2, "uz.nirvanatv.app.presentation.collections.CollectionsActivity");
                homeFragment.startActivity(intent, null);
                return;
            }
            return;
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder i1, Row row) {
        Row row2 = row;

        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (item instanceof Movie) {
            Movie movie = (Movie) item;
            // Fallback order for a movie: the background URL, then the 340x450 poster URL, then
            // posterUrl. The first non-null value wins, and null is passed on if all three are
            // missing.
            String backgroundUrl = movie.getBackgroundUrl();
            if (backgroundUrl == null) {
                MoviePoster poster = movie.getPoster();
                backgroundUrl = poster != null ? poster.getUrl340x450() : null;
                if (backgroundUrl == null) {
                    backgroundUrl = movie.getPosterUrl();
                }
            }
            homeFragment.setSearchQuery(backgroundUrl);
        } else if (item instanceof PlayProgress) {
            PlayProgress playProgress = (PlayProgress) item;
            Movie movie2 = playProgress.getMovie();
            String backgroundUrl2 = movie2 != null ? movie2.getBackgroundUrl() : null;
            // For a progress entry, the file's 340x192 image comes before the poster. A movie with
            // no background therefore shows its file image first.
            if (backgroundUrl2 == null) {
                MovieFile movieFile = playProgress.getFile();
                FileImage image = movieFile != null ? movieFile.getImage() : null;
                backgroundUrl2 = image != null ? image.getUrl340x192() : null;
                if (backgroundUrl2 == null) {
                    Movie movie3 = playProgress.getMovie();
                    MoviePoster moviePoster3 = movie3 != null ? movie3.getPoster() : null;
                    backgroundUrl2 = moviePoster3 != null ? moviePoster3.getUrl340x450() : null;
                    if (backgroundUrl2 == null) {
                        Movie movie4 = playProgress.getMovie();
                        backgroundUrl2 = movie4 != null ? movie4.getPosterUrl() : null;
                    }
                }
            }
            homeFragment.setSearchQuery(backgroundUrl2);
        } else if (item instanceof Trailer) {
            Trailer trailer = (Trailer) item;
            Movie movie5 = trailer.getMovie();
            String backgroundUrl3 = movie5 != null ? movie5.getBackgroundUrl() : null;
            // For a trailer, the last fallback is the trailer's own URL rather than a poster URL.
            if (backgroundUrl3 == null) {
                Movie movie6 = trailer.getMovie();
                MoviePoster poster2 = movie6 != null ? movie6.getPoster() : null;
                backgroundUrl3 = poster2 != null ? poster2.getUrl340x450() : null;
                if (backgroundUrl3 == null) {
                    backgroundUrl3 = trailer.getUrl();
                }
            }
            homeFragment.setSearchQuery(backgroundUrl3);
        } else if (item instanceof BannerItem) {
            Intrinsics.checkNotNull(item);
            BannerItem bannerItem = (BannerItem) item;
            ArrayObjectAdapter adapter = homeFragment.bannerAdapter;
            // Linear search by equals, where the first equal banner wins and a banner that is not
            // found leaves index 0. For example, selecting the third banner sets
            // currentBannerIndex to 2.
            int i3 = 0;
            // bannerAdapter must be initialized before any banner is selected, or this throws.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                throw null;
            }
            int size = adapter.size();
            int i4 = 0;
            while (true) {
                if (i4 < size) {
                    // The adapter is read again on every pass and must still be set.
                    ArrayObjectAdapter adapter2 = homeFragment.bannerAdapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                        throw null;
                    }
                    if (Intrinsics.areEqual(adapter2.get(i4), bannerItem)) {
                        i3 = i4;
                        break;
                    }
                    i4++;
                } else {
                    break;
                }
            }
            if (i3 < 0) {
                i3 = 0;
            }
            homeFragment.currentBannerIndex = i3;
            Handler handler = homeFragment.handler;
            // The fragment itself is the Runnable. Removing its pending posts first means each
            // banner selection restarts a single 15-second timer instead of stacking several.
            handler.removeCallbacks(homeFragment);
            handler.postDelayed(homeFragment, 15000L);
        }
        // This runs after the item-type branches, for any item whose row is a ListRow.
        if (row2 instanceof ListRow) {
            ListRow listRow = (ListRow) row2;
            if (Intrinsics.areEqual(listRow, homeFragment.continueWatchingRow)
                    && (item instanceof PlayProgress)) {
                ObjectAdapter b = listRow.getAdapter();
                // Rows whose adapter is not an ArrayObjectAdapter are skipped.
                ArrayObjectAdapter rowAdapter = b instanceof ArrayObjectAdapter ? (ArrayObjectAdapter) b : null;
                if (rowAdapter != null) {
                    List arrayList2 = rowAdapter.unmodifiableList();
                    int indexOf = arrayList2.indexOf(item);
                    // Selecting the last entry loads the next page. With 20 entries, index 19
                    // increments continueWatchingPage and launches channelReloader, while index 18
                    // does not. Selecting the last entry again before new entries arrive
                    // increments the page again.
                    if (indexOf >= 0 && indexOf >= arrayList2.size() - 1) {
                        homeFragment.continueWatchingPage++;
                        // The reload runs in homeFragment.scope with the default start mode, so
                        // its lifetime follows that scope.
                        BuildersKt.launch(homeFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> ChannelReloaderKt.channelReloader(homeFragment, continuation));
                    }
                }
            }
        }
    }
}
