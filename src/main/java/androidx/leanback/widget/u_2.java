package androidx.leanback.widget;

/** Leanback's item-selected listener of a rows fragment, under the shrunk name the code implements. */
public interface u_2 extends BaseOnItemViewSelectedListener<Object> {
}
