package app.obmemex.ui;

import app.security.BiometricHelper;

/*
 * Sets the lockScreenNavigator field on the fragment.
 */
public abstract class NavigatorBinder {
    /**
     * Overwrites any earlier value; a null helper is stored as is.
     */
    public static void setNavigator(QrGeneratorFragment fragment, BiometricHelper deviceLockManager) {
        fragment.deviceLockManager = deviceLockManager;
    }
}
