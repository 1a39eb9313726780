/*
 * Opens the movie list for one category. onCreate runs the shared creation path for the
 * saved-state holder, inflates the layout and checks the intent extras, then on first creation
 * only places a CategoryMoviesFragment with the category id and name into the content root. A
 * lazily created component manager serves generatedComponent and the saved-state setup, and
 * onDestroy clears the extras handed to the holder.
 */
package uz.nirvanatv.app.presentation.category;

import app.account.steps.ActivityInjectionListener;

import savedstate.SavedStateHandleHolder;

import app.ui.presenter.InjectableActivity;

import app.presentation.browse.CategoryMoviesFragment;

import components.GeneratedComponentManager;

import managers.ActivityComponentManager;

import android.os.Bundle;

import fragment.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import kotlin.text.StringsKt;

import uz.nirvanatv.app.R;

/** Category drill-down: hosts {@link CategoryMoviesFragment} for one category id. */
public final class CategoryActivity extends InjectableActivity implements GeneratedComponentManager {

    /**
     * Null unless the application implements GeneratedComponentManager, which is why onDestroy
     * checks it before use.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CategoryActivity() {
        // Injects the activity once its context becomes available.
        addOnContextAvailableListener(new ActivityInjectionListener(3, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calls the base onCreate before any view or fragment work.
        createWithSavedStateHandle(savedInstanceState);
        setContentView(2131623966);
        String categoryId = getIntent().getStringExtra("extra_category_id");
        String categoryName = getIntent().getStringExtra("extra_category_name");
        // A missing id, or one that is empty or only whitespace such as "  ", closes the screen;
        // the name gets no such check.
        if (categoryId == null || StringsKt.isBlank(categoryId)) { finish(); return; }
        // A missing name becomes an empty string, so the fragment argument is never null.
        if (categoryName == null) categoryName = "";
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // one here would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            Fragment fragment = new CategoryMoviesFragment();
            Bundle args = new Bundle();
            args.putString("arg_category_id", categoryId);
            args.putString("arg_category_name", categoryName);
            fragment.setArguments(args);
            transaction.i(R.id.lb_content_root, fragment, null);
            transaction.commitInternal(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so concurrent first calls create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /** Runs the base onCreate, then hands the default creation extras to the saved-state holder. */
    public final void createWithSavedStateHandle(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application does not implement GeneratedComponentManager, no holder is taken
        // and the field stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }
}
