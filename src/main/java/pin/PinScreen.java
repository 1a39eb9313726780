package pin;

/** Which screen asked for the account PIN. */
public enum PinScreen {
    SCAN
}
