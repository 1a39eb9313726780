package supportui;

/** What the speed test's gauge shows; SpeedometerView picks colours and descriptions by this order. */
public enum SpeedometerState {
    IDLE,
    LOADING,
    MEASURING,
    RESULT,
    ERROR
}
