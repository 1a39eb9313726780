package androidx.leanback.widget;

/** ListRowPresenter under the shrunk name the code builds. */
public class D0_2 extends ListRowPresenter {
}
