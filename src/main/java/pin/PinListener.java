package pin;

/** A screen that hears that the account PIN was entered right. */
public interface PinListener {
    void onPinAccepted(PinScreen screen);
}
