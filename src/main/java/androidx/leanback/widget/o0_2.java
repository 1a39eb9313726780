package androidx.leanback.widget;

/** GuidedActionsStylist under the shrunk name the guided steps return from o0(). */
public class o0_2 extends GuidedActionsStylist {
}
