/*
 * Lists the TV channels fetched from the API and opens the channel player for a tapped row. The
 * channels list and the adapter rows are filled together in the same order, so a row position
 * indexes the channel directly. The request is added to the fragment's composite disposable and
 * its result is handled on the main thread, where the progress view is hidden and either rows or a
 * message are shown.
 */
package iptv;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.SpeedTestEngine;

import fragments.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import provider.ListItemAdapter;

import screens.Navigator;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.model.Channel;

/** The "iptv" section: the TV channels; a channel opens the channel player. */
public final class IptvFragment extends BaseFragment {
    /**
     * Survives view re-creation with the fragment, together with the adapter's rows.
     */
    private final List<Channel> channels = new ArrayList<>();
    private final ListItemAdapter adapter = new ListItemAdapter(position -> startActivity(
            Navigator.screen(requireContext(), "iptv.IptvPlayerActivity")
                    .putExtra("channel_id", channels.get(position).getId())
                    .putExtra("channel_favorite", channels.get(position).getFav())));

    public IptvFragment() {
        super(R.layout.phone_fragment_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.pid.list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        View progress = view.findViewById(R.pid.list_progress);
        TextView message = view.findViewById(R.pid.list_message);
        compositeDisposable.add(SpeedTestEngine.getApi().getChannels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progress.setVisibility(View.GONE);
                    // Filled only once: if the view is created again, the kept channels and rows
                    // are reused instead of being appended a second time.
                    if (channels.isEmpty()) {
                        for (Channel channel : response.data) {
                            channels.add(channel);
                            adapter.add(channel.getName(), channel.getIcon() != null ? channel.getIcon().getUrl250x250() : null);
                        }
                    }
                    // Still empty here means the response held no channels.
                    if (channels.isEmpty()) {
                        message.setText(R.string.list_empty);
                        message.setVisibility(View.VISIBLE);
                    }
                }, error -> {
                    // Any failure hides the spinner and shows a generic message; nothing is
                    // retried.
                    progress.setVisibility(View.GONE);
                    message.setText(R.string.message_something_went_wrong);
                    message.setVisibility(View.VISIBLE);
                }));
    }
}
