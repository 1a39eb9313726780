/*
 * Shows a single notification in a blurred-background article view. onCreate reads the intent
 * extras in a fixed order. A Notification or NotificationData object is shown at once; an article,
 * notification or personal notification id starts an API request instead. Requests show the
 * preloader and deliver their results on the main thread to NotificationCallback instances bound
 * to this activity. The show methods fill the subject, date, body and image, then call showContent
 * to swap the preloader for the article. The body is rendered from HTML, with bare web URLs made
 * clickable and the markup's own anchors kept.
 */
package uz.nirvanatv.app.section.notifications;

import adapters.BundleReader;
import adapters.ConsumerAdapter;

import screens.NotificationCallback;
import screens.RenderEffects;

import io.reactivex.Single;

import io.reactivex.Scheduler;
import schedulers.UiSchedulers;

import core.SpeedTestEngine;

import observers.SchedulingObserver;

import errors.Failures;

import observers.CallbackObserver;

import text.HtmlFormatter;

import android.graphics.RenderEffect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.BaseActivity;

import uz.nirvanatv.app.R;
import uz.nirvanatv.base.api.ApiSuccess;
import uz.nirvanatv.base.api.model.Notification;
import uz.nirvanatv.base.api.model.NotificationData;

public final class NotificationActivity extends BaseActivity
{
    public static final int DEFAULT_INT = 0;
    /**
     * Built in onCreate from the R.string.datetime pattern with Locale.US, so digits and month
     * names are formatted the same on every device locale.
     */
    public SimpleDateFormat dateFormat;
    public TextView body;
    public TextView subject;
    public TextView date;
    public ImageView image;
    public View article;
    public ProgressBar preloader;

    @Override
    public final void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        
        this.setContentView( R.layout.activity_notification );
        this.setTitle( "" );

        Toolbar toolbar = this.findViewById( R.id.base_toolbar );

        this.u( toolbar );

        c_2 actionBar = this.s();

        if (null != actionBar) {
            actionBar.D( true );
        }

        this.findViewById( R.id.background ).setVisibility( View.VISIBLE );

        // setRenderEffect exists only from API 31; older devices show the background image
        // unblurred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffect blur = RenderEffects.blur();
            ((ImageView)this.findViewById( R.id.image_background )).setRenderEffect( blur );
        }

        this.article = this.findViewById( R.id.article );
        this.body = this.findViewById( R.id.body );
        this.date = this.findViewById( R.id.date );
        this.image = this.findViewById( R.id.image );
        this.preloader = this.findViewById( R.id.preloader );
        this.subject = this.findViewById( R.id.subject );

        this.dateFormat = new SimpleDateFormat(this.getString( R.string.datetime ), Locale.US );

        // Collects any failure from reading the extras or starting a load so it can be reported
        // once, as a toast, after the try block.
        Throwable exception = null;

        Bundle bundle = this.getIntent().getExtras();

        // Without extras nothing is shown or loaded and no toast appears; the screen keeps its
        // initial layout.
        if (bundle != null) {

            try {

                // Keys are checked in this order and the first match wins. A bundle holding both
                // "notification" and "article_id" shows the object directly and makes no request.
                if (bundle.containsKey( "notification" )) {
                    Notification notification;
                    // From API 33 the typed read goes through BundleReader. Older versions use the
                    // deprecated untyped getSerializable, followed by an instanceof check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notification = (Notification) BundleReader.getNotification( bundle );
                    } else {
                        @SuppressWarnings("deprecation")
                        Serializable serializable = bundle.getSerializable( "notification" );
                        // A value of the wrong type becomes null, which leads to the silent return
                        // below: no content and no toast.
                        notification = (serializable instanceof Notification) ? (Notification)serializable : null;
                    }
                    if (notification != null) {
                        this.showNotification( notification );
                    } else {
                        return;
                    }

                } else if (bundle.containsKey( "notification_data" )) {
                    NotificationData notificationData;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationData = (NotificationData) BundleReader.getNotificationData( bundle );
                    } else {
                        @SuppressWarnings("deprecation")
                        Serializable serializable = bundle.getSerializable( "notification_data" );
                        notificationData = (serializable instanceof NotificationData) ? (NotificationData)serializable : null;
                    }
                    if (notificationData != null) {
                        this.showNotificationData( notificationData );
                    } else {
                        return;
                    }

                } else if (bundle.containsKey( "article_id" )) {
                    this.loadArticle( c_2.a( "article_id", bundle ));

                } else if (bundle.containsKey( "notification_id" )) {
                    this.loadArticle( c_2.a( "notification_id", bundle ));

                } else if (bundle.containsKey( "personal_notification_id" )) {
                    this.loadPersonalNotification( c_2.a( "personal_notification_id", bundle ));

                } else {
                    // With no recognized key, this message is what the user sees in the toast.
                    throw new IllegalStateException( "No notification or notification id" );
                }

            } catch (Throwable e) {
                // Catching Throwable means errors thrown while starting a request also end up as a
                // toast rather than escaping onCreate.
                exception = e;
            }

        }

        if (exception != null) {
            Toast.makeText( this, exception.getMessage(), Toast.LENGTH_SHORT ).show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected( @NonNull MenuItem item )
    {
        // The toolbar's up button, enabled in onCreate, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    public final void showNotification( @NonNull Notification notification )
    {
        this.subject.setText( notification.getSubject() );
        // A notification without a publish date shows the current time instead.
        this.date.setText(this.dateFormat.format(notification.getPublishedAt() != null ? notification.getPublishedAt() : new Date()));
        this.setBody( notification.getMessage() );

        // The image view is hidden and its Glide request cleared when there is no image, so no
        // earlier picture stays on screen.
        this.image.setVisibility( notification.getImage() != null ? View.VISIBLE : View.GONE );

        if (notification.getImage() != null) {
            Glide.with( this )
                    .load( notification.getImage().getUrlSmall() )
                    .into( this.image );

        } else {
            Glide.with( this ).clear( this.image );
        }

        this.showContent();
    }

    public final void showNotificationData( @NonNull NotificationData notificationData )
    {
        this.subject.setText( notificationData.getTitle() );
        // NotificationData supplies no date here, so the current time is shown.
        this.date.setText( this.dateFormat.format( new Date() ));
        this.setBody( notificationData.getBody() );

        this.image.setVisibility( View.GONE );

        Glide.with( this ).clear( this.image );

        this.showContent();
    }

    public final void setBody( String body )
    {
        // String.valueOf turns a null body into the text "null" instead of failing.
        String html = String.valueOf( body );

        // From API 24 the HtmlFormatter path is used; older versions fall back to the
        // single-argument Html.fromHtml.
        this.body.setText( linkifyWebUrls(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? HtmlFormatter.fromHtml( html )
                : Html.fromHtml( html )));

        // Without LinkMovementMethod the URL spans would be drawn but would not respond to taps.
        this.body.setMovementMethod( LinkMovementMethod.getInstance() );
        this.body.setLinksClickable( true );
        this.body.setAutoLinkMask( Linkify.WEB_URLS );
    }

    private static CharSequence linkifyWebUrls( CharSequence text )
    {
        // Linkify drops existing URLSpans, so the anchors from the markup are put back afterwards.
        SpannableString spannable = new SpannableString( text );
        // Positions and flags of the anchors from the markup are saved before Linkify runs,
        // because they are needed to put those spans back afterwards.
        URLSpan[] anchors = spannable.getSpans( 0, spannable.length(), URLSpan.class );
        int[] starts = new int[anchors.length];
        int[] ends = new int[anchors.length];
        int[] flags = new int[anchors.length];
        for (int i = 0; i < anchors.length; i++) {
            starts[i] = spannable.getSpanStart( anchors[i] );
            ends[i] = spannable.getSpanEnd( anchors[i] );
            flags[i] = spannable.getSpanFlags( anchors[i] );
        }
        Linkify.addLinks( spannable, Linkify.WEB_URLS );
        for (int i = 0; i < anchors.length; i++) {
            // Any span covering an anchor's range is removed before the original is restored. With
            // "<a href=x>see example.com</a>", the anchor spans 0–15 and Linkify adds a span on
            // 4–15. Both are cleared, then only the anchor to x is set again, so the tap opens x.
            for (URLSpan found : spannable.getSpans( starts[i], ends[i], URLSpan.class )) {
                spannable.removeSpan( found );
            }
            spannable.setSpan( anchors[i], starts[i], ends[i], flags[i] );
        }
        return spannable;
    }

    /**
     * Shows the preloader and requests the article with the given id. Success and error go to two
     * NotificationCallback variants, 0 and 1, through a CallbackObserver. That observer is added
     * to compositeDisposable so it is disposed with the activity's other subscriptions.
     */
    public final void loadArticle( final String id )
    {
        this.preloader.setVisibility( View.VISIBLE );

        Single<ApiSuccess<Notification>> single = SpeedTestEngine.getApi().getArticle( id, 1 );
        Scheduler scheduler = UiSchedulers.mainThread();

        CallbackObserver observer = new CallbackObserver(
                new ConsumerAdapter( 5, new NotificationCallback( this, 0 )), 1,
                new ConsumerAdapter( 6, new NotificationCallback( this, 1 )));

        // Results are delivered through the main thread scheduler
        try {
            // A NullPointerException is rethrown unchanged, and any other failure is wrapped with
            // "subscribeActual failed". When called from onCreate, either one ends up in the
            // toast.
            single.subscribe( new SchedulingObserver( observer, scheduler, 1 ));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Failures.wrap( e, "subscribeActual failed", e );
        }

        this.compositeDisposable.add( observer );
    }

    /**
     * Same flow as loadArticle, but it uses the personal notification endpoint and callback
     * variants 2 and 3.
     */
    public final void loadPersonalNotification( final String id )
    {
        this.preloader.setVisibility( View.VISIBLE );

        Single<ApiSuccess<Notification>> single = SpeedTestEngine.getApi().getPersonalNotification( id, 1 );
        Scheduler scheduler = UiSchedulers.mainThread();

        CallbackObserver observer = new CallbackObserver(
                new ConsumerAdapter( 7, new NotificationCallback( this, 2 )), 1,
                new ConsumerAdapter( 8, new NotificationCallback( this, 3 )));

        // Results are delivered through the main thread scheduler
        try {
            single.subscribe( new SchedulingObserver( observer, scheduler, 1 ));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw Failures.wrap( e, "subscribeActual failed", e );
        }

        this.compositeDisposable.add( observer );
    }

    /**
     * Ends every successful show path: it hides the preloader and reveals the article.
     */
    public final void showContent()
    {
        this.preloader.setVisibility( View.GONE );
        this.article.setVisibility( View.VISIBLE );
    }
}
