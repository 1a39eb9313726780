/*
 * Dialog for rating one movie. The movie_id, movie_title and current_rating arguments set the id,
 * the title and the starting bar value. rating is the single current value: RatingChangeListener
 * writes it whenever the bar changes, including changes made by RatingKeyListener, and the submit
 * button reads it before launching RatingSubmitHandlerKt.ratingSubmitHandler in the dialog's
 * main-thread scope. MovieRepository is injected once on attach through a component manager and
 * context wrapper, and onDestroy cancels the scope, which stops a submit still in progress.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.di.AppComponent;
import app.di.ComponentContextWrapper;
import app.di.FragmentComponentManager;
import app.profile2.MovieRepository;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import uz.nirvanatv.app.R;

public final class RatingDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Filled by injectOnce on the first attach.
     */
    public MovieRepository movieRepository;

    public final CoroutineScope scope;
    /**
     * -1 means no movie_id argument was given.
     */
    public int movieId;
    /**
     * 0 means no rating; submit refuses values of 0 or less.
     */
    public int rating;

    public RatingDialogFragment() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher exceptionHandler = Dispatchers.getMain().getImmediate();
        this.scope = CoroutineScopeKt.CoroutineScope(exceptionHandler);
        this.movieId = -1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.contextWrapper;
        // Once a wrapper exists, a second attach must come from the same activity, otherwise the
        // precondition fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style and theme are assigned after super.onCreate.
        setStyle(2, 2132017996);
        BaseBundle arguments = getArguments();
        // An arguments bundle without movie_id and a missing bundle both give -1.
        this.movieId = arguments != null ? arguments.getInt("movie_id", -1) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131623978, container, false);
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        layoutInflater = layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
        return layoutInflater;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BaseBundle arguments = getArguments();
        String title = "";
        if (arguments != null) {
            // getString returns null for a missing key, which the next check turns into an empty
            // title.
            title = arguments.getString("movie_title");
        }

        if (title == null) {
            title = "";
        }

        arguments = getArguments();
        // Taken from the arguments on each view creation, so a rebuilt view starts again from
        // current_rating rather than from the last bar value.
        this.rating = arguments != null ? arguments.getInt("current_rating", 0) : 0;
        TextView ratingText = view.findViewById(2131428271);
        TextView movieTitle = view.findViewById(2131428075);
        RatingBar ratingBar = view.findViewById(2131428270);
        Button button = view.findViewById(2131428269);
        movieTitle.setText((CharSequence)title);
        String text = this.rating > 0 ? String.valueOf(this.rating) : "";
        ratingText.setText((CharSequence)text);
        // The bar is set before its change listener is attached, so this initial value does not
        // call back into the fragment.
        ratingBar.setRating((float)this.rating);
        ratingBar.setOnRatingBarChangeListener((android.widget.RatingBar.OnRatingBarChangeListener)(new RatingChangeListener(this, ratingText)));
        // Makes the bar focusable so D-pad keys reach RatingKeyListener.
        ratingBar.setFocusable(true);
        ratingBar.setFocusableInTouchMode(true);
        ratingBar.setOnKeyListener((android.view.View.OnKeyListener)(new RatingKeyListener(this, ratingBar, button)));
        button.setOnClickListener(v -> {
            // A rating of 0 only shows a toast and leaves the button enabled.
            if (this.rating <= 0) {
                Toast.makeText(requireContext(), 2131952511, 0).show();
                return;
            }
            // The button is disabled before the submit starts, so further clicks cannot start
            // another submit.
            button.setEnabled(false);
            // The submit coroutine runs in this dialog's scope and receives the button, so it can
            // act on the button when the submit finishes.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, completion) -> RatingSubmitHandlerKt.ratingSubmitHandler(this, button, completion));
        });
        // Initial focus on the bar sends the first D-pad presses to RatingKeyListener.
        ratingBar.requestFocus();
    }

    @Override
    public Object generatedComponent() {
        // The second null check under the lock stops two threads from each creating a manager;
        // componentManager is volatile so the unlocked first check sees a completed object.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            // The wrapper and the flag read by getContext are set together, once, on first use.
            this.contextWrapperInjected = io.sentry.config.a.w(super.getContext());
        }

    }

    public final void injectOnce() {
        if (!this.repositoryInjected) {
            this.repositoryInjected = true;
            Object entryPoint = this.generatedComponent();
            this.movieRepository = (MovieRepository) ((AppComponent) entryPoint).singletonComponent.movieRepositoryProvider.get();
        }

    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is false; otherwise it
        // always returns the wrapper, creating it if needed.
        if (super.getContext() != null || this.contextWrapperInjected) {
            this.ensureContextWrapper();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    public boolean repositoryInjected = false;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public ComponentContextWrapper contextWrapper;
    public boolean contextWrapperInjected;
}
