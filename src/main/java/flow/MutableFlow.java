package flow;

/** The billing lifecycle's state flows: a MutableStateFlow seeded with a value. */
public final class MutableFlow extends B5.u_2 {
    public MutableFlow(Object initial) {
        super(initial);
    }
}
