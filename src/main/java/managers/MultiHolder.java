package managers;

/** The saved-state holder newer Hilt versions give an activity; this runtime keeps none: never empty. */
public final class MultiHolder {
    public Object target;

    public boolean isEmpty() { return false; }
}
