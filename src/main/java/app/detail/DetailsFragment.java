package app.detail;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.leanback.app.BaseRowSupportFragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.ItemAlignmentDef;
import androidx.leanback.widget.ItemAlignmentFacet;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.TransitionRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.billing.TaskDispatcher;
import app.media.ui.MediaHelper;
import app.presentation.browse.UiTaskRunnable;
import app.profile2.MovieRepository;
import app.ui.presenter.MultiCardPresenter;
import contracts.ResultContract;
import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import coroutines.android.HandlerContext;
import coroutines.internal.ContextScope;
import coroutines.internal.MainDispatcherLoader;
import coroutines.scheduling.DefaultScheduler;
import fragment.FragmentActivity;
import fragment.ResultLauncher;
import kotlin.jvm.internal.Intrinsics;
import uz.nirvanatv.app.domain.model.FileContinue;
import uz.nirvanatv.app.domain.model.Movie;
import util.Hashing;
import util.arraymap.ArrayMap;

/**
 * Details screen with an overview row of actions plus list rows, filled by a coroutine started in
 * onCreate.
 */
public final class DetailsFragment extends InjectableDetailsFragment {

    public Movie movie;
    public final ContextScope scope;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FileContinue fileContinue;
    public FullWidthDetailsOverviewSharedElementHelper heroHelper;
    public Integer watchlistId;
    public Integer pendingMovieId;

    public DetailsOverviewRow rowsFragment;
    public ArrayObjectAdapter rowsAdapter;
    public MediaHelper loadingHelper;
    public boolean transitionStarted;
    public BackgroundTarget glideTarget;
    public ResultLauncher ratingLauncher;


    public DetailsFragment() {
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        HandlerContext exceptionHandler = MainDispatcherLoader.dispatcher.immediate;
        // The scope uses the main immediate dispatcher; onDestroy cancels it, stopping the loader.
        this.scope = Hashing.scopeOf(exceptionHandler, exceptionHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Initialize watchlistId from arguments
        BaseBundle arguments = this.mArguments;
        if (arguments != null) {
            // getInt gives 0 for a missing key, so 0 and negative ids both mean no watchlist
            // entry.
            int idKey = arguments.getInt("watchlist_id");
            this.watchlistId = idKey > 0 ? idKey : null;
        } else {
            this.watchlistId = null;
        }

        // Create contract and launcher for the activity result
        ResultContract contract = new ResultContract(2);
        // Registered before super.onCreate, since result launchers must be registered before the
        // fragment is started.
        this.ratingLauncher = (ResultLauncher) registerForActivityResult(
                new DetailActionsHandler(this),
                contract);

        super.onCreate(savedInstanceState);

        loadingHelper = new MediaHelper(this.requireActivity());
        // Listen for rating dialog result
        getParentFragmentManager().setFragmentResultListener("rating_result", this, new DetailActionsHandler(this));

        // Setup presenter selector for the rows adapter
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();

        FullWidthDetailsOverviewRowPresenter rowPresenter = new FullWidthDetailsOverviewRowPresenter(new MultiCardPresenter(4));
        // Context.getColor(int) needs API 23 or later.
        rowPresenter.mBackgroundColor = this.requireContext().getColor(2131099685);
        rowPresenter.mBackgroundColorSet = true;
        rowPresenter.mParticipatingEntranceTransition = true;
        // Assign listener for row actions

        rowPresenter.mActionClickedListener = new DetailActionsHandler(this);
        FullWidthDetailsOverviewSharedElementHelper helper = new FullWidthDetailsOverviewSharedElementHelper();
        helper.mViewHolder = new WeakReference(null);
        helper.mAutoStartSharedElementTransition = true;

        String transitionName = "hero";
        FragmentActivity activity = this.requireActivity();
        if (TextUtils.isEmpty(transitionName)) {
            throw new IllegalArgumentException();
        } else {
            // Only a new activity or name postpones the enter transition and schedules the 5000 ms
            // task.
            if (activity != helper.mActivityToRunTransition || !TextUtils.equals(transitionName, helper.mSharedElementName)) {
                helper.mActivityToRunTransition = activity;
                helper.mSharedElementName = transitionName;
                helper.mAutoStartSharedElementTransition = activity.getWindow().getSharedElementEnterTransition() != null;
                helper.mActivityToRunTransition.postponeEnterTransition();
                // new Handler() binds to the calling thread's looper, the main thread during
                // onCreate.
                new Handler().postDelayed(new TaskDispatcher(helper), 5000L);
            }

            // Forced off after the check above, overriding the value computed from the window's
            // transition.
            helper.mAutoStartSharedElementTransition = false;
            this.heroHelper = helper;
            ((FullWidthDetailsOverviewRowPresenter) rowPresenter).mListener = helper;
            presenterSelector.addClassPresenter(DetailsOverviewRow.class, rowPresenter);
            ListRowPresenter detailsPres = new ListRowPresenter();
            detailsPres.mShadowEnabled = false;
            detailsPres.mSelectEffectEnabled = true;
            presenterSelector.addClassPresenter(ListRow.class, detailsPres);

            // Instantiate rows adapter
            ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(presenterSelector);
            this.rowsAdapter = rowsAdapter;
            // The adapter field is written directly, so the facet setup and rows fragment update
            // below are done by hand.
            mAdapter = rowsAdapter;

            // Give each details overview presenter an item alignment facet with two alignment definitions
            Presenter[] presenters = rowsAdapter.mPresenterSelector.getPresenters();
            // A null presenter array only logs; no alignment facets are added then.
            if (presenters != null) {
                for (int i = 0; i < presenters.length; i++) {
                    Presenter p = presenters[i];
                    if (p instanceof FullWidthDetailsOverviewRowPresenter) {
                        final FullWidthDetailsOverviewRowPresenter rowPres = (FullWidthDetailsOverviewRowPresenter) p;

                        ItemAlignmentFacet scaleDecorator = new ItemAlignmentFacet();
                        ItemAlignmentDef[] decorations = new ItemAlignmentDef[2];

                        ItemAlignmentDef largeShadow = new ItemAlignmentDef();
                        largeShadow.mViewId = 2131427653;
                        // Percent 0 aligns to the view's start edge, shifted back by this
                        // dimension in pixels.
                        largeShadow.mOffset = -getResources()
                                .getDimensionPixelSize(2131165473);
                        decorations[0] = largeShadow;
                        ((ItemAlignmentDef) decorations[0]).setItemAlignmentOffsetPercent(0f);

                        ItemAlignmentDef smallShadow = new ItemAlignmentDef();
                        smallShadow.mViewId = 2131427653;
                        // Same view as the first definition, plus a focus view id and its own
                        // offset.
                        smallShadow.mFocusViewId = 2131427657;
                        smallShadow.mOffset = -getResources()
                                .getDimensionPixelSize(2131165474);
                        decorations[1] = smallShadow;
                        ((ItemAlignmentDef) decorations[1]).setItemAlignmentOffsetPercent(0f);

                        scaleDecorator.mAlignmentDefs = decorations;

                        ArrayMap arrayMap = rowPres.mFacets;
                        // The facet map is created on first use; put replaces any facet already
                        // stored for the class.
                        if (arrayMap == null) {
                            rowPres.mFacets = new ArrayMap(0);
                        }
                        rowPres.mFacets.put(ItemAlignmentFacet.class, scaleDecorator);
                    }
                }
            } else {
                io.sentry.android.core.LogHelper.log(
                        "DetailsSupportFragment", "PresenterSelector.getPresenters() not implemented");
            }

            BaseRowSupportFragment bsf = mRowsSupportFragment;
            // The rows fragment may not exist yet; it only gets the adapter if present.
            if (bsf != null) {
                bsf.setAdapter(rowsAdapter);
            }

            // Initialize DetailsActionsHandler
            DetailActionsHandler listener = new DetailActionsHandler(this);
            // A freshly created handler never equals the stored one, so this branch always runs.
            if (mOnItemViewClickedListener != listener) {
                mOnItemViewClickedListener = listener;
                RowsSupportFragment bsf2 = mRowsSupportFragment;
                if (bsf2 != null) {
                    bsf2.setOnItemViewClickedListener(listener);
                }
            }

            BaseBundle arguments2 = this.mArguments;
            if (arguments2 != null) {
                // A missing movie_id yields 0, which is still passed to the loader.
                int movieId = arguments2.getInt("movie_id");

                MovieDetailsLoader loader =
                        new MovieDetailsLoader(this, movieId, null);
                CoroutineLauncher.launch(this.scope, null, loader, 3);
            }
        }
    }


    @Override
    public void onDestroy() {

        if (loadingHelper != null) {
            loadingHelper.reset();
        }
        loadingHelper = null;

        CoroutineLauncher.cancel(this.scope);
        // Sets mCalled without calling super.onDestroy, satisfying the super-call check.
        this.mCalled = true;
    }

    /**
     * Removes the delayed task posted in onViewCreated so it cannot run after the view is gone.
     */
    @Override
    public void onDestroyView() {

        // Clean up handler callbacks
        handler.removeCallbacksAndMessages(null);

        // Clean up DetailActionsHandler
        if (mOnItemViewClickedListener != null) {
            mOnItemViewClickedListener = null;
            RowsSupportFragment bsf = mRowsSupportFragment;
            if (bsf != null) {
                bsf.setOnItemViewClickedListener(null);
            }
        }

        // Clear the Glide target bound to the activity
        BackgroundTarget target = this.glideTarget;
        if (target != null) {
            FragmentActivity context = getActivity();
            if (context != null) {
                try {
                    // Errors while clearing are ignored; the target is dropped below either way.
                    com.bumptech.glide.Glide.getRetriever(context).get(context).clear(target);
                } catch (Exception exception) {
                }
            }
        }

        this.glideTarget = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs on the main-looper handler after 3000 ms unless onDestroyView removes it first.
        this.handler.postDelayed(new UiTaskRunnable(9, this), 3000L);
    }
    /**
     * The flag is never reset, so the postponed transition starts at most once per instance.
     */
    public final void startPostponedTransitionOnce() {
        if (!transitionStarted) {
            transitionStarted = true;
            Activity activity = getActivity();
            if (activity != null) {
                activity.startPostponedEnterTransition();
            }
            FullWidthDetailsOverviewSharedElementHelper helper = heroHelper;
            if (helper != null) {
                new Handler().post(new TransitionRunnable(helper, 1));
            }
        }

    }

    public MovieRepository movieRepository;

    /**
     * Throws UninitializedPropertyAccessException if read before injection on attach.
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
     * Replaces the first action whose id is movieId, 4 or 5; no row or no match does nothing.
     */
    public final void updateRatingItem(long movieId, long ratingType, String ratingText) {
        DetailsOverviewRow rowsFragment = this.rowsFragment;
        if (rowsFragment != null) {
            ArrayObjectAdapter adapter = rowsFragment.mActionsAdapter;
            if (adapter == null) {
                adapter = null;
            }


            if (adapter != null) {
                ArrayList items = adapter.mItems;
                int i = 0;

                for (int s = items.size(); i < s; ++i) {
                    Object item = items.get(i);
                    Action rowItem = item instanceof Action ? (Action) item : null;

                    if (rowItem != null) {
                        long itemId = rowItem.mId;
                        if (itemId == movieId || itemId == 4L || itemId == 5L) {
                            // Remove then add at the same index keeps the action's place in the
                            // row.
                            adapter.removeItem(i);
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
     * Relabels action 11 as the string plus the value, e.g. 7 gives the string followed by " (7)".
     */
    public final void updateRatingText(int ratingValue) {
        DetailsOverviewRow rowsFragment = this.rowsFragment;
        if (rowsFragment != null) {
            ArrayObjectAdapter adapter = rowsFragment.mActionsAdapter;
            if (adapter == null) {
                adapter = null;
            }

            if (adapter != null) {
                ArrayList items = adapter.mItems;
                int i = 0;

                for (int s = items.size(); i < s; ++i) {
                    Object item = items.get(i);
                    Action rowItem = item instanceof Action ? (Action) item : null;

                    if (rowItem != null && rowItem.mId == 11L) {

                        String newText = getString(2131952449)
                                + " (" + ratingValue + ")";
                        adapter.removeItem(i);
                        Action updatedRow = new Action(11L, newText);
                        adapter.add(i, (Object) updatedRow);
                        return;
                    }
                }
            }
        }
    }

}
