/*
 * Reports a device safety level and, on construction, checks both arguments for null, keeps the
 * application and builds a DefenseGuard over the default shared preferences. One SharedPrefsStore
 * is passed directly and a second is wrapped in a PreferenceCipher. getSafeMode returns Safe on
 * every call, whatever the guard or preferences hold.
 */
package ir.welvotra.android.core.otp.managers;

import android.app.Application;
import android.preference.PreferenceManager;

import java.io.Serializable;

import app.common.android.core.otp.data.OtpRepository;
import app.common.android.core.storage.SharedPrefsStore;
import app.common.android.core.security.DefenseGuard;
import app.common.android.core.security.PreferenceCipher;

import kotlin.jvm.internal.Intrinsics;

public final class SelfDefenseManager {
    public final Application application;

    public final SafeMode getSafeMode() {
        return SafeMode.Safe;
    }

    /**
     * Three safety levels; Serializable, so a level can be written with Java serialization.
     */
    public enum SafeMode implements Serializable {
        Safe,
        DeveloperOption,
        UnSafe
    }

    public SelfDefenseManager(Application application, OtpRepository otpRepository) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(otpRepository, "otpRepository");
        this.application = application;

        DefenseGuard defenseGuard = new DefenseGuard(
                application,
                new SharedPrefsStore((PreferenceManager.getDefaultSharedPreferences(application))),
                new PreferenceCipher(new SharedPrefsStore((PreferenceManager.getDefaultSharedPreferences(application))))
        );
    }
}
