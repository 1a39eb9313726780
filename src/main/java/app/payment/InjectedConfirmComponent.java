package app.payment;

/** What the component offers PaymentFragment (Hilt's generated injector interface, written by hand). */
public interface InjectedConfirmComponent {
}
