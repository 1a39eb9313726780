/*
 * Shows movies in a three-column grid using ListItemAdapter, with a progress view and a message
 * line for empty or failed loads. onViewCreated wires the views, then calls showSection with the
 * section and sub_section arguments. showSection requests the first 30 movies and rebuilds movies
 * and the adapter together. movies stays parallel to the adapter rows, so a click position picks
 * the movie whose details open.
 */
package provider;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.SpeedTestEngine;

import fragments.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import screens.Navigator;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.model.Movie;

/**
 * The "provider" section: the catalogue of movies; a sub-section named in its arguments (say
 * "cartoons" of "catalog") is the catalogue's category of that slug. A movie opens its details.
 */
public final class ProviderFragment extends BaseFragment {
    private final List<Movie> movies = new ArrayList<>();
    /**
     * The lambda runs only when a row is tapped, so requireContext is called while the fragment is
     * attached, not during construction.
     */
    private final ListItemAdapter adapter = new ListItemAdapter(position -> startActivity(
            Navigator.movieIntent(requireContext(), movies.get(position).getId(), null, null, 0)));
    private View progress;
    private TextView message;

    public ProviderFragment() {
        super(R.layout.phone_fragment_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.pid.list);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        list.setAdapter(adapter);
        progress = view.findViewById(R.pid.list_progress);
        message = view.findViewById(R.pid.list_message);
        Bundle args = getArguments();
        // Missing arguments pass two nulls, so no category filter is applied.
        showSection(args != null ? args.getString("section") : null, args != null ? args.getString("sub_section") : null);
    }

    /** Loads the first page of the catalogue, or of the sub-section's category. */
    public void showSection(String section, String subSection) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("per_page", "30");
        // Without a sub-section no category parameter is sent, so the first page of the whole
        // catalogue is requested.
        if (subSection != null) {
            params.put("category", subSection);
        }
        progress.setVisibility(View.VISIBLE);
        message.setVisibility(View.GONE);
        // Must run after onViewCreated has found progress and message, since both are touched
        // here.
        compositeDisposable.add(SpeedTestEngine.getApi().getMovies(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progress.setVisibility(View.GONE);
                    // Both lists are cleared together before refilling so positions keep matching.
                    movies.clear();
                    adapter.clear();
                    for (Movie movie : response.data) {
                        movies.add(movie);
                        // A movie without a poster passes a null address to Glide.
                        adapter.add(movie.getTitle(), movie.getPoster() != null ? movie.getPoster().getUrl340x450() : null);
                    }
                    if (movies.isEmpty()) {
                        message.setText(R.string.list_empty);
                        message.setVisibility(View.VISIBLE);
                    }
                }, error -> {
                    progress.setVisibility(View.GONE);
                    message.setText(R.string.message_something_went_wrong);
                    message.setVisibility(View.VISIBLE);
                }));
    }
}
