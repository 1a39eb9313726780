package ui;

/** Where the speed test screen stands. */
public enum TestPhase {
    LOADING_REGION,
    READY,
    MEASURING,
    RESULT,
    REGION_ERROR,
    MEASUREMENT_ERROR
}
