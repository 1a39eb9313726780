/*
 * Runs a ShowWatchlistsTask for the movie id in the launching intent. onCreate injects, sets the
 * layout and stores movie_id in a field, finishing at once unless the id is positive. Otherwise it
 * looks up the progress bar and launches the task, given this activity, in a scope on the
 * immediate main dispatcher. onDestroy runs the base teardown through clearBinding, drops the
 * progress bar and cancels the scope, so the task does not outlive the activity.
 */
package uz.nirvanatv.app.presentation.watchlist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.auth.AuthRepository;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import managers.ActivityComponentManager;

import savedstate.SavedStateHandleHolder;

import app.account.steps.ActivityInjectionListener;

import app.ui.presenter.InjectableActivity;

import app.profile2.MovieRepository;

import dagger.hilt.internal.GeneratedComponentManager;

import uz.nirvanatv.app.R;

import app.watchlist.ShowWatchlistsTask;

public final class AddWatchlistActivity extends InjectableActivity implements GeneratedComponentManager {

    public final Object lock;
    public boolean injected;
    public volatile ActivityComponentManager componentManager;

    public SavedStateHandleHolder delegate;

    public ProgressBar progressBar;

    /**
     * Uses Dispatchers.Main.immediate, so work launched from the main thread starts without being
     * reposted; the scope is cancelled in onDestroy.
     */
    public final CoroutineScope scope;
    public AuthRepository service;
    public MovieRepository repository;
    /**
     * Holds -1 until onCreate reads the extra, and keeps the value read even when that value makes
     * the activity finish.
     */
    public int movieId;

    public static final int INITIAL_VALUE = 0;

    public AddWatchlistActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityInjectionListener(24, this));
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain().getImmediate();
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher);
        this.movieId = -1;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        inject(bundle);
        setContentView(R.layout.activity_add_watchlist);
        int intExtra = getIntent().getIntExtra("movie_id", -1);
        this.movieId = intExtra;
        // Ids of 0 and below are rejected, including the -1 default for a missing extra; the
        // layout has already been set by this point.
        if (intExtra <= 0) {
            finish();
            return;
        }
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.animate();
        }
        ShowWatchlistsTask task = new ShowWatchlistsTask(this);
        // With the default start and the immediate main dispatcher, the coroutine begins running
        // at once when onCreate is on the main thread, until its first suspension.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> task.invoke(completion));
    }

    @Override
    public final void onDestroy() {
        // clearBinding is the only place super.onDestroy is called from this class, so that call
        // must stay here.
        clearBinding();
        this.progressBar = null;
        // Cancelling the scope stops the task if it is still running when the activity goes away.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public final void inject(Bundle bundle) {
        super.onCreate(bundle);
        if ((getApplication() instanceof GeneratedComponentManager) && (this.delegate = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.delegate.extras = getDefaultViewModelCreationExtras();
        }
    }

    public final void clearBinding() {
        // The framework teardown runs before the holder's extras are cleared, in the same order as
        // the other activities' onDestroy.
        super.onDestroy();
        SavedStateHandleHolder multiHolder = this.delegate;
        if (multiHolder != null) {
            multiHolder.extras = null;
        }
    }
}
