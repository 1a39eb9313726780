package component;

/** The saved-state holder newer Hilt versions give an activity, under the name the buy screen's base keeps: target holds the creation extras; empty while none are set. */
public final class MultiHolder {
    public Object target;

    public boolean isEmpty() { return target == null; }
}
