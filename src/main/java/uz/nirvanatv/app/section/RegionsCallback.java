/*
 * Retrofit callback that the settings fragment uses for a regions request; it turns the list into
 * a preference's choices only while that fragment is still attached.
 */
package uz.nirvanatv.app.section;

import java.util.ArrayList;

import prefs.ListPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Region;

/**
 * The regions arrived: they become the region entry's choices (labelled by site region, valued by
 * domain region), which is then enabled; a failed request leaves it disabled.
 */
final class RegionsCallback implements Callback<ApiSuccess<ArrayList<Region>>> {
    private final SettingsActivity.SettingsFragment fragment;
    private final ListPreference preference;

    RegionsCallback(SettingsActivity.SettingsFragment fragment, ListPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public void onResponse(Call<ApiSuccess<ArrayList<Region>>> call, Response<ApiSuccess<ArrayList<Region>>> response) {
        // A detached fragment, an empty body or a body without data changes nothing.
        if (!fragment.isAdded() || response.body() == null || response.body().data == null) {
            return;
        }
        ArrayList<Region> regions = response.body().data;
        // The two arrays share each index, so choice i shows region i's site region and stores its
        // domain region; for example, regions [R0, R1] give names [R0.site, R1.site] and values
        // [R0.domain, R1.domain].
        CharSequence[] names = new CharSequence[regions.size()];
        CharSequence[] values = new CharSequence[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).getSiteRegion();
            values[i] = regions.get(i).getDomainRegion();
        }
        preference.setEntries(names);
        preference.setEntryValues(values);
        preference.A(preference.getEntry());
        preference.w(true);
    }

    @Override
    public void onFailure(Call<ApiSuccess<ArrayList<Region>>> call, Throwable error) {
    }
}
