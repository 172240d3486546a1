package app.obmemex.ui;

import app.security.BiometricHelper;

/*
 * Sets the lockScreenNavigator field on the fragment.
 */
public abstract class CardNavigatorBinder {
    /**
     * Same assignment as NavigatorBinder, but on the scanner fragment.
     */
    public static void setNavigator(ObmemexQrScannerFragment fragment, BiometricHelper deviceLockManager) {
        fragment.deviceLockManager = deviceLockManager;
    }
}
