/*
 * Supplies one MovieListFragment page per Category in categories, using the category's name as the
 * page title. getItem builds each page's arguments from the category id, the category name (empty
 * when null) and the initialFilters map. CinemaFilterFragment sets both public fields when it
 * creates the adapter.
 */
package app.movies.loader;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import uz.nirvanatv.app.domain.model.Category;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Raw list of Category that the count and both lookups read, so it must not be null while the
     * pager is attached.
     */
    public List categories;
    public HashMap initialFilters;

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final String getPageTitle(int position) {
        String name;
        // getOrNull turns an out-of-range position into an empty title instead of throwing, and a
        // null name also gives "".
        Category category = (Category) CollectionsKt.getOrNull(this.categories, position);
        if (category != null) {
            name = category.getName();
        } else {
            name = null;
        }
        if (name == null) {
            return "";
        }
        return name;
    }

    @Override
    public final Fragment getItem(int position) {
        String name;
        // Unlike getPageTitle, this uses get, so position must lie within categories, and a null
        // id fails the checkNotNullParameter below.
        Category category = (Category) this.categories.get(position);
        String categoryId = category.getId();
        String name2 = category.getName();
        if (name2 == null) {
            name = "";
        } else {
            name = name2;
        }
        HashMap filters = this.initialFilters;
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(filters, "initialFilters");
        MovieListFragment movieListFragment = new MovieListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_category_id", categoryId);
        bundle.putString("arg_category_name", name);
        // Stored under "arg_filters" next to the id and name keys. CinemaFilterFragment hands the
        // adapter its own copy of its filters.
        bundle.putSerializable("arg_filters", filters);
        movieListFragment.setArguments(bundle);
        return movieListFragment;
    }

    public CategoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
