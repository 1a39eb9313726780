/*
 * Plays an IPTV channel on top of BasePlayerActivity, adding a favorite toggle button over the
 * content frame. The channel id comes from the "channel_id" extra. The favorite flag comes from
 * saved state when there is any, otherwise from the "channel_favorite" extra, and it is saved
 * again in onSaveInstanceState. loadChannel requests the channel URL for a positive id and passes
 * success or failure to ChannelResultHandler on the main thread. applyInsets moves the button
 * clear of the reported insets.
 */
package uz.nirvanatv.app.section.iptv;

import reactive.SingleCall;

import scheduling.MainSchedulers;
import scheduling.TaskScheduler;

import network.SpeedTestEngine;

import insets.InsetsCompat;

import errors.ErrorWrapper;

import operators.DeliveringObserver;

import observers.CallbackObserver;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import bindings.TaggedConsumer;

import playback.ChannelClickListener;
import playback.ChannelResultHandler;

import player.BasePlayerActivity;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccessMeta;
import uz.nirvanatv.base.api.meta.Meta;
import uz.nirvanatv.base.api.model.IptvChannelUrl;

public final class IptvPlayerActivity extends BasePlayerActivity {

    @Override
    public final void setControlsVisible(boolean visible) {
        // The button is only created after super.onCreate, so any call made before that returns
        // here.
        if (favoriteButton == null) return;
        favoriteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int channelId;
    public boolean channelFavorite;
    public ImageButton favoriteButton;
    public int buttonInset;
    /**
     * Set when saved state existed, so that readChannelExtras keeps the restored flag instead of
     * resetting it from the intent.
     */
    private boolean favoriteRestored;

    @Override
    public final void readChannelExtras() {
        channelId = getIntent().getIntExtra("channel_id", 0);
        if (!favoriteRestored) {
            channelFavorite = getIntent().getBooleanExtra("channel_favorite", false);
        }
        // Keeps the favorite flag taken from saved state, if any.
        updateFavoriteIcon();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both values are set before super.onCreate, so they are already in place for any override
        // the base class calls from it.
        channelId = getIntent().getIntExtra("channel_id", 0);
        channelFavorite = (savedInstanceState != null)
                ? savedInstanceState.getBoolean("state_is_favorite")
                : getIntent().getBooleanExtra("channel_favorite", false);
        favoriteRestored = savedInstanceState != null;
        super.onCreate(savedInstanceState);

        // Converts dp to pixels: at density 2.0 the button is 96 px square and the inset 24 px.
        int buttonSize = (int) (48 * getResources().getDisplayMetrics().density);
        buttonInset = (int) (12 * getResources().getDisplayMetrics().density);

        // favorite toggle overlaid in the top end corner of the content
        favoriteButton = new ImageButton(this);
        favoriteButton.setContentDescription(getString(2131952147));
        favoriteButton.setBackgroundResource(2131231740);
        favoriteButton.setPadding(buttonInset, buttonInset, buttonInset, buttonInset);
        favoriteButton.setOnClickListener(new ChannelClickListener(this, 0));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                buttonSize, buttonSize, Gravity.TOP | Gravity.END);
        // These starting margins are replaced by applyInsets once insets are known.
        params.setMargins(buttonInset, buttonInset, buttonInset, buttonInset);
        ((FrameLayout) findViewById(android.R.id.content)).addView(favoriteButton, params);
        // Earlier calls to updateFavoriteIcon returned early because the button did not exist yet;
        // this one sets the first icon.
        updateFavoriteIcon();

        View contentRoot = findViewById(R.id.content);
        InsetsCompat.requestApplyInsets(contentRoot);
    }

    @Override
    public final void applyInsets(int left, int top, int right, int bottom) {
        if (favoriteButton == null) return;
        ViewGroup.LayoutParams lp = favoriteButton.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            // Adds the inset to each side's margin: with a 24 px inset and a top inset of 48, the
            // top margin becomes 72.
            flp.setMargins(left + buttonInset, top + buttonInset,
                    right + buttonInset, bottom + buttonInset);
            // Setting the params again makes the in-place margin change take effect in layout.
            favoriteButton.setLayoutParams(flp);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("state_is_favorite", channelFavorite);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void loadChannel() {
        // A missing extra gives 0, so a channel without a valid id closes the screen instead of
        // making a request.
        if (channelId <= 0) { finish(); return; }
        SingleCall<ApiSuccessMeta<IptvChannelUrl, Meta>> channelSingle =
                SpeedTestEngine.service().getIptvChannelUrl(channelId, 1, null, null);
        TaskScheduler scheduler = MainSchedulers.mainThread();
        // Success and failure go to the same handler class, told apart by its second argument, 0
        // or 1.
        TaggedConsumer successConsumer = new TaggedConsumer(5, new ChannelResultHandler(this, 0));
        TaggedConsumer errorConsumer = new TaggedConsumer(6, new ChannelResultHandler(this, 1));
        CallbackObserver channelObserver = new CallbackObserver(successConsumer, 1, errorConsumer);
        // results are delivered on the main thread
        try {
            // A NullPointerException is rethrown unchanged; any other throwable from subscribing
            // is wrapped with the message "subscribeActual failed".
            channelSingle.subscribe(new DeliveringObserver(channelObserver, scheduler, 1));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        // Keeps the observer in compositeDisposable so the request can be disposed along with the
        // others held there.
        compositeDisposable.add(channelObserver);
    }

    public final void updateFavoriteIcon() {
        if (favoriteButton == null) return;
        // Picks one of two drawables by the current favorite flag; it does nothing before the
        // button exists.
        favoriteButton.setImageResource(
                channelFavorite ? 2131231148 : 2131231144);
    }
}
