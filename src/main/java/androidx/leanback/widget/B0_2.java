package androidx.leanback.widget;

/** ListRow under the shrunk name the code builds. */
public class B0_2 extends ListRow {
    public B0_2(HeaderItem header, ObjectAdapter adapter) { super(header, adapter); }
}
