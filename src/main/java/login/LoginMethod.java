package login;

/** How the last sign-in was tried; LoginActivity.retry() repeats it by this order. */
public enum LoginMethod {
    NONE,
    EMAIL_PASSWORD,
    GOOGLE,
    YANDEX
}
