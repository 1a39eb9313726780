/*
 * Backs a ViewPager with three ListViews whose ArrayAdapters live in lists, one per entry of
 * TITLES, all created up front so an adapter's index equals its tab position. setUser starts three
 * requests that each map a response to display names. load adds each request to the activity's
 * compositeDisposable and, on the main thread, replaces the matching adapter's contents; failures
 * go to the selector-3 ProfileCallbacks toast.
 */
package profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.section.profile.ProfileActivity;
import uz.nirvanatv.base.api.model.Follow;
import uz.nirvanatv.base.api.model.User;
import uz.nirvanatv.base.api.model.Watchlist;

/** The profile's tabs: the user's watchlists, followers and follows, each a list. */
public final class ProfilePagerAdapter extends PagerAdapter {
    /**
     * Its length fixes both the tab count and how many adapters the constructor makes.
     */
    private static final int[] TITLES = {R.string.tab_watchlists, R.string.q_profile_followers, R.string.q_profile_follows};

    private final ProfileActivity activity;
    public final List<ArrayAdapter<String>> lists = new ArrayList<>();

    public ProfilePagerAdapter(ProfileActivity activity) {
        this.activity = activity;
        for (int i = 0; i < TITLES.length; i++) {
            lists.add(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1));
        }
    }

    /** Loads the tabs of this user. */
    public void setUser(User user) {
        network.ApiService api = core.SpeedTestEngine.api();
        // Only page 1 of the watchlists is requested.
        load(0, api.getUserWatchlists(user.getId(), 1).map(r -> {
            List<String> out = new ArrayList<>();
            for (Watchlist w : r.data) out.add(w.getTitle());
            return out;
        }));
        load(1, api.getFollowers(user.getId()).map(r -> {
            List<String> out = new ArrayList<>();
            // A follower entry names the other user through getUser, while a follow entry uses
            // getFollowUser.
            for (Follow f : r.data) out.add(f.getUser().getName());
            return out;
        }));
        load(2, api.getFollows(user.getId()).map(r -> {
            List<String> out = new ArrayList<>();
            for (Follow f : r.data) out.add(f.getFollowUser().getName());
            return out;
        }));
    }

    private void load(int tab, Single<List<String>> names) {
        activity.compositeDisposable.add(names.observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
            // Clearing first means a second setUser replaces the names instead of appending to
            // them.
            lists.get(tab).clear();
            lists.get(tab).addAll(items);
        }, new ProfileCallbacks(activity, 3)::invoke));
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(TITLES[position]);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call makes a fresh ListView but reuses the tab's adapter, so loaded names survive
        // the page being destroyed and recreated.
        ListView list = new ListView(activity);
        list.setAdapter(lists.get(position));
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
