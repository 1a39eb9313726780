/*
 * Interface a PIN dialog's host implements, with one method for a cleared PIN and one for a
 * confirmed PIN that carries a ScreenType.
 */
package app.profile;

public interface PinEntryCallback {
    void onPinCleared();

    void onPinConfirmed(ScreenType screenType);
}
