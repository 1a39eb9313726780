package app.order;

/** What the fragment component offers ContentOrdersFragment (Hilt's generated injector interface, written by hand). */
public interface ContentOrdersFragmentInjector {
}
