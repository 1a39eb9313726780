package common;

/** Where MainActivity.navigateTo goes; the order of the constants is the one it relies on. */
public enum Destination {
    AUTH_QR_CODE,
    PAYMENT,
    NOTIFICATIONS,
    SCREEN
}
