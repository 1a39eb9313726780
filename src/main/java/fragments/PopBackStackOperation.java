/*
 * When run, pops a FragmentController's back stack, either the top entry or back to a given entry.
 */
package fragments;

/** FragmentManager's pop-back-stack action: id -1 pops the top entry (popBackStack()). */
public final class PopBackStackOperation implements Runnable {
    private final FragmentController controller;
    private final int id;

    public PopBackStackOperation(FragmentController controller, int id) {
        this.controller = controller;
        this.id = id;
    }

    @Override
    public void run() {
        if (id < 0) {
            controller.manager.popBackStack();
        } else {
            // Flag 0 pops every entry above this id and keeps that entry.
            controller.manager.popBackStack(id, 0);
        }
    }
}
