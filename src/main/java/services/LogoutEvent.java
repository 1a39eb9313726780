package services;

/** The user logged out (or deleted the account): the session ends (SpeedTestEngine). */
public final class LogoutEvent {
}
