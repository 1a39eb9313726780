package app.payment;

/** What the component offers PaymentMethodsFragment (Hilt's generated injector interface, written by hand). */
public interface InjectedPaymentMethodsComponent {
}
