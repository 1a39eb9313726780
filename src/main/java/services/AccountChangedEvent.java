package services;

/** The signed-in account changed: the drawer reloads the user. */
public final class AccountChangedEvent {
}
