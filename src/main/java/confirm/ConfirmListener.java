package confirm;

/** A screen that hears whether the user confirmed or cancelled a dialog. */
public interface ConfirmListener {
    void onConfirmed();

    void onCancelled();
}
