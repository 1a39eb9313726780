package app.payment;

/** What the component offers CardDetailsFragment (Hilt's generated injector interface, written by hand). */
public interface InjectedCardEntryComponent {
}
