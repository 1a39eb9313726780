package ui;

/** A host of NavigationFragment that wants to hear of its drawer closing after a choice. */
public interface NavigationCallbacks {
    void onNavigationItemChosen();
}
