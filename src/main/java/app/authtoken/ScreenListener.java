/*
 * A Disposable that is also told, through onScreenDismissed, when a screen is dismissed.
 */
package app.authtoken;

import app.registration3.Disposable;

public interface ScreenListener extends Disposable {

    void onScreenDismissed();
}
