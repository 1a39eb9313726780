/*
 * Leanback details screen for one movie. onCreate pairs the full-width overview presenter with
 * DetailsOverviewRow and a ListRowPresenter with ListRow, hands the rows adapter to the base
 * class, and launches a MovieDetailsLoader coroutine for the movie_id argument. Action clicks,
 * item clicks, activity results and rating_result fragment results each go to their own
 * DetailActionsHandler instance holding this fragment. The shared-element enter transition is
 * postponed and started at most once through startPostponedTransitionOnce. updateRatingItem and
 * updateRatingText rewrite single actions of the overview row in place. onDestroyView and
 * onDestroy release the handler callbacks, the Glide target, the loading helper and the coroutine
 * scope.
 */
package app.detail;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.ItemAlignmentFacet;
import androidx.leanback.widget.ItemAlignmentFacet.ItemAlignmentDef;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

import java.util.List;

import app.media.ui.MediaHelper;
import app.profile2.MovieRepository;
import app.ui.presenter.MultiCardPresenter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import uz.nirvanatv.app.domain.model.FileContinue;
import uz.nirvanatv.app.domain.model.Movie;

public final class DetailsFragment extends InjectableDetailsFragment {

    public Movie movie;
    /**
     * Uses the immediate main dispatcher, so launched coroutines begin on the main thread;
     * CoroutineScope adds its own Job, which onDestroy cancels.
     */
    public final CoroutineScope scope;
    /**
     * Holds the delayed transition fallback posted in onViewCreated; onDestroyView removes all of
     * its callbacks and messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FileContinue fileContinue;
    public FullWidthDetailsOverviewSharedElementHelper heroHelper;
    /**
     * Null when the watchlist_id argument is missing, zero or negative; otherwise the positive id.
     */
    public Integer watchlistId;
    public Integer pendingMovieId;

    /**
     * Overview row whose actions adapter updateRatingItem and updateRatingText edit; both methods
     * do nothing while it is null.
     */
    public DetailsOverviewRow rowsFragment;
    public ArrayObjectAdapter rowsAdapter;
    public MediaHelper loadingHelper;
    /**
     * Set by startPostponedTransitionOnce and never reset here, so the postponed transition starts
     * at most once per instance.
     */
    public boolean transitionStarted;
    /**
     * Cleared through Glide and nulled in onDestroyView.
     */
    public CustomTarget<Drawable> glideTarget;
    /**
     * Assigned in onCreate before super.onCreate runs.
     */
    public ActivityResultLauncher ratingLauncher;


    public DetailsFragment() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher exceptionHandler = Dispatchers.getMain().getImmediate();
        // The scope's context holds only the main immediate dispatcher plus the Job that
        // CoroutineScope adds.
        this.scope = CoroutineScopeKt.CoroutineScope(exceptionHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Initialize watchlistId from arguments
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            int idKey = arguments.getInt("watchlist_id");
            // getInt returns 0 for a missing key, so an absent argument and 0 both give null; 12
            // gives 12 and -3 gives null.
            this.watchlistId = idKey > 0 ? idKey : null;
        } else {
            this.watchlistId = null;
        }

        // Create contract and launcher for the activity result
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registration comes before super.onCreate because the activity-result API needs launchers
        // registered before the fragment is created.
        this.ratingLauncher = registerForActivityResult(
                contract,
                new DetailActionsHandler(this));

        super.onCreate(savedInstanceState);

        // The MediaHelper built from the activity lives until onDestroy resets it. The
        // rating_result listener registered next is tied to this fragment's lifecycle, so it only
        // receives results while the fragment is at least started.
        loadingHelper = new MediaHelper(this.requireActivity());
        // Listen for rating dialog result
        getParentFragmentManager().setFragmentResultListener("rating_result", this, new DetailActionsHandler(this));

        // Setup presenter selector for the rows adapter
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();

        FullWidthDetailsOverviewRowPresenter rowPresenter = new FullWidthDetailsOverviewRowPresenter(new MultiCardPresenter(4));
        rowPresenter.setBackgroundColor(this.requireContext().getColor(2131099685));
        // Lets the overview row take part in the base fragment's entrance transition.
        rowPresenter.setParticipatingEntranceTransition(true);
        // Assign listener for row actions

        rowPresenter.setOnActionClickedListener(new DetailActionsHandler(this));
        FullWidthDetailsOverviewSharedElementHelper helper = new FullWidthDetailsOverviewSharedElementHelper();

        String transitionName = "hero";
        FragmentActivity activity = this.requireActivity();
        if (TextUtils.isEmpty(transitionName)) {
            throw new IllegalArgumentException();
        } else {
            // Postpones the enter transition and schedules the helper's 5000 ms time-out.
            helper.setSharedElementEnterTransition(activity, transitionName);

            // With auto start off, the helper does not start the transition itself when the hero
            // image binds; only startPostponedTransitionOnce or the helper's own time-out starts
            // it.
            helper.setAutoStartSharedElementTransition(false);
            // Kept so startPostponedTransitionOnce can reach the helper; it is also set as the
            // presenter's listener so it sees the bound overview view.
            this.heroHelper = helper;
            ((FullWidthDetailsOverviewRowPresenter) rowPresenter).setListener(helper);
            presenterSelector.addClassPresenter(DetailsOverviewRow.class, rowPresenter);
            ListRowPresenter detailsPres = new ListRowPresenter();
            detailsPres.setShadowEnabled(false);
            detailsPres.setSelectEffectEnabled(true);
            presenterSelector.addClassPresenter(ListRow.class, detailsPres);

            // Instantiate rows adapter
            ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(presenterSelector);
            // Kept in a field so later code can add rows to the same adapter the base fragment
            // shows.
            this.rowsAdapter = rowsAdapter;
            // setAdapter stores the adapter and hands it to the rows fragment; it also gives the
            // overview presenter the alignment facet set up below.
            setAdapter(rowsAdapter);

            // Give each details overview presenter an item alignment facet with two alignment definitions
            Presenter[] presenters = rowsAdapter.getPresenterSelector().getPresenters();
            // A selector that returns null from getPresenters gets no facet; the warning is logged
            // instead.
            if (presenters != null) {
                for (int i = 0; i < presenters.length; i++) {
                    Presenter p = presenters[i];
                    if (p instanceof FullWidthDetailsOverviewRowPresenter) {
                        final FullWidthDetailsOverviewRowPresenter rowPres = (FullWidthDetailsOverviewRowPresenter) p;

                        ItemAlignmentFacet scaleDecorator = new ItemAlignmentFacet();
                        ItemAlignmentDef[] decorations = new ItemAlignmentDef[2];

                        ItemAlignmentDef largeShadow = new ItemAlignmentDef();
                        // Offset percent 0 anchors the alignment at the top edge of that view, and
                        // the negative dimension moves the anchor up by that many pixels.
                        largeShadow.setItemAlignmentViewId(2131427653);
                        largeShadow.setItemAlignmentOffset(-getResources()
                                .getDimensionPixelSize(2131165473));
                        decorations[0] = largeShadow;
                        ((ItemAlignmentDef) decorations[0]).setItemAlignmentOffsetPercent(0f);

                        ItemAlignmentDef smallShadow = new ItemAlignmentDef();
                        smallShadow.setItemAlignmentViewId(2131427653);
                        // Differs from the first definition only by this focus view id and by the
                        // dimension used for its offset.
                        smallShadow.setItemAlignmentFocusViewId(2131427657);
                        smallShadow.setItemAlignmentOffset(-getResources()
                                .getDimensionPixelSize(2131165474));
                        decorations[1] = smallShadow;
                        ((ItemAlignmentDef) decorations[1]).setItemAlignmentOffsetPercent(0f);

                        scaleDecorator.setAlignmentDefs(decorations);

                        // Replaces any facet already stored for the class.
                        rowPres.setFacet(ItemAlignmentFacet.class, scaleDecorator);
                    }
                }
            } else {
                android.util.Log.w(
                        "DetailsSupportFragment", "PresenterSelector.getPresenters() not implemented");
            }

            // Initialize DetailsActionsHandler
            DetailActionsHandler listener = new DetailActionsHandler(this);
            // Cleared again in onDestroyView.
            setOnItemViewClickedListener(listener);

            BaseBundle arguments2 = getArguments();
            if (arguments2 != null) {
                // A missing movie_id reads as 0 and is passed to the loader unchanged; with no
                // arguments at all nothing is loaded.
                int movieId = arguments2.getInt("movie_id");

                MovieDetailsLoader loader =
                        new MovieDetailsLoader(this, movieId);
                // The load runs in this fragment's scope, so cancelling the scope in onDestroy
                // stops an unfinished load.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> loader.load(completion));
            }
        }
    }


    @Override
    public void onDestroy() {

        if (loadingHelper != null) {
            // reset runs before the field is dropped; a second onDestroy call finds null and skips
            // it.
            loadingHelper.reset();
        }
        loadingHelper = null;

        // Cancelling before super.onDestroy stops loader coroutines before the base fragment tears
        // down.
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Clean up handler callbacks
        handler.removeCallbacksAndMessages(null);

        // Clean up DetailActionsHandler
        if (getOnItemViewClickedListener() != null) {
            // Dropping the listener releases the DetailActionsHandler that holds this fragment
            // once the view is gone.
            setOnItemViewClickedListener(null);
        }

        // Clear the Glide target bound to the activity
        CustomTarget<Drawable> target = this.glideTarget;
        if (target != null) {
            FragmentActivity context = getActivity();
            if (context != null) {
                // Any exception from Glide is swallowed so teardown always reaches
                // super.onDestroyView.
                try {
                    com.bumptech.glide.Glide.with(context).clear(target);
                } catch (Exception exception) {
                }
            }
        }

        // Nulled even when clearing was skipped because the fragment had no activity.
        this.glideTarget = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs on the main-looper handler after 3000 ms unless onDestroyView removes it first.
        // (UiTaskRunnable 9 in the shrunk build, merged with other screens' runnables.)
        this.handler.postDelayed(() -> {
            // Skips the start if it already ran or the fragment is no longer added; 3000 ms is
            // shorter than the helper's 5000 ms time-out, so this fallback fires first when
            // nothing else has started the transition.
            if (!transitionStarted && isAdded()) {
                startPostponedTransitionOnce();
            }
        }, 3000L);
    }
    /**
     * Starts both the activity's postponed enter transition and the helper's postponed transition;
     * later calls do nothing.
     */
    public final void startPostponedTransitionOnce() {
        if (!transitionStarted) {
            // The flag is set before either call, so a re-entrant call made during them returns at
            // once.
            transitionStarted = true;
            Activity activity = getActivity();
            if (activity != null) {
                activity.startPostponedEnterTransition();
            }
            FullWidthDetailsOverviewSharedElementHelper helper = heroHelper;
            if (helper != null) {
                helper.startPostponedEnterTransition();
            }
        }

    }

    public MovieRepository movieRepository;

    /**
     * Throws UninitializedPropertyAccessException until injectOnce has stored the repository
     * during onAttach.
     */
    public final MovieRepository getMovieRepository() {
        MovieRepository movieRepository = this.movieRepository;
        if (movieRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("movieRepository");
            throw null;
        }

        return movieRepository;
    }
    /**
     * Replaces the first action whose id equals movieId, 4 or 5 with Action(ratingType,
     * ratingText) at the same index; no row or no match leaves the actions unchanged.
     */
    public final void updateRatingItem(long movieId, long ratingType, String ratingText) {
        DetailsOverviewRow rowsFragment = this.rowsFragment;
        if (rowsFragment != null) {
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) rowsFragment.getActionsAdapter();
            if (adapter == null) {
                adapter = null;
            }


            if (adapter != null) {
                List items = adapter.unmodifiableList();
                int i = 0;

                for (int s = items.size(); i < s; ++i) {
                    Object item = items.get(i);
                    Action rowItem = item instanceof Action ? (Action) item : null;

                    if (rowItem != null) {
                        long itemId = rowItem.getId();
                        // Example: with action ids [1, 4, 11] and movieId 7, the match is id 4 at
                        // index 1, which becomes the new action while ids 1 and 11 keep their
                        // places.
                        if (itemId == movieId || itemId == 4L || itemId == 5L) {
                            // Removing and then adding at index i keeps the order, and returning
                            // right after means only the first match changes.
                            adapter.removeItems(i, 1);
                            Action newRow = new Action(ratingType, ratingText);
                            adapter.add(i, (Object) newRow);
                            return;
                        }
                    }
                }

            }

        }
    }

    /**
     * Replaces the action with id 11 by a new id-11 action whose text is the string resource
     * followed by the value in parentheses.
     */
    public final void updateRatingText(int ratingValue) {
        DetailsOverviewRow rowsFragment = this.rowsFragment;
        if (rowsFragment != null) {
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) rowsFragment.getActionsAdapter();
            if (adapter == null) {
                adapter = null;
            }

            if (adapter != null) {
                List items = adapter.unmodifiableList();
                int i = 0;

                for (int s = items.size(); i < s; ++i) {
                    Object item = items.get(i);
                    Action rowItem = item instanceof Action ? (Action) item : null;

                    if (rowItem != null && rowItem.getId() == 11L) {

                        // Example: for ratingValue 8 the text is the resource string followed by "
                        // (8)".
                        String newText = getString(2131952449)
                                + " (" + ratingValue + ")";
                        adapter.removeItems(i, 1);
                        Action updatedRow = new Action(11L, newText);
                        adapter.add(i, (Object) updatedRow);
                        return;
                    }
                }
            }
        }
    }

}
