package common;

/** A screen that hosts the navigation drawer. */
public interface DrawerInterface {
    boolean isDrawerEnabled();
}
