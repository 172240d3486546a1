/*
 * Declares app-lock queries and actions: passcode and fingerprint state, lock status, auto-lock
 * mode, last-login records and a timeout check against an elapsed-realtime value. It also holds an
 * empty companion singleton and a static bridge that calls showAppLock with its argument left at
 * the default.
 */
package applock;

import android.os.Bundle;

import ir.welvotra.android.core.applock.AutoLockMode;
import ir.welvotra.android.core.applock.entity.LastLoginDetails;

/**
 * App Lock Behaviour Contract
 */
public interface AppLockManager {

    /**
     * COMPANION and Companion.INSTANCE refer to the same object, which holds no state.
     */
    Companion COMPANION = Companion.INSTANCE;

    boolean isPasscodeSet();

    boolean isFingerprintEnabled();

    boolean isEnabled();

    void setAutoLockEnabled(boolean value);

    boolean isAppLockShowing();

    boolean isLocked();

    boolean isUnlocked();

    AutoLockMode getAutoLockMode();

    LastLoginDetails getLastLoginDetails();

    void showAppLock(Bundle extras);

    boolean isTimedOut(long elapsedRealtime);

    void saveLastLogin(LastLoginDetails details);

    boolean isLoginRequired();

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    // Default-argument bridge for showAppLock: bit 0 of the mask replaces extras with null
    static void showAppLock$default(AppLockManager appLockManager, Bundle bundle, int i, Object obj) {
        // A non-null last argument marks a super call, which is rejected before the bundle is
        // used.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAppLock");
        }
        // Example: with mask 1 a passed bundle is dropped and null is sent; with mask 0 the given
        // bundle goes through unchanged.
        if ((i & 1) != 0) {
            bundle = null;
        }
        appLockManager.showAppLock(bundle);
    }
}
