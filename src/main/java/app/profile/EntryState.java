package app.profile;

/** The steps of PinEntryFragment, in the order its switch reads them. */
public enum EntryState {
    ENTER_CURRENT,
    ENTER_NEW,
    CONFIRM_NEW
}
