package app.profile

/** What a PIN dialog protects; passed as the "screen" argument and handed back to onPinConfirmed. */
enum class ScreenType {
    AGE,
    CHANGE_USER,
    CLEAR_HISTORY,
    DEVICES,
    PAYMENT,
    PROFILE,
    PROFILE_ID,
    SUBSCRIPTION,
}
