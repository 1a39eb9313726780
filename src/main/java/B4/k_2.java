package B4;

/** The saved-state holder newer Hilt versions give an activity; this runtime keeps none: never invalid. */
public final class k_2 {
    public Object n;

    public boolean o() { return false; }
}
