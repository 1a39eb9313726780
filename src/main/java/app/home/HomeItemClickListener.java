package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.leanback.widget.B0_2;
import androidx.leanback.widget.H0_2;
import androidx.leanback.widget.L0_2;
import androidx.leanback.widget.Y0_2;
import androidx.leanback.widget.d1_2;
import androidx.leanback.widget.g_2;
import androidx.leanback.widget.i1_2;

import java.util.ArrayList;

import uz.nirvanatv.app.domain.model.BannerItem;
import uz.nirvanatv.app.domain.model.FileImage;
import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.MovieCollectionItem;
import uz.nirvanatv.app.domain.model.MovieFile;
import uz.nirvanatv.app.domain.model.MoviePoster;
import uz.nirvanatv.app.domain.model.PlayProgress;
import uz.nirvanatv.app.domain.model.Trailer;
import uz.nirvanatv.app.presentation.collections.CollectionsActivity;
import uz.nirvanatv.app.presentation.detail.DetailActivity;

import fragments.ActionResultListener;
import launcher.CoroutineLauncher;
import navigation.DetailIntents;

/**
 * Handles item clicks, item selection and action results for the home rows.
 */
public final class HomeItemClickListener
implements L0_2, androidx.leanback.widget.u_2, ActionResultListener {

    public final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onActionClicked(String s, Bundle bundle) {
        int i2 = HomeFragment.startIndex;
        HomeFragment homeFragment = this.fragment;
        intrinsics.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // A missing action_id reads as 0. That matches no branch, so the only effect is clearing
        // selectedProgress.
        long actionId = bundle.getLong("action_id", 0L);
        PlayProgress playProgress = homeFragment.selectedProgress;
        if (playProgress != null) {
            // Cleared before dispatch, so a repeated result for the same entry does nothing.
            homeFragment.selectedProgress = null;
            Movie movie = playProgress.getMovie();
            if (movie != null) {
                // 3 opens details, 2 plays from the start and 1 resumes at the saved position.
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
    public void d(Y0_2 viewHolder, Object item, i1_2 i1, Object row) {
        d1_2 row2 = (d1_2) row;

        int i2 = HomeFragment.startIndex;
        HomeFragment homeFragment = this.fragment;
        intrinsics.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (item instanceof Movie) {
            intrinsics.Intrinsics.checkNotNull(item);
            homeFragment.openMovieDetail(
                    (Movie) item, viewHolder != null ? viewHolder.a_2 : null);
            return;
        }
        if (item instanceof PlayProgress) {
            intrinsics.Intrinsics.checkNotNull(item);
            PlayProgress playProgress = (PlayProgress) item;
            View view = viewHolder != null ? viewHolder.a_2 : null;
            Movie movie = playProgress.getMovie();
            if (movie == null) {
                // A progress entry without a movie shows a short toast and opens nothing.
                Toast.makeText(homeFragment.Y(), 2131952037, 0).show();
                return;
            }
            // Items in friendsWatchingRow open details. Items in any other row, including a null
            // row, resume at the saved position.
            if (row2 == null || !row2.equals(homeFragment.friendsWatchingRow)) {
                homeFragment.playMovie(playProgress, playProgress.getPosition());
                return;
            } else {
                homeFragment.openMovieDetail(movie, view);
                return;
            }
        }
        if (item instanceof Trailer) {
            Movie movie2 = ((Trailer) item).getMovie();
            if (movie2 != null) {
                homeFragment.openMovieDetail(movie2,
                        viewHolder != null ? viewHolder.a_2 : null);
                return;
            }
            return;
        } else if (item instanceof BannerItem) {
            intrinsics.Intrinsics.checkNotNull(item);
            BannerItem bannerItem = (BannerItem) item;
            // Nothing happens while z() is false.
            if (!homeFragment.z()) {
                return;
            }
            Context context = homeFragment.q();
            if (context != null) {
                Integer movieId = bannerItem.getMovieId();
                // A banner without a movie id is ignored.
                if (movieId != null) {
                    int i3 = DetailActivity.DEFAULT_CODE;
                    homeFragment.d0(DetailIntents.createDetailIntent(
                            context, movieId, null), null);
                    return;
                }
                return;
            }
            return;
        } else {
            if (!(item instanceof MovieCollectionItem)) {
                return;
            }
            intrinsics.Intrinsics.checkNotNull(item);
            if (!homeFragment.z()) {
                return;
            }
            Context context2 = homeFragment.q();
            if (context2 != null) {
                int i4 = CollectionsActivity.DEFAULT_CODE;
                // A collection item opens CollectionsActivity, and no data from the item is put in
                // the intent.
                Intent intent = new Intent(context2, CollectionsActivity.class);
                homeFragment.d0(intent, null);
                return;
            }
            return;
        }
    }

    @Override
    public void f(Y0_2 viewHolder, Object item, i1_2 i1, Object row) {
        d1_2 row2 = (d1_2) row;

        int i2 = HomeFragment.startIndex;
        HomeFragment homeFragment = this.fragment;
        intrinsics.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (item instanceof Movie) {
            Movie movie = (Movie) item;
            // Fallback order: background URL, then the 340x450 poster, then the poster URL. The
            // result may still be null.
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
            if (backgroundUrl2 == null) {
                MovieFile movieFile = playProgress.getFile();
                FileImage image = movieFile != null ? movieFile.getImage() : null;
                // For progress entries, the file's 340x192 image is tried before the movie's
                // posters.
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
            if (backgroundUrl3 == null) {
                Movie movie6 = trailer.getMovie();
                MoviePoster poster2 = movie6 != null ? movie6.getPoster() : null;
                backgroundUrl3 = poster2 != null ? poster2.getUrl340x450() : null;
                if (backgroundUrl3 == null) {
                    // As a last resort, the trailer's own URL is used.
                    backgroundUrl3 = trailer.getUrl();
                }
            }
            homeFragment.setSearchQuery(backgroundUrl3);
        } else if (item instanceof BannerItem) {
            intrinsics.Intrinsics.checkNotNull(item);
            BannerItem bannerItem = (BannerItem) item;
            g_2 adapter = homeFragment.bannerAdapter;
            int i3 = 0;
            if (adapter == null) {
                intrinsics.Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                throw null;
            }
            int size = adapter.c.size();
            int i4 = 0;
            while (true) {
                if (i4 < size) {
                    g_2 adapter2 = homeFragment.bannerAdapter;
                    if (adapter2 == null) {
                        intrinsics.Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                        throw null;
                    }
                    // Compared with equals, so the first equal banner wins. A banner that is not
                    // found leaves the index at 0.
                    if (intrinsics.Intrinsics.areEqual(adapter2.c.get(i4), bannerItem)) {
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
            // Removing the pending callback first means only one auto-advance is queued. The
            // fragment itself is the Runnable, and it fires after 15 s.
            handler.removeCallbacks(homeFragment);
            handler.postDelayed(homeFragment, 15000L);
        }
        // This runs after the item-type branches, for any item whose row is a B0_2.
        if (row2 instanceof B0_2) {
            B0_2 listRow = (B0_2) row2;
            if (intrinsics.Intrinsics.areEqual(listRow, homeFragment.continueWatchingRow)
                    && (item instanceof PlayProgress)) {
                H0_2 b = listRow.b;
                g_2 rowAdapter = b instanceof g_2 ? (g_2) b : null;
                if (rowAdapter != null) {
                    ArrayList arrayList2 = rowAdapter.c;
                    int indexOf = arrayList2.indexOf(item);
                    // True only when the selected item is the last one in the row. With 20 items,
                    // index 19 triggers a page load. The indexOf check stops an item that is not
                    // in the row from matching when the list is empty (-1 >= -1).
                    if (indexOf >= 0 && indexOf >= arrayList2.size() - 1) {
                        // The page counter is advanced before ChannelReloader launches.
                        homeFragment.nextPage++;
                        CoroutineLauncher.launch(homeFragment.scope, null, new ChannelReloader(
                                homeFragment, null), 3);
                    }
                }
            }
        }
    }
}
