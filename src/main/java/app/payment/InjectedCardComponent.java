package app.payment;

/** What the component offers TopUpFragment (Hilt's generated injector interface, written by hand). */
public interface InjectedCardComponent {
}
