package app.detail;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import app.billing.FragmentPreconditions;
import app.movies.loader.ClickListener;
import app.profile2.MovieRepository;
import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import coroutines.android.HandlerContext;
import coroutines.internal.ContextScope;
import coroutines.internal.MainDispatcherLoader;
import coroutines.scheduling.DefaultScheduler;
import di.AppComponent;
import fragment.DialogFragment;
import fragment.FragmentManager;
import inject.ComponentProvider;
import inject.managers.ComponentContextWrapper;
import inject.managers.ComponentManager2;
import kotlin.jvm.internal.Intrinsics;
import util.Hashing;

/**
 * Dialog for picking a whole-number rating for one movie, injected the same way as the details
 * fragment.
 */
public final class RatingDialogFragment extends DialogFragment implements ComponentProvider {

    public MovieRepository movieRepository;

    public final ContextScope scope;
    public int movieId;
    public int rating;

    public RatingDialogFragment() {
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        HandlerContext exceptionHandler = MainDispatcherLoader.dispatcher.immediate;
        this.scope = Hashing.scopeOf(exceptionHandler, exceptionHandler);
        // -1 means no movie id; onCreate keeps -1 when the argument is missing.
        this.movieId = -1;
    }

    @Override
    public void onAttach(Activity activity) {
        // Sets mCalled instead of calling super, which satisfies the super-call check.
        this.mCalled = true;
        ComponentContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must bring the same activity the wrapper was built for, or checkState
        // fails.
        FragmentPreconditions.checkState(contextWrapper == null || ComponentManager2.findActivity(contextWrapper) == activity,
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
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.d("FragmentManager",
                  "Setting style and theme for DialogFragment " + this
                  + " to " + 2 + ", " + 2132017996);
        }

        // Style and theme are assigned after super.onCreate; the log above reports the same
        // values.
        this.mStyle = 2;
        this.mTheme = 2132017996;
        BaseBundle arguments = this.mArguments;
        this.movieId = arguments != null ? arguments.getInt("movie_id", -1) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(2131623978, container, false);
    }

    @Override
    public void onDestroy() {
        CoroutineLauncher.cancel(this.scope);
        // Sets mCalled without calling super.onDestroy, after cancelling the scope's coroutines.
        this.mCalled = true;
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
        BaseBundle arguments = this.mArguments;
        String title = "";
        if (arguments != null) {
            title = arguments.getString("movie_title");
        }

        // getString returns null for a missing key; the title falls back to empty.
        if (title == null) {
            title = "";
        }

        arguments = this.mArguments;
        // A missing current_rating starts at 0, which the label shows as empty.
        this.rating = arguments != null ? arguments.getInt("current_rating", 0) : 0;
        TextView ratingText = view.findViewById(2131428271);
        TextView movieTitle = view.findViewById(2131428075);
        RatingBar ratingBar = view.findViewById(2131428270);
        Button button = view.findViewById(2131428269);
        movieTitle.setText((CharSequence)title);
        String text = this.rating > 0 ? String.valueOf(this.rating) : "";
        ratingText.setText((CharSequence)text);
        // Set before the change listener is attached, so this initial value does not fire it.
        ratingBar.setRating((float)this.rating);
        ratingBar.setOnRatingBarChangeListener((android.widget.RatingBar.OnRatingBarChangeListener)(new RatingChangeListener(this, ratingText)));
        // The bar must be focusable so its key listener receives D-pad keys.
        ratingBar.setFocusable(true);
        ratingBar.setFocusableInTouchMode(true);
        ratingBar.setOnKeyListener((android.view.View.OnKeyListener)(new RatingKeyListener(this, ratingBar, button)));
        button.setOnClickListener((android.view.View.OnClickListener)(new ClickListener(2, this)));
        // Initial focus on the bar lets arrow keys change the rating at once.
        ratingBar.requestFocus();
    }

    @Override
    public Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    // componentManager is volatile, so the double check sees a fully built
                    // manager.
                    this.componentManager = new ComponentManager2(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ComponentContextWrapper(context, this);
            this.contextWrapperInjected = io.sentry.config.ContextFix.isGetContextFixDisabled(super.getContext());
        }

    }

    public final void injectOnce() {
        // The flag is never reset, so the repository is fetched only on the first attach.
        if (!this.repositoryInjected) {
            this.repositoryInjected = true;
            RatingDialogEntryPoint entryPoint = (RatingDialogEntryPoint) this.generatedComponent();
            this.movieRepository = (MovieRepository) ((AppComponent) entryPoint).singletonComponent.movieRepositoryProvider.get();
        }

    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the flag set alongside the wrapper says to wrap
        // anyway.
        if (super.getContext() != null || this.contextWrapperInjected) {
            this.ensureContextWrapper();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    public boolean repositoryInjected = false;
    public final Object componentLock = new Object();
    public volatile ComponentManager2 componentManager;
    public ComponentContextWrapper contextWrapper;
    public boolean contextWrapperInjected;
}
