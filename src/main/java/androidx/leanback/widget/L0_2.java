package androidx.leanback.widget;

/** Leanback's item-clicked listener of a rows fragment, under the shrunk name the code implements. */
public interface L0_2 extends BaseOnItemViewClickedListener<Object> {
}
