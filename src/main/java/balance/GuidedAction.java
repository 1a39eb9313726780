package balance;

/** The guided action the balance step fills field by field (androidx.leanback.widget.b0_2). */
public final class GuidedAction extends androidx.leanback.widget.b0_2 {
    public GuidedAction(long unused) {
        super(unused);
    }
}
