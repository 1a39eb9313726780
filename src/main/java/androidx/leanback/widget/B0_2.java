package androidx.leanback.widget;

/** ListRow under the shrunk name the code builds: b is its adapter, as the listeners read it. */
public class B0_2 extends ListRow {
    public final ObjectAdapter b;

    public B0_2(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
        this.b = adapter;
    }
}
