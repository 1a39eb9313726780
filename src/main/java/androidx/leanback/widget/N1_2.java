package androidx.leanback.widget;

/** TitleViewAdapter under the shrunk name the code reads. */
public abstract class N1_2 extends TitleViewAdapter {
}
