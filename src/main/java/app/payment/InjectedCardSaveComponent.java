package app.payment;

/** What the component offers CardPaymentFragment (Hilt's generated injector interface, written by hand). */
public interface InjectedCardSaveComponent {
}
