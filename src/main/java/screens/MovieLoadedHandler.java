/*
 * Fills MovieDetailActivity once its movie has loaded. It records the season, swaps the progress
 * view for the tabs, and installs a one-page pager adapter whose page shows the title, the
 * description and a play button. The tabs are bound after the adapter is set, so the single tab
 * takes the adapter's page title. The play button's intent carries the movie id and the optional
 * season and file ids captured at construction.
 */
package screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.functions.Consumer;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.movie.activities.MovieDetailActivity;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Movie;

/**
 * The loaded movie: the progress goes, the tabs show, and the pager holds its page (title,
 * description and the play button, which opens the player at the link's season and file).
 */
public final class MovieLoadedHandler implements Consumer<ApiSuccess<Movie>> {
    private final int movieId;
    private final MovieDetailActivity activity;
    private final ViewPager pager;
    private final TabLayout tabs;
    private final Integer seasonId;
    private final Integer fileId;
    private final View progress;

    public MovieLoadedHandler(int movieId, MovieDetailActivity activity, ViewPager pager, TabLayout tabs, Integer seasonId, Integer fileId, View progress) {
        this.movieId = movieId;
        this.activity = activity;
        this.pager = pager;
        this.tabs = tabs;
        this.seasonId = seasonId;
        this.fileId = fileId;
        this.progress = progress;
    }

    @Override
    public void accept(ApiSuccess<Movie> result) {
        // Captured by the page code below and read only when the pager instantiates the page.
        Movie movie = result.data;
        // Stored on the activity even when null, which replaces any season set earlier.
        activity.seasonId = seasonId;
        progress.setVisibility(View.GONE);
        tabs.setVisibility(View.VISIBLE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return 1; }

            @Override
            public CharSequence getPageTitle(int position) { return activity.getString(R.string.player_action_info); }

            // instantiateItem returns the page view itself, so an identity comparison is enough.
            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(activity).inflate(R.layout.phone_movie_info, container, false);
                ((TextView) page.findViewById(R.id.movie_info_title)).setText(movie.displayTitle());
                ((TextView) page.findViewById(R.id.movie_info_description)).setText(movie.getDescription());
                page.findViewById(R.id.movie_info_play).setOnClickListener(v -> {
                    android.content.Intent play = Navigator.screen(activity, "movie.activities.MoviePlayerActivity").putExtra("movie_id", movieId);
                    // Each extra is added only when its id is present, so the player sees a
                    // missing key rather than a placeholder value.
                    if (seasonId != null) play.putExtra("season_id", seasonId.intValue());
                    if (fileId != null) play.putExtra("file_id", fileId.intValue());
                    activity.startActivity(play);
                });
                // The adapter must add the page to the container itself; the pager does not add
                // it.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        // Runs after setAdapter so the tabs take this adapter's count and title.
        tabs.setupWithViewPager(pager);
    }
}
