package savedstate;

/** The saved-state holder newer Hilt versions give an activity; this runtime keeps none: never invalid. */
public final class SavedStateHandleHolder {
    public Object extras;

    public boolean isInvalid() { return false; }
}
