package app.order;

/** What the fragment component offers ContentOrderStepFragment (Hilt's generated injector interface, written by hand). */
public interface ContentOrderStepFragmentInjector {
}
