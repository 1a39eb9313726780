package androidx.leanback.widget;

/** HeaderItem under the shrunk name the code builds. */
public class p0 extends HeaderItem {
    public p0(long id, String name) { super(id, name); }
}
