package fragments;

import androidx.fragment.app.FragmentManager;

/** AndroidX's FragmentManager under the name MainActivity uses, with the members it calls. */
public final class FragmentController {
    public final FragmentManager manager;

    public FragmentController(FragmentManager manager) {
        this.manager = manager;
    }

    public BaseFragment findById(int id) { return (BaseFragment) manager.findFragmentById(id); }

    public BaseFragment findByTag(String tag) { return (BaseFragment) manager.findFragmentByTag(tag); }

    /** Queues the operation (FragmentManager.enqueueAction). */
    public void enqueue(PopBackStackOperation operation, boolean allowStateLoss) { operation.run(); }
}
