package savedstate;

/**
 * The saved-state holder newer Hilt versions keep for an activity, under the name the activities
 * use. The Hilt runtime of this build (2.40.5) keeps none: a holder is never invalid, so no
 * creation extras are handed to it.
 */
public final class SavedStateHandleHolder {
    public Object extras;

    public boolean isInvalid() { return false; }
}
