/*
 * Shows a like prompt whose visibility and texts come from stored preferences and from the state
 * field. The methods F, P and R override base hooks. F reads the platform short animation time. P
 * re-checks visibility. R fills the texts, wires the like and not-now buttons and subscribes to
 * profile events. updateVisibility hides the box in three cases: it was disabled for good, no
 * first video has played yet, or a stored delay timestamp still lies in the future. delayLikeBox
 * writes that timestamp. The two fade methods animate the box to transparent and then run an end
 * action.
 */
package uz.nirvanatv.app.section.movie.fragments;

import common.FunctionAdapter;

import animation.FadeOutEndAction;

import actions.DismissEndAction;

import io.reactivex.Observable;

import core.ProfileEvent;
import core.ServiceLocator;
import core.SpeedTestEngine;

import observers.ConsumerObserver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import base.BaseFragment;

import likebox.LikeBoxClickListener;

import mapping.MappingFunction;

import uz.nirvanatv.app.R;

public final class LikeBoxFragment extends BaseFragment
{
    /**
     * Selects the text set in updateTexts: 0 gives the plain texts, 1 the "_f" strings, and any
     * other value the "_m" strings. It must be set before updateTexts runs, since that method
     * reads it directly.
     */
    public int state;
    /**
     * Duration in milliseconds for both fade animations; it stays 0, so fades are instant, until F
     * has run.
     */
    public int animationDuration;

    public LikeBoxFragment()
    {
        super( R.layout.fragment_like_box );
    }

    @Override
    public final void F( Bundle savedInstanceState )
    {
        super.F( savedInstanceState );
        this.animationDuration = this.s().getInteger( android.R.integer.config_shortAnimTime );
    }

    @Override
    public final void P()
    {
        super.P();
        // Visibility is recomputed on every call, so a delay that has expired in the meantime
        // makes the box visible again without any other trigger.
        this.updateVisibility();
    }

    @Override
    public final void R( View view, Bundle savedInstanceState )
    {
        this.updateTexts();

        // Both buttons share one listener class; the second argument, 0 here and 1 for not-now, is
        // what tells them apart.
        view.findViewById( R.id.like_box_like ).setOnClickListener( new LikeBoxClickListener( this, 0 ));

        view.findViewById( R.id.like_box_not_now ).setOnClickListener( new LikeBoxClickListener( this, 1 ));

        // Listen for profile events until the fragment's disposables are cleared
        Observable events = ServiceLocator.of( ProfileEvent.class );
        // The observer is added to compositeDisposable so the subscription is disposed together
        // with the fragment's other subscriptions.
        ConsumerObserver observer = new ConsumerObserver( new MappingFunction( new FunctionAdapter( 28, this ), 5 ));
        events.subscribe( observer );
        this.compositeDisposable.add( observer );
    }

    public final void updateTexts()
    {
        View view = this.c0;

        // With no view there are no TextViews to update, so the call does nothing and the texts
        // keep whatever they had.
        if (view == null) {
            return;
        }

        TextView editorSelectedText = (TextView) view.findViewById( R.id.like_box_editor_selected );
        TextView likeButton = (TextView) view.findViewById( R.id.like_box_like );
        TextView notNowButton = (TextView) view.findViewById( R.id.like_box_not_now );

        switch (this.state) {
            case 0:
                editorSelectedText.setText( R.string.editor_selected );
                likeButton.setText( R.string.like );
                notNowButton.setText( R.string.not_now );
                break;

            case 1:
                editorSelectedText.setText( R.string.editor_selected_f );
                likeButton.setText( R.string.preview_f );
                notNowButton.setText( R.string.like_next_time_f );
                break;

            default:
                editorSelectedText.setText( R.string.editor_selected_m );
                likeButton.setText( R.string.preview_m );
                notNowButton.setText( R.string.like_next_time_m );
        }
    }

    public final void updateVisibility()
    {
        SharedPreferences preferences = SpeedTestEngine.getPreferences();

        boolean dismissedForever = preferences.getBoolean( "like_box_disabled", false );
        boolean firstVideoPlayed = preferences.getBoolean( "first_video_played", false );
        long delayed = preferences.getLong( "like_box_delayed", 0 );
        // A stored value of 0 means no delay was ever set. Otherwise the box stays hidden up to
        // and including the stored moment: if delayLikeBox stored T + 3600000, the box is hidden
        // until the clock passes that value.
        boolean isDelayed = delayed != 0 && (new Date().getTime() <= delayed);

        // Any one of the three conditions is enough to hide the box; it shows only when it is not
        // disabled, a first video has played, and no delay is active.
        boolean hidden = dismissedForever || !firstVideoPlayed || isDelayed;

        this.Y().setVisibility( hidden ? View.GONE : View.VISIBLE );
    }

    public final void fadeOutAndDismiss()
    {
        View view = this.Y();

        view.animate()
                .alpha( 0 )
                .setDuration( this.animationDuration )
                .withEndAction( new DismissEndAction( this, 3, view ))
                .start();
    }

    public final void fadeOut()
    {
        View view = this.Y();

        view.animate()
                .alpha( 0 )
                .setDuration( this.animationDuration )
                .withEndAction( new FadeOutEndAction( view, 2 ))
                .start();
    }

    public static void delayLikeBox( long timeout )
    {
        // Stores an absolute expiry time, not the timeout itself: called at time T with 3600000,
        // it writes T + 3600000, which updateVisibility compares against the current time. apply
        // writes to disk asynchronously.
        SpeedTestEngine.getPreferences().edit().putLong( "like_box_delayed", new Date().getTime() + timeout ).apply();
    }
}
